/*
 * Runs the app with no screen under Robolectric. It finds the activity the manifest marks as the
 * launcher for this package and builds it through the full lifecycle. For each screen it waits for
 * another activity to start, prints the visible texts of its window, then moves on to the started
 * activity. The loop ends when a screen starts nothing or after ten screens, so screens that keep
 * routing to each other can't loop forever.
 */
package valdabex.gts2mini;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's LAUNCHER activity under Robolectric, lets the clock run so
 * that each screen routes on, follows every activity that opens and prints its visible texts.
 * Run by the README's start command; the default test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if no launcher activity is declared.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        ActivityInfo launcher = info.activityInfo;
        // Setting the class name gives the intent a component, which the loop reads to load the
        // activity class.
        Intent intent = main.setClassName(launcher.packageName, launcher.name);
        for (int screen = 0; intent != null && screen < 10; screen++) {
            // Loads the class by name, and asSubclass throws ClassCastException if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Up to 30 rounds of 100 ms of looper time, about 3 s of simulated time in all, let
            // delayed posts run. The 20 ms real sleep gives work on other threads time to post
            // back. The loop stops early once a start is queued.
            for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + type.getName() + " " + texts);
            // getNextStartedActivity removes the queued intent and returns null when there is
            // none, which ends the outer loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible view hides its whole subtree, because this returns before visiting its
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
