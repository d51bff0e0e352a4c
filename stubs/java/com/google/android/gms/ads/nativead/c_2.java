// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the native ad options (+ builder), carry nothing.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.x;

public class c_2 {
    public static class a_2 {
        public a_2 a(x videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
