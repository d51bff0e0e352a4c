/*
 * Checks where SplashActivity goes once its delay has passed. On a first run it opens the
 * tutorial. Once AppPrefs records the intro as done, it opens MainActivity, carrying the id from a
 * deep link.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent routeAfterSplash(Intent start) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Runs the main-looper tasks due within the next two seconds, which fires the splash's
        // delayed start. If the delay were longer, getNextStartedActivity would return null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTutorial() {
        Intent next = routeAfterSplash(new Intent(Intent.ACTION_MAIN));
        assertEquals(valdabex.gts2mini.tutorial.MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunOpensListWithDeepLinkId() {
        new AppPrefs().markIntroCompleted(RuntimeEnvironment.getApplication());
        Intent next = routeAfterSplash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://watchfaces.example/watchfaces/id/2001")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The 2001 at the end of the link's path must arrive as the "id" extra.
        assertEquals("2001", next.getStringExtra("id"));
    }
}
