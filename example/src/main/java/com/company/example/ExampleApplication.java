/*
 * Starts a Spring Boot program that, once the context is up, calls the certification service
 * through the SysCompanyApi Feign client, two echo services through PhpService and GoService, and
 * uploads two small files with AliyunOSSUtils, printing each result. The session id from
 * example.session-id is placed in the MDC before any call. Each echo interface gets its own Client
 * bean built for a Language. main exits with the context's exit code once run() has finished.
 */
package com.company.example;

import com.alibaba.fastjson.JSON;
import com.company.api.conf.ClientProperties;
import com.company.api.conf.FeignClient;
import com.company.api.conf.Language;
import com.company.api.java.api.SysCompanyApi;
import com.company.api.java.dto.company.CompanyListDto;
import com.company.api.java.dto.company.MechanismDetailDto;
import com.company.api.page.PageParamVo;
import com.company.api.page.PageVo;
import com.company.util.exception.BnException;
import com.company.util.upload.AliyunOSSProperties;
import com.company.util.upload.AliyunOSSUtils;
import com.company.util.util.UuidUtils;

import feign.Client;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 示例：另一个服务调用认证服务(SysCompanyApi)、PHP与Go服务(FeignClient)以及OSS上传
 */
@SpringBootApplication
@EnableConfigurationProperties({ClientProperties.class, AliyunOSSProperties.class})
@EnableFeignClients(clients = {SysCompanyApi.class, ExampleApplication.PhpService.class, ExampleApplication.GoService.class})
public class ExampleApplication implements CommandLineRunner {

    @Resource
    private SysCompanyApi sysCompanyApi;
    @Resource
    private PhpService phpService;
    @Resource
    private GoService goService;
    // Bound from configuration through @EnableConfigurationProperties and handed to each upload
    // call.
    @Resource
    private AliyunOSSProperties aliyunOSSProperties;
    // The session the calls run as; getMainCompany is refused unless the service can resolve it to
    // a user.
    @Value("${example.session-id}")
    private String sessionId;

    // run() is called inside SpringApplication.run, so every call has been made before exit closes
    // the context and its exit code ends the process.
    public static void main(String[] args) {
        System.exit(SpringApplication.exit(SpringApplication.run(ExampleApplication.class, args)));
    }

    @Override
    public void run(String... args) {
        // 当前登录会话，FeignClient 以请求头 sessionId 转发
        MDC.put("sessionId", sessionId);
        // MDC values are per thread, so the Feign calls below stay on this thread to pick up the
        // session.
        System.out.println("getCompanyCount: " + JSON.toJSONString(sysCompanyApi.getCompanyCount()));
        System.out.println("getAllMechanism: " + JSON.toJSONString(sysCompanyApi.getAllMechanism()));
        // Wraps an empty CompanyListDto in the pager-and-content request shape that getCompanyList
        // takes.
        System.out.println("getCompanyList: " + JSON.toJSONString(
                sysCompanyApi.getCompanyList(new PageParamVo<>(new PageVo<>(1, 10, 0), new CompanyListDto()))));
        System.out.println("getMainCompany: " + JSON.toJSONString(sysCompanyApi.getMainCompany()));
        try {
            // No mechanism has id -1, so the service refuses and the refusal surfaces here as a
            // BnException; catching it lets the remaining calls run.
            sysCompanyApi.getMechanismDetail(MechanismDetailDto.builder().id(-1L).build());
        } catch (BnException e) {
            System.out.println("getMechanismDetail refused: " + e.getMsg());
        }

        // Both echo services get a one-entry map through their own Client; only the url and the
        // Language differ.
        System.out.println("php: " + phpService.echo(Collections.singletonMap("hello", "php")));
        System.out.println("go: " + goService.echo(Collections.singletonMap("hello", "go")));

        // Both uploads take their OSS settings from the bound AliyunOSSProperties; one sends a
        // byte array, the other a stream, each under its own file name.
        System.out.println("uploadByByte: " + AliyunOSSUtils.uploadByByte(aliyunOSSProperties,
                "hello oss".getBytes(StandardCharsets.UTF_8), "hello.txt"));
        System.out.println("uploadInputStream: " + AliyunOSSUtils.uploadInputStream(aliyunOSSProperties,
                new ByteArrayInputStream("stream to oss".getBytes(StandardCharsets.UTF_8)), "stream.txt"));
        System.out.println("uuid: " + UuidUtils.getUuid());
    }

    /**
     * PHP服务
     */
    @org.springframework.cloud.openfeign.FeignClient(name = "php-service", url = "${example.php-url}", configuration = PhpService.PhpConfiguration.class)
    public interface PhpService {
        /**
         * Posts the map as the JSON body to /echo under example.php-url and reads the answer back
         * into a map.
         */
        @PostMapping("/echo")
        Map<String, Object> echo(@RequestBody Map<String, Object> body);

        /**
         * PHP服务的Feign配置（只在该客户端内生效）
         */
        class PhpConfiguration {
            /**
             * Replaces the default Feign Client for PhpService with one built for Language.PHP.
             */
            @Bean
            public Client feignClient() {
                return new FeignClient(Language.PHP);
            }
        }
    }

    /**
     * Go服务
     */
    @org.springframework.cloud.openfeign.FeignClient(name = "go-service", url = "${example.go-url}", configuration = GoService.GoConfiguration.class)
    public interface GoService {
        /**
         * Same call as PhpService.echo, but sent under example.go-url.
         */
        @PostMapping("/echo")
        Map<String, Object> echo(@RequestBody Map<String, Object> body);

        /**
         * Go服务的Feign配置（只在该客户端内生效）
         */
        class GoConfiguration {
            /**
             * Same as PhpConfiguration except that the Client is built for Language.GO.
             */
            @Bean
            public Client feignClient() {
                return new FeignClient(Language.GO);
            }
        }
    }
}
