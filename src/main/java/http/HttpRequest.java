/*
 * Runs one HTTP request on a shared background pool and reports back on the main thread. Callers
 * set url, plus form for a POST, then call enqueue; build only returns the same object. The worker
 * uses 10-second timeouts, sends the form as UTF-8, treats any status outside 200–299 as a failure
 * and reads the whole body as UTF-8. It then posts either onResult with the status and body, or
 * onFailure.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.HttpCallback;

/** Fetches url off the main thread and answers on the main thread. */
public class HttpRequest {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so several requests can run at
     * once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public String url;
    // 非空时以表单 POST 发出
    public String form;

    public HttpRequest build() {
        return this;
    }

    public void enqueue(HttpCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Copied before the task runs, so changing the fields after enqueue does not alter this
        // request.
        String url = this.url;
        String form = this.form;
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // For example, a 404 becomes an IOException here and reaches the caller as
                // onFailure, not onResult.
                if (code < 200 || code > 299) {
                    throw new IOException("HTTP " + code);
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toString("UTF-8");
                }
                main.post(() -> callback.onResult(code, body));
            } catch (IOException | RuntimeException e) {
                main.post(callback::onFailure);
            }
        });
    }
}
