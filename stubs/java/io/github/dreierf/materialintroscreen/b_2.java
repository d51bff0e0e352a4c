// Replacement (stubs/): an intro-slide message button, written from its callers in this app.
package io.github.dreierf.materialintroscreen;

import android.view.View;

public class b_2 {
    final View.OnClickListener listener;
    final String label;

    public b_2(View.OnClickListener listener, String label) {
        this.listener = listener;
        this.label = label;
    }
}
