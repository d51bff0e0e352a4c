/*
 * Exercises WatchFaceActivity built directly from the extras MainActivity would pass for catalog
 * entry 1002. It checks which feature icons and flag are shown, the share link that is sent, and
 * the comment and tag forms. MainActivity's static flags are reset first because they persist
 * between tests. Sending a comment or tag ends in a toast posted later, so awaitToast polls the
 * shadow toast count while idling the main looper. That helper is package-visible and is also used
 * by MainActivityTest.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.gujun.android.taggroup.TagGroup;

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

@RunWith(RobolectricTestRunner.class)
public class WatchFaceActivityTest {

    @Before
    public void resetModes() {
        MainActivity.flagFilterMode = false;
        MainActivity.adsRemoved = false;
    }

    /** The detail screen of catalog entry 1002, with the extras MainActivity puts. */
    private static Activity showDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchFaceActivity.class)
                .putExtra("WATCHFACE_URL", "http://localhost:8765/png/1002.png")
                .putExtra("WATCHFACE_NOME", "Enjoying Christmas")
                .putExtra("WATCHFACE_NAZIONE", "EN")
                .putExtra("WATCHFACE_CARATTERISTICHE", "A1G")
                .putExtra("WATCHFACE_TAGS", "christmas_|_stock")
                .putExtra("WATCHFACE_AUTORE", "Stock")
                .putExtra("COLORE_PRIMARIO", 0xff3f51b5)
                .putExtra("COLORE_SECONDARIO", 0xffff4081)
                .putExtra("COLORE_TESTO", 0xffffffff);
        return Robolectric.buildActivity(WatchFaceActivity.class, intent).setup().get();
    }

    @Test
    public void showsFeaturesFlagAuthorAndTags() {
        Activity activity = showDetail();
        int[] carats = {R.id.carat_1, R.id.carat_2, R.id.carat_3, R.id.carat_4, R.id.carat_5, R.id.carat_6,
                R.id.carat_7, R.id.carat_8, R.id.carat_9, R.id.carat_10, R.id.carat_11, R.id.carat_12,
                R.id.carat_13, R.id.carat_14};
        StringBuilder visible = new StringBuilder();
        for (int i = 0; i < carats.length; i++) {
            // Icons are numbered from 1 in the order of carats, so the string lists the visible
            // ones; the code A1G gives "2 3 6 ".
            if (activity.findViewById(carats[i]).getVisibility() == View.VISIBLE) visible.append(i + 1).append(' ');
        }
        assertEquals("2 3 6 ", visible.toString()); // A = analog, 1 = 12h, G = date
        ImageView flag = activity.findViewById(R.id.immagineBandieraDettaglio);
        // getCreatedFromResId reports the drawable resource the image came from, tying the EN
        // country code to flag_en.
        assertEquals(R.drawable.flag_en, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals("Stock", ((TextView) activity.findViewById(R.id.autore_text)).getText().toString());
        // The "_|_" separator splits christmas_|_stock into two tags.
        assertArrayEquals(new String[]{"christmas", "stock"},
                ((TagGroup) activity.findViewById(R.id.tag_ricerca_confermati)).getTags());
    }

    @Test
    public void shareSendsWatchFaceLink() {
        Activity activity = showDetail();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This two-argument getParcelableExtra exists only from API 33, so the test needs
        // Robolectric to run at that SDK level or later.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // No id extra is passed, so the 1002 in the link can only come from the image URL's file
        // name.
        assertEquals("https://watchfaces.example/watchfaces/id/1002",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyCommentIsRefusedAndATypedOneIsSent() throws Exception {
        Activity activity = showDetail();
        // The first tap, with an empty field, must be refused without opening the progress dialog.
        assertRefused(activity, R.id.btn_invia_commento);
        ((EditText) activity.findViewById(R.id.testo_nuovo_commento)).setText("Bello!");
        // After typing, this tap sends. Its toast is the second one of the test, after the
        // testo_vuoto refusal.
        activity.findViewById(R.id.btn_invia_commento).performClick();
        // The server address stays hidden, so the send ends by the code's own error path.
        assertEquals(activity.getString(R.string.errore_connessione), awaitToast(2));
    }

    @Test
    public void noTagIsRefusedAndTypedTagsAreSent() throws Exception {
        Activity activity = showDetail();
        assertRefused(activity, R.id.btn_invia_tag);
        TagGroup editor = activity.findViewById(R.id.tag_ricerca_editor);
        ((TextView) editor.getChildAt(editor.getChildCount() - 1)).setText("sport"); // the input tag
        activity.findViewById(R.id.btn_invia_tag).performClick();
        assertEquals(activity.getString(R.string.errore_connessione), awaitToast(2));
    }

    /** Taps send with nothing typed: refused with its message, and no send (with its progress dialog) starts. */
    private static void assertRefused(Activity activity, int sendButton) {
        // Compared by identity: had a send started, its progress dialog would be the latest dialog
        // instead of the one seen before the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(sendButton).performClick();
        assertEquals(activity.getString(R.string.testo_vuoto), ShadowToast.getTextOfLatestToast());
        assertSame("nothing is sent", before, ShadowDialog.getLatestDialog());
    }

    /** Waits (bounded) until count toasts have been shown, and returns the latest one's text. */
    static String awaitToast(int count) throws InterruptedException {
        // Waits up to 400 rounds of 50 ms, about 20 seconds. On timeout it still returns the
        // latest toast text, which may be null, and the caller's assertion fails.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
