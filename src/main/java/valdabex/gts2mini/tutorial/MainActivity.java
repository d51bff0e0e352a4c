/*
 * Decides which intro to show without any layout of its own. It checks whether either companion
 * package has a launch intent, starts the matching intro, then finishes.
 */
package valdabex.gts2mini.tutorial;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The tutorial's entry: the intro that shows the companion app's steps when Mi Fit or Zepp can
 * be launched, else the intro that first asks to install one.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager manager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, so an app installed without one counts as absent.
        boolean companion = manager.getLaunchIntentForPackage("com.xiaomi.hm.health") != null
                || manager.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null;
        startActivity(new Intent(this, companion ? IntroActivity.class : IntroActivityNoMiFitZepp.class));
        // Finishing takes this screen off the back stack, so Back from the intro does not come
        // here.
        finish();
    }
}
