// Replacement (stubs/): MaterialSimpleListItem (and its Builder), an item (icon, text, background colour) of the simple list adapter com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter; written from its callers in this app.
package com.afollestad.materialdialogs.simplelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The Builder copies its text, icon and background colour into the item at build(), and icon(int)
 * loads the drawable at once through the builder's context.
 */
public class MaterialSimpleListItem {
    final CharSequence content;
    final Drawable icon;
    final int backgroundColor;

    private MaterialSimpleListItem(Builder builder) {
        this.content = builder.content;
        this.icon = builder.icon;
        this.backgroundColor = builder.backgroundColor;
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private Drawable icon;
        private int backgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder icon(int iconRes) {
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}
