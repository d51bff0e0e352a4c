// Replacement (stubs/): the gravity choices of the material-style dialog c.a.a.f_2; written from its callers in this app.
package c.a.a;

import android.view.Gravity;

public enum e_2 {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    final int gravity;

    e_2(int gravity) {
        this.gravity = gravity;
    }
}
