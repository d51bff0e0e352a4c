/*
 * Opens a dialog that shows the comment's body above a text box. OK with non-blank text starts
 * PostCommentTask with the face's id and the answered comment's id as the parent. OK with blank
 * text only shows a toast, and Cancel just closes the dialog.
 */
package valdabex.gts2mini;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import valdabex.gts2mini.watchfaces.R;

/**
 * Opens a dialog to reply to the comment at pos and posts the reply under it.
 */
public class ReplyListener implements View.OnClickListener {
    private final WatchFaceActivity activity;
    private final String body;
    /**
     * Index in WatchFaceActivity.commentList of the comment being answered.
     */
    private final int pos;

    public ReplyListener(WatchFaceActivity activity, String body, int pos) {
        this.activity = activity;
        this.body = body;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setMessage(body)
                .setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Handed to the activity the same way CommentClickListener hands over the
                        // comment box, so commentInput points at this dialog's box when the task
                        // starts.
                        activity.commentInput = input;
                        if (input.getText().toString().trim().isEmpty()) {
                            Toast.makeText(activity, R.string.testo_vuoto, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The id is read when OK is pressed, from the shared static commentList,
                        // so that list must still hold the answered comment at index pos. If the
                        // comment there has id 17, the reply's parent id is "17".
                        String parentId = String.valueOf(WatchFaceActivity.commentList.get(pos).getId());
                        activity.new PostCommentTask(activity).execute(activity.watchFaceId, parentId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
