/*
 * Checks two pieces of WatchFaceActivity bookkeeping that rest on AppPrefs. The first is a visit
 * counter that asks for a rewarded video on the visit after it reaches 5 and then starts again
 * from 1. The second is the running rating count and total kept on the WatchFace held by
 * MainActivity's adapter. MainActivity's statics and the shared commentList are cleared before
 * each test because they survive from one activity, and one test, to the next. The rating test
 * loads the catalog first so that the adapter exists, then replaces its items with one known
 * entry.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import valdabex.gts2mini.watchfaces.R;

/** The detail screen's reward gate and rating bookkeeping. */
@RunWith(RobolectricTestRunner.class)
public class RewardAndRatingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = new AppPrefs();

    @Before
    public void reset() {
        MainActivity.watchFaceList = null;
        MainActivity.adapter = null;
        MainActivity.sortMode = 0;
        WatchFaceActivity.commentList.clear();
    }

    @Test
    public void fifthVisitAsksForAVideoAndNoFillLetsTheUserOn() {
        // Starting from 4, the next visit raises the counter to 5 without a dialog. The visit
        // after that is the one that shows the dialog and sets the counter back to 1.
        prefs.setRewardCount(context, 4);
        openDetail();
        assertEquals(5, prefs.getRewardCount(context));
        assertNull(rewardDialog());

        WatchFaceActivity activity = openDetail();
        // Idling lets the ad request finish. With no fill, the reward dialog has been shown and is
        // no longer showing, and the activity keeps running, so the user stays on the screen.
        ShadowLooper.idleMainLooper();
        Dialog reward = rewardDialog();
        assertNotNull(reward);
        assertFalse(reward.isShowing());
        assertEquals(1, prefs.getRewardCount(context));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingCountsAFirstVoteAndReplacesARevote() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 250 rounds of 20 ms, about 5 seconds, for the catalog load to set watchFaceList.
        for (int i = 0; i < 250 && MainActivity.watchFaceList == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("catalog load did not end", MainActivity.watchFaceList);
        // The entry starts with 10 ratings totalling 45, an average of 4.5.
        WatchFace face = new WatchFace("2001", "Orologio Blu", "", 300, 45f, 10, "IT", "B2", "a_|_b", "Anna");
        MainActivity.adapter.getItems().clear();
        MainActivity.adapter.getItems().add(face);
        WatchFaceActivity activity = openDetail();
        RatingBar bar = activity.findViewById(R.id.rating_bar_detail);

        // A first vote of 4 adds one rating and 4 to the total: 10 becomes 11 and 45 becomes 49,
        // an average of 49/11.
        bar.setRating(4);
        activity.findViewById(R.id.btn_rating).performClick();
        assertEquals(11, face.getRatingCount());
        assertEquals(49f, face.getRatingTotal(), 0f);
        assertEquals(49f / 11, face.getAverage(), 1e-5f);

        // Saving a vote of 4.0 for id 2001 marks this entry as already rated, so the next tap is
        // handled as a revote.
        prefs.saveVote(activity, "2001", "4.0");
        // A revote of 2 replaces the saved 4: the count stays at 11 and the total drops by 4 - 2 =
        // 2, from 49 to 47.
        bar.setRating(2);
        activity.findViewById(R.id.btn_rating).performClick();
        assertEquals(11, face.getRatingCount());
        assertEquals(47f, face.getRatingTotal(), 0f);
        assertEquals(47f / 11, face.getAverage(), 1e-5f);
        // Both votes fail by the code's own error path (the server address stays hidden).
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(context.getString(R.string.errore_connessione), ShadowToast.getTextOfLatestToast());
    }

    private WatchFaceActivity openDetail() {
        // Builds the detail screen directly, without MainActivity, from the same extras a tap on
        // entry 2001 would carry.
        Intent intent = new Intent(context, WatchFaceActivity.class)
                .putExtra("WATCHFACE_URL", "http://localhost:8765/png/2001.png")
                .putExtra("WATCHFACE_NOME", "Orologio Blu")
                .putExtra("WATCHFACE_NAZIONE", "IT")
                .putExtra("WATCHFACE_CARATTERISTICHE", "B2")
                .putExtra("WATCHFACE_TAGS", "a_|_b")
                .putExtra("WATCHFACE_AUTORE", "Anna");
        return Robolectric.buildActivity(WatchFaceActivity.class, intent).setup().get();
    }

    /** The reward dialog, if one was shown: the only MaterialDialog the detail screen opens by itself. */
    private static Dialog rewardDialog() {
        // Returns the earliest MaterialDialog among all the dialogs shown so far in the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog) return dialog;
        }
        return null;
    }
}
