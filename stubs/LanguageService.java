/*
 * Stand-in for a PHP or Go service (not part of this code) that speaks the code/msg/content
 * envelope: a single-file Java program, run with `java stubs/LanguageService.java <php key> [port]`
 * (default port 9011). Any POST path: a body {"signature": "<jwt>"} is checked as an HS256 JWT
 * with the key and the body it carries is answered as content; a bad signature is answered with
 * code 401 and a msg; any other JSON body is answered as content.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LanguageService {

    private static final Pattern SIGNATURE = Pattern.compile("^\\s*\\{\\s*\"signature\"\\s*:\\s*\"([^\"]*)\"\\s*}\\s*$");
    private static final Pattern BODY_CLAIM = Pattern.compile("\"body\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws Exception {
        byte[] key = args[0].getBytes(StandardCharsets.UTF_8);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9011;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher signature = SIGNATURE.matcher(body);
            String answer;
            if (signature.matches()) {
                String carried = verify(signature.group(1), key);
                answer = carried == null ? "{\"code\":401,\"msg\":\"signature is invalid\"}" : content(carried);
            } else if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
                answer = content(body);
            } else {
                answer = "{\"code\":400,\"msg\":\"body is not JSON\"}";
            }
            System.out.println(exchange.getRequestURI() + " " + body + " -> " + answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("PHP/Go service stand-in on 127.0.0.1:" + port);
    }

    private static String content(String json) {
        return "{\"code\":0,\"msg\":\"success\",\"content\":" + json + "}";
    }

    /** The body claim of an HS256 JWT signed with the key, or null when the token does not check. */
    private static String verify(String token, byte[] key) {
        try {
            String[] parts = token.split("\\.");
            if (parts.length != 3) {
                return null;
            }
            Base64.Decoder decoder = Base64.getUrlDecoder();
            String header = new String(decoder.decode(parts[0]), StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!header.contains("\"HS256\"") || !MessageDigest.isEqual(expected, decoder.decode(parts[2]))) {
                return null;
            }
            Matcher claim = BODY_CLAIM.matcher(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
            return claim.find() ? unescape(claim.group(1)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of a JSON string literal's contents. */
    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u': sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: sb.append(e);
            }
        }
        return sb.toString();
    }
}
