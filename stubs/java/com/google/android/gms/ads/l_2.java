// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the load error; every load fails with "no fill".
package com.google.android.gms.ads;

public class l_2 extends a_2 {
    public l_2(int code, String message) {
        super(code, message);
    }
}
