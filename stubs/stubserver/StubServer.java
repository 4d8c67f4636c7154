// Stand-in for the servers the app talks to (the config lines, the Lanzou cloud folders, the
// wallpaper site): serves the files of one folder by path, whatever the host, and answers Lanzou's
// folder listing (POST /filemoreajax.php, form fid=<folder>) from the files of <root>/<fid>.
// An HTTP client reaches it as a proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// https: the client's CONNECT goes to -Dhttps.proxyPort=<tunnel port>, and the tunnel is served
// with a self-signed certificate for line5.example alone, made by the JDK's keytool at each start;
// any other https host fails its host check. proxy() points this JVM at both and trusts that
// certificate.
// Run by hand: java -cp target/classes:<gson> stubserver.StubServer stubs/data 8080
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StubServer {
    private final File root;
    private final HttpServer server;
    private final SSLContext tls;
    private final HttpsServer https;
    private final ServerSocket tunnel;

    public StubServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        tls = context();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    daemon(() -> connect(client));
                }
            } catch (IOException closed) {
                // stopped
            }
        });
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    // this JVM's http and https go through this server, which it trusts
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(getTunnelPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public void stop() {
        server.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static SSLContext context() throws IOException {
        char[] password = "stubserver".toCharArray();
        File file = new File(Files.createTempDirectory("tls").toFile(), "line5.p12");
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "line5", "-keyalg", "EC", "-dname", "CN=line5.example", "-ext", "SAN=dns:line5.example",
                    "-validity", "1").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    // answers the client's CONNECT, then pipes the tunnel both ways to the https server
    private void connect(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0, c; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); ) {
                last = c == '\r' ? last : c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException closed) {
                    // the tunnel is gone
                }
            });
            target.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException closed) {
            // the tunnel is gone
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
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
        System.out.println("serving " + args[0] + " on 127.0.0.1:" + server.getPort() + ", https tunnel on " + server.getTunnelPort());
    }
}
