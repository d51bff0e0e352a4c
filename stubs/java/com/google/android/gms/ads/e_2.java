// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the native ad loader (+ builder); a load answers "no fill" later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.b_2;

public class e_2 {
    private final c_2 listener;

    e_2(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(new l_2(3, "No fill."));
            }
        });
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        /**
         * The loaded listener and the options are dropped here, unlike the library's builder; only
         * the failure listener is kept.
         */
        public a_2 a(b_2.c_2 loadedListener) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.nativead.c_2 options) {
            return this;
        }

        public a_2 a(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
