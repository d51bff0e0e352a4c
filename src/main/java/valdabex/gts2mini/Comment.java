/*
 * Holds one watch-face comment as values read through getters: its id, its text (returned as the
 * body), its date (returned as the header) and its parent id.
 */
package valdabex.gts2mini;

/**
 * A comment on a watch face. A parent id of 0 marks a top-level comment; otherwise it is the id of
 * the comment being replied to.
 */
public class Comment {
    private int id;
    private String text;
    private String date;
    private int parentId;

    public Comment(int id, String watchFaceId, String text, String date, int parentId, boolean flag) {
        this.id = id;
        this.text = text;
        this.date = date;
        this.parentId = parentId;
    }

    /**
     * ReplyListener sends this value as the parent id of a reply to this comment.
     */
    public int getId() {
        return id;
    }

    /**
     * The bold first line shown above the body: the comment's date.
     */
    public String getHeader() {
        return date;
    }

    public String getBody() {
        return text;
    }

    public int getParentId() {
        return parentId;
    }
}
