/*
 * Stand-in for Aliyun OSS (not part of this code): a single-file Java program, run with
 * `java stubs/OssServer.java [folder] [port]` (defaults: oss-data, 9010). It serves the path-style
 * calls that AliyunOSSUtils makes through the OSS SDK with the endpoint 127.0.0.1:9010:
 * PUT /<bucket>/<key> stores the bytes under <folder>/<bucket>/<key> and answers with an ETag,
 * PUT /<bucket>/<key>?acl answers 200 for a stored object, and GET /<bucket>/<key> reads it back.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class OssServer {

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args.length > 0 ? args[0] : "oss-data").toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9010;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (Exception e) {
                answer(exchange, 500, e.toString().getBytes());
            }
        });
        server.start();
        System.out.println("OSS stand-in on 127.0.0.1:" + port + ", objects in " + folder);
    }

    private static void handle(HttpExchange exchange, Path folder) throws Exception {
        String method = exchange.getRequestMethod();
        String query = exchange.getRequestURI().getRawQuery();
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!file.startsWith(folder) || folder.relativize(file).getNameCount() < 2) {
            answer(exchange, 400, "path must be /<bucket>/<key>".getBytes());
        } else if ("PUT".equals(method) && "acl".equals(query)) {
            answer(exchange, Files.exists(file) ? 200 : 404, new byte[0]);
        } else if ("PUT".equals(method)) {
            Files.createDirectories(file.getParent());
            Files.write(file, body);
            String etag = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            System.out.println("stored " + folder.relativize(file) + " (" + body.length + " bytes)");
            answer(exchange, 200, new byte[0]);
        } else if ("GET".equals(method) && Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, "no such object".getBytes());
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
