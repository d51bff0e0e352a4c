// Bridge (stubs/): the request listener under its short name; Glide 4's RequestListener calls reach it through j_2.
package com.bumptech.glide.r;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.o.q;
import com.bumptech.glide.r.j.h_2;

public interface e_2<R> {
    boolean a(R resource, Object model, h_2<R> target, a_2 dataSource, boolean isFirstResource);

    boolean a(q e, Object model, h_2<R> target, boolean isFirstResource);
}
