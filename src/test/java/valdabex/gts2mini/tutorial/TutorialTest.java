/*
 * Checks the tutorial's entry MainActivity, which picks one of two intro screens depending on
 * whether a companion app with a launcher activity is installed. It also checks that finishing
 * either intro records it in AppPrefs and opens the app's list. Buttons are found by their visible
 * text, so the tests depend on the labels reading exactly NEXT and DONE.
 */
package valdabex.gts2mini.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import valdabex.gts2mini.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Returns the class name of the first activity that the tutorial's MainActivity starts during
     * setup.
     */
    private static String introStarted() {
        Activity entry = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(entry).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutCompanionOpensNoMiFitIntro() {
        // The default shadow package manager has no companion app installed, so the no-companion
        // intro is chosen.
        assertEquals(IntroActivityNoMiFitZepp.class.getName(), introStarted());
    }

    @Test
    public void withMiFitOpensIntro() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.xiaomi.hm.health", "com.xiaomi.hm.health.Launcher");
        // The activity is registered with a MAIN/LAUNCHER filter so the companion package appears
        // installed with a launcher entry.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        assertEquals(IntroActivity.class.getName(), introStarted());
    }

    @Test
    public void finishingEitherIntroRecordsItAndOpensList() {
        // Granted beforehand, so any check the intro slides make for these permissions passes
        // without a system request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Class<? extends Activity> intro : List.of(IntroActivity.class, IntroActivityNoMiFitZepp.class)) {
            // Clearing gts2mini_prefs before each intro makes the start flag begin unset, so one
            // intro's record cannot satisfy the check for the other.
            RuntimeEnvironment.getApplication().getSharedPreferences("gts2mini_prefs", 0).edit().clear().commit();
            Activity activity = Robolectric.buildActivity(intro).setup().get();
            // At most 20 taps; the loop ends when the last slide shows no NEXT button.
            for (int i = 0; i < 20 && button(activity, "NEXT") != null; i++) {
                button(activity, "NEXT").performClick();
            }
            button(activity, "DONE").performClick();
            // The start flag must be anything but "N" after DONE; the intro's class name serves as
            // the failure message.
            assertNotEquals(intro.getSimpleName(), "N", new AppPrefs().getStartFlag(activity));
            assertEquals(valdabex.gts2mini.MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static Button button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively and by substring, so the loop keeps only a
        // Button whose text equals the label exactly.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        }
        return null;
    }
}
