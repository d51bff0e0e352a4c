// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the ad error.
package com.google.android.gms.ads;

public class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
