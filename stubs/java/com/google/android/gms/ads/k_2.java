// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the full-screen content callback (never called: no ad is ever shown).
package com.google.android.gms.ads;

public abstract class k_2 {
    public void a(a_2 error) {
    }

    public void b() {
    }

    public void d() {
    }
}
