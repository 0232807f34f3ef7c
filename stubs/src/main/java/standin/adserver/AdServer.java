/*
 * Stand-in for the ad SDK's server (position config, platform config, load log, reward statistics,
 * DSP ad items). A plain local HTTP server on a free loopback port that serves the configuration
 * JSON it is given; point the SDK at it with the system property zjsdk.server=baseUrl().
 * Paths (POST form or query parameters, JSON answers):
 *   /api/app/config      zj_adID  -> {"code":200,"data":[position entries]} (empty data when unknown)
 *   /api/app/platforms   zj_appId -> {"code":200,"data":[platform entries],"positions":{posId:[entries]}}
 *   /api/app/v2/log, /api/app/statistics -> {"code":200,"trans_id":"<fresh id>"}
 *   any path with "dsp"  pid      -> {"code":200,"data":[dsp items]}
 */
package standin.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdServer {

    /** One request the server received. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private final JSONObject config;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private AdServer(JSONObject config) throws Exception {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdServer start(JSONObject config) {
        try {
            return new AdServer(config);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            parse(body.toString("UTF-8"), params);
            requests.add(new Request(path, params));

            JSONObject answer = new JSONObject().put("code", 200);
            if (path.contains("dsp")) {
                answer.put("data", list("dsp", params.get("pid")));
            } else if (path.endsWith("/config")) {
                answer.put("data", list("positions", params.get("zj_adID")));
            } else if (path.endsWith("/platforms")) {
                answer.put("data", list("apps", params.get("zj_appId")));
                answer.put("positions", config.optJSONObject("positions"));
            } else {
                answer.put("trans_id", UUID.randomUUID().toString());
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private JSONArray list(String section, String id) {
        JSONObject items = config.optJSONObject(section);
        JSONArray list = items == null || id == null ? null : items.optJSONArray(id);
        return list == null ? new JSONArray() : list;
    }

    private static void parse(String form, Map<String, String> params) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
