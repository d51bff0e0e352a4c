// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the initialisation status.
package com.google.android.gms.ads.d0;

public class b_2 {
}
