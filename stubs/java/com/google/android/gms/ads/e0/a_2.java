// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the interstitial ad; a load answers "no fill" later on the main thread.
package com.google.android.gms.ads.e0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l_2;

public class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new l_2(3, "No fill.")));
    }

    public void a(Activity activity) {
    }
}
