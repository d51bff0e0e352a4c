// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the ad listener (all callbacks empty).
package com.google.android.gms.ads;

public abstract class c_2 {
    public void a() {
    }

    public void a(l_2 error) {
    }

    public void c() {
    }

    public void g() {
    }

    public void h() {
    }
}
