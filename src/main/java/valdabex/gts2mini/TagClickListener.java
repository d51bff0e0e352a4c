/*
 * Sends the user's tags for one face. It confirms any tag still being typed in the activity's
 * tagGroup and shows a toast if no tags remain. Otherwise it starts PostTagsTask with the face id
 * cut from the image URL.
 */
package valdabex.gts2mini;

import android.view.View;
import android.widget.Toast;

import valdabex.gts2mini.watchfaces.R;

/**
 * Sends the tags typed in the activity's tag editor for the watch face of urlImage.
 */
public class TagClickListener implements View.OnClickListener {
    private final WatchFaceActivity activity;
    private final String urlImage;

    public TagClickListener(WatchFaceActivity activity, String urlImage) {
        this.activity = activity;
        this.urlImage = urlImage;
    }

    @Override
    public void onClick(View v) {
        // Turns a tag still being typed into a confirmed tag, so it is sent too.
        activity.tagGroup.submitTag();
        if (activity.tagGroup.getTags().length == 0) {
            Toast.makeText(activity, R.string.testo_vuoto, Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps the text between the last "/" and the last 4 characters (the extension):
        // ".../png/1002.png" gives "1002". The URL is the one MainActivity builds in
        // openWatchFace.
        String watchFaceId = urlImage.substring(urlImage.lastIndexOf("/") + 1, urlImage.length() - 4);
        activity.new PostTagsTask(activity).execute(watchFaceId);
    }
}
