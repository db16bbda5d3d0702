/*
 * Starts a Spring context with three Feign clients aimed at one local JDK HttpServer: PhpApi and
 * GoApi reach it directly through test.url, and JavaApi reaches it by service name through a
 * mocked LoadBalancerClient. The handler copies the request's raw query, method and body into
 * static fields and replies with the static answer. Each test therefore sets answer before calling
 * and checks received and query afterwards. The properties give PHP signatures the issuer me,
 * audience php and an HMAC key.
 */
package com.company.api.conf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.when;

import com.alibaba.fastjson.JSON;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.company.util.exception.BnException;
import com.sun.net.httpserver.HttpServer;

import feign.Client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * FeignClient for PHP and Go services, as a Feign client with a URL uses it.
 */
@SpringBootTest(classes = FeignClientLanguageTest.App.class, properties = {
        "company.client.php.from-service=me", "company.client.php.to-service=php", "company.client.php.key=secret"})
class FeignClientLanguageTest {

    // Static because the static @DynamicPropertySource method and the handler lambda both use
    // them; all tests share them.
    static HttpServer server;
    static String received;
    static String query;
    static String answer;

    // Replaces the load balancer, so the name java resolves only through the when stub in the Java
    // test.
    @MockBean
    LoadBalancerClient loadBalancerClient;
    @Resource
    PhpApi phpApi;
    @Resource
    GoApi goApi;
    @Resource
    JavaApi javaApi;

    @DynamicPropertySource
    static void server(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port; starting the server here, before the context,
        // lets test.url carry the real port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            // For a POST of {"a":1} this is POST {"a":1}; a GET without a body gives GET followed
            // by a space.
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        registry.add("test.url", () -> "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void phpSignsTheBodyAndUnwrapsContent() {
        answer = "{\"code\":0,\"msg\":\"ok\",\"content\":{\"name\":\"php\"}}";
        assertEquals(Collections.singletonMap("name", "php"), phpApi.call(Collections.singletonMap("a", 1)));
        // substring(5) drops the five characters of POST and its space, leaving the posted JSON,
        // which must hold a signature field.
        String signature = JSON.parseObject(received.substring(5)).getString("signature");
        // The token must verify under the configured key, issuer and audience, and its body claim
        // must equal the original {"a":1}.
        String body = JWT.require(Algorithm.HMAC256("secret")).withIssuer("me").withAudience("php").build()
                .verify(signature).getClaim("body").asString();
        assertEquals("{\"a\":1}", body);

        // A body with notSign true is expected to go out unchanged, with no signature added.
        phpApi.call(Collections.singletonMap("notSign", true));
        assertEquals("POST {\"notSign\":true}", received);
    }

    @Test
    void goPostsThePlainBodyAndThrowsTheMsgOfANonZeroCode() {
        // Go replies are not unwrapped from content: with code 0 the expected result is the reply
        // without code, here {total=2}.
        answer = "{\"code\":0,\"total\":2}";
        assertEquals(Collections.singletonMap("total", 2), goApi.call(Collections.singletonMap("a", 1)));
        assertEquals("POST {\"a\":1}", received);

        // A non-zero code must raise BnException whose msg is the reply's message field; a reply
        // that is not JSON must also raise it.
        answer = "{\"code\":7,\"message\":\"refused\"}";
        assertEquals("refused", assertThrows(BnException.class, () -> goApi.call(Collections.emptyMap())).getMsg());
        answer = "not json";
        assertThrows(BnException.class, () -> goApi.call(Collections.emptyMap()));
    }

    @Test
    void javaKeepsTheQueryOfTheRequest() {
        // The final false marks the instance not secure, so the call uses plain http to the local
        // port.
        when(loadBalancerClient.choose("java")).thenReturn(new DefaultServiceInstance("1", "java", "127.0.0.1", server.getAddress().getPort(), false));
        answer = "{\"code\":0,\"name\":\"java\"}";
        assertEquals("java", javaApi.call("a b").get("name"));
        assertEquals("GET ", received);
        // The space in a b must reach the server as %20, not as a plus.
        assertEquals("name=a%20b", query);
    }

    // With no url, the name java goes through the load balancer; the client bean comes from
    // FeignJavaConfiguration.
    @FeignClient(name = "java", configuration = FeignJavaConfiguration.class)
    interface JavaApi {
        @GetMapping("/java")
        Map<String, Object> call(@RequestParam("name") String name);
    }

    // With url set, the call goes straight to the local server, using the PHP-mode client from
    // PhpConfig.
    @FeignClient(name = "php", url = "${test.url}", configuration = PhpConfig.class)
    interface PhpApi {
        @PostMapping("/php")
        Map<String, Object> call(@RequestBody Map<String, Object> body);
    }

    @FeignClient(name = "go", url = "${test.url}", configuration = GoConfig.class)
    interface GoApi {
        @PostMapping("/go")
        Map<String, Object> call(@RequestBody Map<String, Object> body);
    }

    static class PhpConfig {
        @Bean
        Client client() {
            return new com.company.api.conf.FeignClient(Language.PHP);
        }
    }

    static class GoConfig {
        @Bean
        Client client() {
            return new com.company.api.conf.FeignClient(Language.GO);
        }
    }

    @EnableAutoConfiguration
    @EnableConfigurationProperties(ClientProperties.class)
    @EnableFeignClients(clients = {PhpApi.class, GoApi.class, JavaApi.class})
    public static class App {
    }
}
