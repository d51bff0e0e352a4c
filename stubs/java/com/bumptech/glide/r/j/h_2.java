// Bridge (stubs/): the load target under its short name; holds Glide 4's Target.
package com.bumptech.glide.r.j;

import com.bumptech.glide.request.target.Target;

public final class h_2<R> {
    private final Target<R> target;

    public h_2(Target<R> target) {
        this.target = target;
    }
}
