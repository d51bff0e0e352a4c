// Bridge (stubs/): the HTTP client (+ its builder and call) under its short name; hands on to OkHttp's OkHttpClient.
package h;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Wraps one OkHttpClient; p() starts from that client's settings, and a() on the builder gives a
 * new wrapper with the chosen timeouts.
 */
public final class w {
    private final OkHttpClient client;

    public w() {
        this(new OkHttpClient());
    }

    w(OkHttpClient client) {
        this.client = client;
    }

    public e_2 a(z request) {
        return new e_2(request.request == null ? null : client.newCall(request.request));
    }

    public b_2 p() {
        return new b_2(client.newBuilder());
    }

    // Call.
    public static final class e_2 {
        private final Call call;

        e_2(Call call) {
            this.call = call;
        }

        // execute()
        public b0 D() throws IOException {
            // A request without a wrapped OkHttp request gets through a() and fails only here.
            if (call == null) throw new IOException("request without address");
            return new b0(call.execute());
        }
    }

    public static final class b_2 {
        private final OkHttpClient.Builder builder;

        b_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public b_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public b_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public w a() {
            return new w(builder.build());
        }
    }
}
