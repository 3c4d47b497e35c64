// Stand-in for the app's three servers (config host, code-report host, image host), on 127.0.0.1.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.solraren.mp3appx1.App;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Serves /123/apptg.php (the config file's "ks" and "zl" lists, wrapped as the app reads them),
 * /123/appup.php?id=&index= (adds one to that task's zlUseCount[index]) and images from
 * stubs/device/images. "{server}" in the config file stands for this server's address.
 */
public class StubServer {
    public static final File DIR = new File(System.getProperty("stub.dir", "stubs/device"));
    public static final List<String> HOSTS = Arrays.asList("config.appservice.example", "api.example", "images.example");

    public final HttpServer server;
    public final JsonObject config;

    public StubServer(File configFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
        config = JsonParser.parseString(text.replace("{server}", url())).getAsJsonObject();
        server.createContext("/123/apptg.php", this::sendConfig);
        server.createContext("/123/appup.php", this::countUse);
        server.createContext("/", this::sendImage);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points App.httpClient at this server in place of the hosts that the app names.
     */
    public void pointApp() {
        int port = server.getAddress().getPort();
        App.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (HOSTS.contains(url.host())) {
                url = url.newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            }
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void sendConfig(HttpExchange exchange) throws IOException {
        JsonObject inner = new JsonObject();
        inner.addProperty("ks", config.get("ks").toString());
        inner.addProperty("zl", config.get("zl").toString());
        JsonObject data = new JsonObject();
        data.addProperty("config", inner.toString());
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The id counts the tasks that are not 二维码, as the app numbers them.
     */
    synchronized void countUse(HttpExchange exchange) throws IOException {
        int id = -1;
        int index = -1;
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] kv = pair.split("=");
            if (kv[0].equals("id")) id = Integer.parseInt(kv[1]);
            if (kv[0].equals("index")) index = Integer.parseInt(kv[1]);
        }
        int n = 0;
        for (JsonElement task : config.getAsJsonArray("zl")) {
            JsonObject item = task.getAsJsonObject();
            if (item.get("appName").getAsString().equals("二维码")) continue;
            if (n++ == id && item.has("zlUseCount")) {
                JsonArray counts = item.getAsJsonArray("zlUseCount");
                counts.set(index, new JsonPrimitive(counts.get(index).getAsInt() + 1));
                send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    void sendImage(HttpExchange exchange) throws IOException {
        File file = new File(new File(DIR, "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
