/*
 * Starts a JDK HttpServer on a free local port and makes the mocked load balancer resolve the
 * service name to it. It then drives SysCompanyApi through three cases: a paged call with both
 * request and reply checked, a reply carrying a code/msg error, and no available instance.
 */
package com.company.api.java.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.when;

import com.company.api.java.dto.company.MechanismListDto;
import com.company.api.java.vo.ApiPageVo;
import com.company.api.java.vo.company.MechanismListVo;
import com.company.api.page.PageParamVo;
import com.company.api.page.PageVo;
import com.company.util.exception.BnException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * SysCompanyApi through FeignClient in JAVA mode, as FeignJavaConfiguration gives it; the load
 * balancer stands in for the registry and points at a server on this machine.
 */
@SpringBootTest(classes = SysCompanyApiTest.App.class)
class SysCompanyApiTest {

    /**
     * Written by the server thread with the path, the sessionId header and the body; read after
     * each call returns.
     */
    static String received;
    /**
     * Reply body the handler sends; set before each call.
     */
    static String answer;

    @MockBean
    LoadBalancerClient loadBalancerClient;
    @Resource
    SysCompanyApi sysCompanyApi;

    @Test
    void callsGoToTheChosenInstanceWithSessionIdAndCodeMsgErrorsThrow() throws Exception {
        // Port 0 lets the OS choose; the real port is read back for the service instance.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Always replies 200, so errors must come from the body.
        server.createContext("/", exchange -> {
            received = exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("sessionId") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        when(loadBalancerClient.choose("com.company.certification")).thenReturn(new DefaultServiceInstance(
                "1", "com.company.certification", "127.0.0.1", server.getAddress().getPort(), false));
        // Expected to arrive as the sessionId header of the request.
        MDC.put("sessionId", "s1");
        try {
            answer = "{\"list\":[{\"id\":5,\"companyName\":\"m\"}],\"pager\":{\"current\":1,\"size\":10,\"total\":1}}";
            ApiPageVo<MechanismListVo> page = sysCompanyApi.getMechanismList(
                    new PageParamVo<>(new PageVo<>(1, 10, 0), MechanismListDto.builder().companyName("m").build()));
            assertEquals(5L, page.getList().get(0).getId());
            assertEquals(1L, page.getPager().getTotal());
            // PageVo(1, 10, 0) serializes as pager with current, size and total; the DTO goes
            // under content.
            assertEquals("/certification/sysCompany/getMechanismList s1 "
                    + "{\"pager\":{\"current\":1,\"size\":10,\"total\":0},\"content\":{\"companyName\":\"m\"}}", received);

            // HTTP 200 with code 500 still makes the client throw BnException carrying msg
            // unchanged.
            answer = "{\"code\":500,\"msg\":\"用户信息获取失败,请重试\"}";
            assertEquals("用户信息获取失败,请重试", assertThrows(BnException.class, sysCompanyApi::getMainCompany).getMsg());

            // A null instance also ends as BnException.
            when(loadBalancerClient.choose("com.company.certification")).thenReturn(null);
            assertThrows(BnException.class, sysCompanyApi::getCompanyCount);
        } finally {
            // Runs even when an assertion fails, so the session id and the server do not outlive
            // the test.
            MDC.clear();
            server.stop(0);
        }
    }

    /**
     * Auto-configuration plus only the SysCompanyApi client; no component scan pulls in other
     * beans.
     */
    @EnableAutoConfiguration
    @EnableFeignClients(clients = SysCompanyApi.class)
    public static class App {
    }
}
