// Bridge (stubs/): the Glide entry point (+ its request manager) under its short name; hands on to Glide 4.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class b_2 {
    public static m_2 a(Context context) {
        return new m_2(Glide.with(context));
    }

    // RequestManager.
    public static final class m_2 {
        private final RequestManager manager;

        m_2(RequestManager manager) {
            this.manager = manager;
        }

        public j_2<Drawable> a(String url) {
            return new j_2<>(manager.load(url));
        }
    }
}
