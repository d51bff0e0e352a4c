// Bridge (stubs/): the form body (+ its builder) under its short name; hands on to OkHttp's FormBody.
package h;

import okhttp3.FormBody;

public final class q {
    final FormBody body;

    q(FormBody body) {
        this.body = body;
    }

    public static final class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        // A field without a value (the stand-in decryptor's null) is left out of the form.
        public a_2 a(String name, String value) {
            // OkHttp's own FormBody.Builder throws on a null value instead.
            if (value != null) builder.add(name, value);
            return this;
        }

        public q a() {
            return new q(builder.build());
        }
    }
}
