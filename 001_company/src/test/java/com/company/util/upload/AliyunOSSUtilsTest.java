/*
 * Runs the three AliyunOSSUtils uploads against a local HttpServer used as the OSS endpoint. The
 * server logs each request as method, URI and Content-Type, keeps its body, and answers 200 with
 * an ETag. Each upload is expected to PUT the object and then PUT its ACL, under img, today's date
 * and a 32-hex name, and to return an https link on the bucket host.
 */
package com.company.util.upload;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The three uploads against an OSS endpoint on this machine.
 */
class AliyunOSSUtilsTest {

    @Test
    void eachUploadPutsTheBytesUnderFileHostDateAndUuidThenReturnsTheLink() throws Exception {
        List<String> requests = new ArrayList<>();
        List<byte[]> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type"));
            bodies.add(exchange.getRequestBody().readAllBytes());
            exchange.getResponseHeaders().set("ETag", "\"etag\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AliyunOSSProperties properties = new AliyunOSSProperties();
        properties.setEndpoint("127.0.0.1:" + server.getAddress().getPort());
        properties.setAccessKeyId("id");
        properties.setAccessKeySecret("secret");
        properties.setBucketName("test-bucket");
        properties.setFileHost("img");
        // Path-style prefix such as /test-bucket/img/<yyyy-MM-dd>/, built from today's date.
        String prefix = "/test-bucket/img/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/";
        try {
            String[] links = {
                    AliyunOSSUtils.uploadMultipartFile(properties, new MockMultipartFile("file", "a.png", "image/png", "one".getBytes())),
                    AliyunOSSUtils.uploadInputStream(properties, new ByteArrayInputStream("two".getBytes()), "b.pdf"),
                    AliyunOSSUtils.uploadByByte(properties, "three".getBytes(), "c.txt")};
            String[] names = {"a.png", "b.pdf", "c.txt"};
            String[] types = {"image/png", "application/pdf", "text/plain"};
            String[] contents = {"one", "two", "three"};
            // Three uploads, two requests each.
            assertEquals(6, requests.size());
            for (int i = 0; i < 3; i++) {
                String put = requests.get(2 * i);
                String path = put.split(" ")[1];
                // The object name must be 32 lowercase hex digits, a dash and the original file
                // name, with its dot escaped for the regex.
                assertTrue(put.startsWith("PUT " + prefix) && path.matches(".*/[0-9a-f]{32}-" + names[i].replace(".", "\\.")), put);
                // b.pdf and c.txt are passed without a type, so theirs must come from the
                // extension.
                assertTrue(put.endsWith(types[i]), put);
                assertArrayEquals(contents[i].getBytes(), bodies.get(2 * i));
                // Only method and URI are compared; the ACL request's Content-Type part is
                // ignored.
                assertEquals("PUT " + path + "?acl", requests.get(2 * i + 1).split(" ")[0] + " " + requests.get(2 * i + 1).split(" ")[1]);
                assertEquals("https://test-bucket." + properties.getEndpoint() + path.substring("/test-bucket".length()), links[i]);
            }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
