// Bridge (stubs/): the HTTP response (+ its body) under its short name; hands on to OkHttp's Response.
package h;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class b0 {
    private final Response response;

    b0(Response response) {
        this.response = response;
    }

    public c_2 b() {
        return new c_2(response.body());
    }

    // ResponseBody.
    public static final class c_2 {
        private final ResponseBody body;

        c_2(ResponseBody body) {
            this.body = body;
        }

        public String f() throws IOException {
            return body.string();
        }

        public InputStream b() {
            return body.byteStream();
        }

        public long c() {
            return body.contentLength();
        }
    }
}
