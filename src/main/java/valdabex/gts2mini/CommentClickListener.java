/*
 * Handles the send button for a new comment. It reads the comment box of WatchFaceActivity and
 * rejects text that is blank after trimming with a toast. Otherwise it starts the activity's
 * PostCommentTask with the face's id and "0", the parent id that marks a top-level comment.
 */
package valdabex.gts2mini;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import valdabex.gts2mini.watchfaces.R;

/**
 * Sends the text of the new-comment box as a top-level comment of the shown watch face.
 */
public class CommentClickListener implements View.OnClickListener {
    private final WatchFaceActivity activity;

    public CommentClickListener(WatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText input = (EditText) activity.findViewById(R.id.testo_nuovo_commento);
        // Set on the activity before the check, the same field ReplyListener fills from its
        // dialog, so commentInput points at whichever box was used last.
        activity.commentInput = input;
        if (input.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, R.string.testo_vuoto, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.new PostCommentTask(activity).execute(activity.watchFaceId, "0");
    }
}
