// Stand-in for the app's config server (a host program, not rebuilt): a small HTTP server on
// loopback. POST /Api_manage.php and /Api_Sponser.php with the form field pkg_name answer the JSON
// stored for that package (files <pkg>.manage.json and <pkg>.sponsor.json in stubs/host/data
// unless a test names another folder);
// an unknown package or path gets an error status.
package host;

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

public class ConfigServer {
    public static final File DATA = new File("stubs/host/data");

    public final HttpServer server;
    /** The folder whose files it answers; a test may point it at another. */
    public File data = DATA;

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Api_manage.php", exchange -> answer(exchange, "manage"));
        server.createContext("/Api_Sponser.php", exchange -> answer(exchange, "sponsor"));
        server.start();
    }

    /** The address to put in the app's config.server.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String kind) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String pkg = null;
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals("pkg_name")) {
                pkg = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        File file = new File(data, pkg + "." + kind + ".json");
        byte[] reply;
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || pkg == null || pkg.contains("/") || !file.isFile()) {
            status = 404;
            reply = "{\"error\":\"unknown package\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            reply = Files.readAllBytes(file.toPath());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
