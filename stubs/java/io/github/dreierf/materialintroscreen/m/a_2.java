// Replacement (stubs/): a view translation for the intro activity, written from its callers in this app.
package io.github.dreierf.materialintroscreen.m;

import android.view.View;

public interface a_2 {
    // Applies the translation to view; offset is 0 on the first slide and 1 on later ones.
    void a(View view, float offset);
}
