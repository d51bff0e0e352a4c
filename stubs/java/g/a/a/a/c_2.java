// Replacement (stubs/): a toast helper handing on to android.widget.Toast; written from its callers in this app.
package g.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }
}
