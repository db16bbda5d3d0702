/*
 * Stand-in for the audit system (not part of this code): a single-file Java program, run with
 * `java stubs/AuditSystem.java [port]` (default 9009). It takes
 * POST /auditsystem/auditTask/initiateAudit with {"companyId":..,"authenticationNo":".."},
 * records the task, prints it, and answers in the code/msg/content envelope with the task's number.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuditSystem {

    private static final List<String> TASKS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9009;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/auditsystem/auditTask/initiateAudit", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String companyId = field(body, "companyId");
            String authenticationNo = field(body, "authenticationNo");
            String answer;
            if (!"POST".equals(exchange.getRequestMethod()) || companyId == null || authenticationNo == null) {
                answer = "{\"code\":400,\"msg\":\"companyId and authenticationNo are required\"}";
            } else {
                int taskId;
                synchronized (TASKS) {
                    TASKS.add(companyId + "/" + authenticationNo);
                    taskId = TASKS.size();
                }
                System.out.println("audit task " + taskId + ": companyId=" + companyId + " authenticationNo=" + authenticationNo);
                answer = "{\"code\":0,\"msg\":\"success\",\"content\":{\"taskId\":" + taskId + ",\"companyId\":" + companyId
                        + ",\"authenticationNo\":\"" + authenticationNo + "\"}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("audit system stand-in on 127.0.0.1:" + port);
    }

    /** The value of a number or string field of a flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]+)\"?").matcher(json);
        return m.find() ? m.group(1).trim() : null;
    }
}
