// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the video options (+ builder), carry nothing.
package com.google.android.gms.ads;

public class x {
    public static class a_2 {
        /**
         * The flag is ignored here; Google Mobile Ads keeps it in the built options.
         */
        public a_2 a(boolean startMuted) {
            return this;
        }

        public x a() {
            return new x();
        }
    }
}
