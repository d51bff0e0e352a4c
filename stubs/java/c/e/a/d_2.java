// Replacement (stubs/): a runtime-permission request of the helper c.e.a.b_2, asked through a headless androidx Fragment; written from its callers in this app.
package c.e.a;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d_2 {

    private final FragmentActivity activity;
    private final String[] permissions;

    d_2(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    // The permissions are asked directly: this helper shows no explanation of its own.
    public void a(boolean explainReason, Object explainCallback) {
    }

    /** Asks for the permissions; the result reaches callback later, on the main thread. */
    public void a(a_2 callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
    }

    public interface a_2 {
        void a(boolean allGranted, List<c.e.a.e.a_2> deniedList);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        a_2 callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        List<c.e.a.e.a_2> denied = new ArrayList<>();
                        for (String permission : permissions) {
                            if (!Boolean.TRUE.equals(result.get(permission))) denied.add(new c.e.a.e.a_2(permission));
                        }
                        getParentFragmentManager().beginTransaction().remove(RequestFragment.this).commit();
                        callback.a(denied.isEmpty(), denied);
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the request was made: nobody waits for it any more.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            launcher.launch(permissions);
        }
    }
}
