// Stand-in for the "dms" drug-information server that net/ApiUrls names (the real one cannot be
// had). It answers the app's POSTs from the drug data file stubs/dms/drugs.json.
package dms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Start: {@code main [port [data file]]} (port 8080 by default), or {@link #start(int)} from inside
 * the JVM that runs the app (port 0 picks a free port; read it from getAddress()).
 */
public class DmsServer {
    public static final String DATA_FILE = "stubs/dms/drugs.json";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("dms stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/dms/");
    }

    public static HttpServer start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        final JSONArray drugs = JSON.parseArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // dictionary/find and complex/find (branch search)
        DictionaryFind.register(server, dataFile, drugs);
        server.createContext("/dms/drug/find", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, findDrugs(drugs, readBody(exchange)));
            }
        });
        server.start();
        return server;
    }

    /** {"keyword"}: the drugs whose name contains it; {"userid","name"}: the drug of that name. */
    static JSONArray findDrugs(JSONArray drugs, JSONObject request) {
        String keyword = request.getString("keyword");
        String name = request.getString("name");
        JSONArray found = new JSONArray();
        for (int i = 0; i < drugs.size(); i++) {
            JSONObject drug = drugs.getJSONObject(i);
            String genericName = drug.getString("genericName");
            if (keyword != null ? genericName.contains(keyword) : genericName.equals(name)) {
                JSONObject item = new JSONObject();
                item.put("genericName", genericName);
                item.put("dosageForm", drug.getString("dosageForm"));
                item.put("unit", String.join("、", drug.getJSONArray("unit").toJavaList(String.class)));
                item.put("subDosageForm", drug.getString("subDosageForm"));
                item.put("icons", String.join("、", drug.getJSONArray("icons").toJavaList(String.class)));
                found.add(item);
            }
        }
        return found;
    }

    static JSONObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        JSONObject request = JSON.parseObject(body.toString("UTF-8"));
        return request == null ? new JSONObject() : request;
    }

    static void reply(HttpExchange exchange, Object json) throws IOException {
        byte[] bytes = JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
