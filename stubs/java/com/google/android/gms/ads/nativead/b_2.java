// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the native ad (never loaded: every load is "no fill").
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.w;

public abstract class b_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract a_2 f();

    public abstract d_2 g();

    public abstract String h();

    public abstract Double j();

    public abstract String k();

    // Image.
    public interface a_2 {
        Drawable a();
    }

    // Media content.
    public interface d_2 {
        boolean r();

        w getVideoController();
    }

    // Loaded listener.
    public interface c_2 {
        void a(b_2 ad);
    }
}
