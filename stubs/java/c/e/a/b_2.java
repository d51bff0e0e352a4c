// Replacement (stubs/): a runtime-permission helper over the AndroidX Activity Result API; written from its callers in this app.
package c.e.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

public class b_2 {

    private final FragmentActivity activity;

    private b_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public static b_2 c(FragmentActivity activity) {
        return new b_2(activity);
    }

    public d_2 a(String... permissions) {
        return new d_2(activity, permissions);
    }

    /** Opens the system settings page of this app. */
    public static void b(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
