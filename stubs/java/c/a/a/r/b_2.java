// Replacement (stubs/): an item (icon, text, background colour) of the simple list adapter c.a.a.r.a_2; written from its callers in this app.
package c.a.a.r;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class b_2 {
    final CharSequence content;
    final Drawable icon;
    final int backgroundColor;

    private b_2(b_3 builder) {
        this.content = builder.content;
        this.icon = builder.icon;
        this.backgroundColor = builder.backgroundColor;
    }

    public static class b_3 {
        private final Context context;
        private CharSequence content;
        private Drawable icon;
        private int backgroundColor;

        public b_3(Context context) {
            this.context = context;
        }

        public b_3 a(CharSequence content) {
            this.content = content;
            return this;
        }

        public b_3 c(int iconRes) {
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        public b_3 a(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
