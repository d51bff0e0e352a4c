/*
 * Declares a handler whose one method takes a request code, a result code and an Intent.
 */
package valdabex.gts2mini.util;

import android.content.Intent;

public class ActivityResultHandler {
    public void handleResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }
}
