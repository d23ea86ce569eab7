package themehost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the call-theme catalogue host, which is not in the code. It serves the placeholder
 * theme files in one folder (stubs/themehost/files) over HTTP on loopback only, at the port that
 * the links of the app's asset themes.json name; a file it does not hold answers 404.
 * Start: java stubs/themehost/ThemeHost.java
 */
public final class ThemeHost {
    public static final int PORT = 8765;

    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/themehost/files"));
        System.out.println("Theme host stand-in on http://127.0.0.1:" + PORT + "/");
    }
}
