// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the video controller (no video ever plays).
package com.google.android.gms.ads;

public class w {
    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
