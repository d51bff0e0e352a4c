// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the ad request (+ builder), carries nothing.
package com.google.android.gms.ads;

public class f_2 {
    public static class a_2 {
        public f_2 a() {
            return new f_2();
        }
    }
}
