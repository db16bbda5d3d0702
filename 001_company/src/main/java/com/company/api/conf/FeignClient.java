/*
 * Acts as a Feign transport with two modes chosen by the language field. In JAVA mode, the URL
 * host is read as a service id and resolved to a live instance through the load balancer. The MDC
 * sessionId is added as a header, and the call is sent with Feign's default client; getResponse
 * then reads the whole reply and throws for a JSON object whose code is non-zero. In any other
 * mode, the body from changeRequest is POSTed as JSON with Apache HttpClient, and changeResponse
 * strips the status envelope before Feign sees it. clientProperties and loadBalancerClient are
 * injected, so execute needs a Spring-managed instance.
 */
package com.company.api.conf;

import cn.hutool.core.io.IoUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.company.util.exception.BnException;
import com.company.util.util.JwtUtils;

import feign.Client;
import feign.Request;
import feign.Response;
import feign.form.util.CharsetUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;

public class FeignClient implements Client {
    private static final Logger log = LoggerFactory.getLogger(FeignClient.class);

    @Autowired
    private ClientProperties clientProperties;
    @Autowired
    LoadBalancerClient loadBalancerClient;

    /**
     * Defaults to JAVA when built with the no-argument constructor; any other value sends calls
     * down the plain HTTP POST branch.
     */
    private Language language = Language.JAVA;

    public FeignClient() {
    }

    public FeignClient(Language language) {
        this.language = language;
    }

    @Override
    public Response execute(Request request, Request.Options options) throws IOException {
        //java微服务架构下的调用
        if (language == Language.JAVA) {
            // The URL host is taken as the logical service id, so Feign targets must use the
            // service name as host; only the path and raw query are carried over.
            URI uri = URI.create(request.url());
            String path = uri.getPath();
            String serviceId = uri.getHost();
            // A fresh default Feign client is created for each call to perform the actual HTTP
            // exchange.
            Client.Default def = new Client.Default(null, null);
            // Copied into a new map so the sessionId header can be added without touching the
            // original request.
            Map<String, Collection<String>> headers = new HashMap<>(request.headers());
            try {
                // MDC.get returns null when this thread has no sessionId, and the header then
                // holds a single null value.
                String sessionId = MDC.get("sessionId");
                headers.put("sessionId", Collections.singletonList(sessionId));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                log.error(BnException.stackTrace(e));
            }

            // Picks one instance for the service id; null means nothing is registered under that
            // id, which is reported with the id in the message.
            ServiceInstance serviceInstance = loadBalancerClient.choose(serviceId);
            if (serviceInstance == null) {
                throw BnException.on("未获取到注册实例，请检查服务id:{0},是否启动,并与spring-name一致", serviceId);
            }
            // Instance base URI plus the original path, plus "?" and the raw query only when a
            // query exists; the raw form keeps any percent-encoding unchanged.
            String url = serviceInstance.getUri() + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());

            // The rebuilt request keeps the method, query, headers and body and only swaps the target
            // to the chosen instance.
            Request reloadRequest = Request.create(request.httpMethod(), url, headers, request.requestBody());
            Response response = def.execute(reloadRequest, options);
            //require stream repeatable
            String body = getResponse(response);
            // The body is read fully into a string so the returned Response can be read more than
            // once. The original request is attached, not the rebuilt one, while headers and
            // status come from the instance's reply.
            return Response.builder().body(body.getBytes()).request(request).headers(response.headers()).status(response.status()).build();
        }
        //非java接口调用
        else {
            // A new HttpClient is created per call and closed by try-with-resources after the
            // response has been read.
            try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
                String url = request.url();
                // Every non-JAVA call is a POST, whatever HTTP method the Feign request declared.
                HttpPost post = new HttpPost(url);
                post.addHeader("Content-Type", "application/json;charset=UTF-8");
                StringEntity entity = new StringEntity(changeRequest(request), "UTF-8");
                post.setEntity(entity);

                HttpResponse httpResponse = httpClient.execute(post);
                byte[] body = EntityUtils.toByteArray(httpResponse.getEntity());
                String jsonBody = new String(body);
                String responseBody = changeResponse(jsonBody);
                // The headers handed back are the request's own, not the remote response's; the
                // status is the remote HTTP status.
                return Response.builder().body(responseBody.getBytes()).request(request).headers(request.headers()).status(httpResponse.getStatusLine().getStatusCode()).build();
            } catch (Exception e) {
                // Any failure, including one raised inside changeResponse, is logged and rethrown
                // as a BnException carrying only the message.
                log.error(BnException.stackTrace(e));
                throw BnException.on(e.getMessage());
            }
        }
    }

    /**
     * go或php body转换
     * 返回body
     */
    public String changeResponse(String responseBody) {
        // Unwraps a code/msg/content envelope. code is removed, and a non-zero code passes msg
        // (preferred) or message to BnException.of. The body is content as a string if present,
        // else the remaining fields as pretty JSON with nulls kept, else an empty string. For
        // example, {"code":0,"content":{"id":1}} gives {"id":1}, and {"code":0,"total":3} gives
        // pretty-printed {"total":3}.
        if (clientProperties.getDebug()) {
            log.debug("响应数据go或php转换前(包含状态): {}", responseBody);
        }
        if (!JSON.isValidObject(responseBody)) {
            BnException.of("响应内容不是JSON格式{0}", responseBody);
        }
        JSONObject jsonObject = JSONObject.parseObject(responseBody);
        if (!jsonObject.containsKey("code")) {
            BnException.of("响应内容不包含code,内容{0}", responseBody);
        }
        Integer code = jsonObject.getInteger("code");
        jsonObject.remove("code");
        if (code != 0) {
            if (!jsonObject.containsKey("msg") && !jsonObject.containsKey("message")) {
                BnException.of("响应内容,code!=0时必须包含msg或message,内容{0}", responseBody);
            }
            String msg = "";
            if (jsonObject.containsKey("msg")) {
                msg = jsonObject.getString("msg");
                jsonObject.remove("msg");
            } else {
                msg = jsonObject.getString("message");
                jsonObject.remove("message");
            }
            BnException.of("{0}", msg);
        }
        String body = null;
        if (jsonObject.containsKey("content")) {
            body = jsonObject.getString("content");
            jsonObject.remove("content");
        } else if (!jsonObject.isEmpty()) {
            body = JSONObject.toJSONString(jsonObject, SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue);
        }
        if (clientProperties.getDebug()) {
            log.debug("响应数据go或php转换后(去掉状态): {}", body);
        }
        // Null when nothing but the status fields remained, or when content was JSON null.
        if (body == null) {
            body = "";
        }
        return body;
    }

    /**
     * Returns the body to POST. For PHP, the whole body is replaced by {"signature": ...}, built
     * by JwtUtils.signature from the raw body, the from-service, the to-service and the key. Other
     * languages, and PHP bodies containing notSign, pass through unchanged.
     */
    public String changeRequest(Request request) {
        String requestBody = request.requestBody().asString();
        log.info("请求服务器地址: {}", request.url());
        if (clientProperties.getDebug()) {
            log.debug("请求数据转换前: {}", requestBody);
        }

        if (Language.PHP.equals(language)) {
            // Plain substring match, so notSign anywhere in a key or value skips signing.
            if (!requestBody.contains("notSign")) {
                Map<String, String> out = new HashMap<>();
                out.put("signature", JwtUtils.signature(requestBody, clientProperties.getPhp().getFromService(), clientProperties.getPhp().getToService(), clientProperties.getPhp().getKey()));
                requestBody = JSON.toJSONString(out);
                if (clientProperties.getDebug()) {
                    log.debug("请求数据转换后: {}", requestBody);
                }
            }
            return requestBody;
        } else {
            if (clientProperties.getDebug()) {
                log.debug("转换后请求数据: {}", requestBody);
            }
            return requestBody;
        }
    }

    /**
     * Reads the body as UTF-8, joining lines with no separator, so payload line breaks are
     * dropped. Arrays and non-JSON text are returned as is, as are objects without code. An object
     * with a non-zero code throws BnException with that code and msg, message or a fixed fallback
     * text.
     */
    public String getResponse(Response response) {
        try (Reader reader = response.body().asReader(CharsetUtil.UTF_8)) {
            BufferedReader bufferedReader = IoUtil.getReader(reader);
            String body = bufferedReader.lines().collect(Collectors.joining());
            if (JSON.isValid(body)) {
                boolean isArray = JSON.isValidArray(body);
                if (isArray) {
                    return body;
                }
                JSONObject jsonObject = JSON.parseObject(body);
                if (jsonObject.containsKey("code")) {
                    Integer code = jsonObject.getInteger("code");
                    if (code != 0) {
                        String msg = "";
                        if (jsonObject.containsKey("msg")) {
                            msg = jsonObject.getString("msg");
                        } else if (jsonObject.containsKey("message")) {
                            msg = jsonObject.getString("message");
                        } else {
                            msg = "接口通信失败";
                        }
                        throw new BnException(code, msg);
                    }
                }
            }
            return body;
        } catch (IOException e) {
            log.error(BnException.stackTrace(e));
            throw BnException.on(e.getMessage());
        }
    }
}
