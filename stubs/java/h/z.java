// Bridge (stubs/): the HTTP request (+ its builder) under its short name; hands on to OkHttp's Request.
package h;

import java.net.URL;

import okhttp3.Request;

public final class z {
    final Request request;

    z(Request request) {
        this.request = request;
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();
        private boolean addressed;

        // A null address (the stand-in decryptor's answer) leaves the request without one: its
        // call then fails with an IOException.
        public a_2 b(String url) {
            if (url != null) builder.url(url);
            addressed = url != null;
            return this;
        }

        public a_2 a(URL url) {
            builder.url(url);
            addressed = true;
            return this;
        }

        // POST with this form body.
        public a_2 a(q body) {
            builder.post(body.body);
            return this;
        }

        /**
         * OkHttp's Request.Builder.build() throws IllegalStateException without a URL; here that
         * gives a null request.
         */
        public z a() {
            return new z(addressed ? builder.build() : null);
        }
    }
}
