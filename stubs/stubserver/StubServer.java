// Stand-in server for the servers the app calls, which can't be had here: LeanCloud's REST API
// (the Config record), the chat API and the news API. It answers by the request's path from the
// data files in stubs/data (the JVM setting stubserver.data names another folder). start() points
// the app at it: OkHttp's proxy settings for the hosts the code names, avoscloud.server for
// LeanCloud.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private static final Gson GSON = new Gson();

    /** Starts the server on a free port of this machine and points the app's settings at it. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::answer);
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("avoscloud.server", "http://127.0.0.1:" + port);
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> body = new HashMap<>();
        int status = 200;
        if (path.startsWith("/1.1/classes/")) {
            String[] parts = path.split("/");
            Map<String, Map<String, Map<String, Object>>> classes = read("leancloud.json",
                    new TypeToken<Map<String, Map<String, Map<String, Object>>>>() {}.getType());
            Map<String, Object> object = parts.length == 5 && classes.containsKey(parts[3]) ? classes.get(parts[3]).get(parts[4]) : null;
            if (object != null) {
                body.putAll(object);
                // Only the stored fields and objectId come back, whereas LeanCloud's REST reply
                // for an object also carries createdAt and updatedAt.
                body.put("objectId", parts[4]);
            } else {
                status = 404;
                body.put("code", 101);
                body.put("error", "Object is not found.");
            }
        } else if (path.equals("/openapi/api")) {
            String info = query.getOrDefault("info", "").trim();
            body.put("code", info.isEmpty() ? 40002 : 100000);
            // Any non-blank question gets an echo of itself back, whereas the real chat API, whose
            // codes 40002 and 100000 these mirror, answers the question.
            body.put("text", info.isEmpty() ? "请输入您想问的内容" : "您说的是“" + info + "”，我记下了。");
        } else if (path.equals("/clienth5.do")) {
            List<Object> news = read("news.json", List.class);
            int size = Integer.parseInt(query.getOrDefault("pageSize", "20"));
            int from = Math.min((Integer.parseInt(query.getOrDefault("pageNo", "1")) - 1) * size, news.size());
            body.put("dataList", news.subList(from, Math.min(from + size, news.size())));
        } else {
            status = 404;
            body.put("error", "no such path: " + path);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static <T> T read(String file, java.lang.reflect.Type type) throws IOException {
        String folder = System.getProperty("stubserver.data", "stubs/data");
        return GSON.fromJson(new String(Files.readAllBytes(Paths.get(folder, file)), StandardCharsets.UTF_8), type);
    }
}
