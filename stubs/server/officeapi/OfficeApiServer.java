/*
 * Stand-in for the office API server behind utils/Urls (the real backend can't be had here): a
 * small HTTP server on loopback that serves /officeapi/... from officeapi-data.json beside it and
 * keeps what the app changes in memory. It answers HTTP 200 with JSON, {"code":404,...} for a path
 * it doesn't serve, a plain picture for /officeapi/images/..., an empty apk for /officeapi/apk/...,
 * the pages kept in html/ beside it for /officeapi/html/... and the files the app sent under their
 * paths (e.g. /officeapi/uploads/...). Each endpoint group registers its paths in register() below.
 */
package officeapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OfficeApiServer {
    /** The system property that utils/Urls reads for the server's address. */
    public static final String URL_PROPERTY = "officeapi.url";
    /** Reply paths that the server itself serves; a reply's string starting with one gets its base. */
    private static final String[] SERVED = {"images/", "html/", "apk/", "uploads/"};
    /** A 1x1 grey PNG, the picture of every /images/ path. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mPYu3cvAARyAjiGj5+qAAAAAElFTkSuQmCC");
    /** An empty zip archive, the file of every /apk/ path (an apk is a zip). */
    private static final byte[] APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public interface Endpoint {
        JSONObject handle(Request request);
    }

    /** A request's parameters, from the query and a form body alike. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();

        public String param(String key) {
            String value = params.get(key);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        public Integer intParam(String key) {
            String value = param(key);
            try {
                return value == null ? null : Integer.valueOf(value);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }

        public Double doubleParam(String key) {
            String value = param(key);
            try {
                return value == null ? null : Double.valueOf(value);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }
    }

    private static OfficeApiServer shared;

    public final Data data;
    /** The files the app sent, by the path the server serves them under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Paths answered with HTTP 503, as when the network or the server is down; set by tests. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private final String baseUrl;

    public OfficeApiServer(int port) throws IOException {
        data = Data.load();
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/officeapi";
        server.createContext("/officeapi/", this::serve);
        server.start();
    }

    /** Every endpoint group's paths. */
    private void register() {
        DelegationEndpoints.register(this);
        OrderEndpoints.register(this);
        LoginEndpoints.register(this);
        MineEndpoints.register(this);
        CollectionEndpoints.register(this);
        HomeEndpoints.register(this);
        MapEndpoints.register(this);
        DetailEndpoints.register(this);
        SearchEndpoints.register(this);
        HouseSearchEndpoints.register(this);
        ListEndpoints.register(this);
    }

    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint that answers path, so that a test that replaces it can put it back. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The server of this JVM, started on a free loopback port the first time, with the app's
     * setting pointed at it (before the app's Urls is first read).
     */
    public static synchronized OfficeApiServer shared() {
        if (shared == null) {
            try {
                shared = new OfficeApiServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in server did not start", e);
            }
            System.setProperty(URL_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    public static JSONObject reply(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/officeapi".length());
            if (path.startsWith("/images/")) {
                send(exchange, "image/png", PICTURE);
                return;
            }
            if (path.startsWith("/apk/")) {
                send(exchange, "application/vnd.android.package-archive", APK);
                return;
            }
            InputStream page = path.startsWith("/html/") ? OfficeApiServer.class.getResourceAsStream(path.substring(1)) : null;
            if (page != null) {
                try (InputStream in = page) {
                    send(exchange, "text/html;charset=utf-8", readAll(in));
                }
                return;
            }
            byte[] file = files.get(path);
            if (file != null) {
                send(exchange, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                return;
            }
            if (failing.contains(path)) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            Request request = new Request();
            parse(exchange.getRequestURI().getRawQuery(), request);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request);
            Endpoint endpoint = endpoints.get(path);
            JSONObject reply;
            if (endpoint == null) {
                reply = reply(404, "no such path: " + path);
            } else {
                synchronized (data) {
                    reply = endpoint.handle(request);
                }
            }
            String json = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            for (String served : SERVED) json = json.replace("\"" + served, "\"" + baseUrl + "/" + served);
            send(exchange, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, "application/json;charset=utf-8", JSON.toJSONString(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the port given (default 8073) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        OfficeApiServer server = new OfficeApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8073);
        System.out.println("office API stand-in at " + server.baseUrl());
    }
}
