// Stand-in for the servers the app talks to (the config lines, the Lanzou cloud folders, the
// wallpaper site): serves the files of one folder by path, whatever the host, and answers Lanzou's
// folder listing (POST /filemoreajax.php, form fid=<folder>) from the files of <root>/<fid>.
// An HTTP client reaches it as a proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Run by hand: java -cp target/classes:<gson> stubserver.StubServer stubs/data 8080
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final File root;
    private final HttpServer server;

    public StubServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/filemoreajax.php")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, new Gson().toJson(listing(param(form, "fid"))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(root, path).getCanonicalFile();
        if (file.isFile() && file.getPath().startsWith(root.getCanonicalPath())) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> listing(String fid) {
        File[] files = fid == null || fid.contains("..") ? null : new File(root, fid).listFiles(File::isFile);
        Map<String, Object> answer = new HashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                Map<String, Object> row = new HashMap<>();
                row.put("id", fid + "/" + file.getName());
                row.put("name_all", file.getName());
                row.put("size", String.format("%.1f K", file.length() / 1024.0));
                row.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified())));
                row.put("ico", "");
                rows.add(row);
            }
        }
        answer.put("zt", files == null ? 0 : 1);
        if (files == null) {
            answer.put("info", "没有了");
        }
        answer.put("text", rows);
        return answer;
    }

    private static String param(String form, String name) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("serving " + args[0] + " on 127.0.0.1:" + server.getPort());
    }
}
