// Bridge (stubs/): the request builder under its short name; hands on to Glide 4's RequestBuilder.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.r.e_2;
import com.bumptech.glide.r.j.h_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class j_2<T> {
    private RequestBuilder<T> builder;

    j_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public j_2<T> b(final e_2<T> listener) {
        builder = builder.addListener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                return listener.a(new com.bumptech.glide.load.o.q(e), model, new h_2<>(target), isFirstResource);
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                return listener.a(resource, model, new h_2<>(target),
                    com.bumptech.glide.load.a_2.valueOf(dataSource.name()), isFirstResource);
            }
        });
        return this;
    }

    public void a(ImageView view) {
        builder.into(view);
    }
}
