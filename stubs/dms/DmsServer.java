// Stand-in for the "dms" drug-information server that net/ApiUrls names (the real one cannot be
// had). It answers the app's POSTs from the drug data file stubs/dms/drugs.json; total/find reads
// the user's Remind/RemindDetail rows from the LeanCloud stand-in, so it needs the app's JVM.
package dms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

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
        server.createContext("/dms/total/find", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, total(readBody(exchange).getString("userid")));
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

    /**
     * The user's own reminders (no patientUser) with their doses: drugPresent holds the unfinished
     * ones, drugHistory all of them. A dose is on time when taken ("已服") by its delayTime, missed
     * when marked "漏服…"; pending doses ("未服") are not counted.
     */
    static JSONObject total(String userId) {
        JSONArray present = new JSONArray();
        JSONArray history = new JSONArray();
        try {
            AVObject user = new AVObject("_User");
            user.setObjectId(userId);
            AVQuery<AVObject> reminds = new AVQuery<>("Remind");
            reminds.whereEqualTo("user", user);
            reminds.whereEqualTo("patientUser", null);
            reminds.orderByAscending("createdAt");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            for (AVObject remind : reminds.find()) {
                AVQuery<AVObject> doses = new AVQuery<>("RemindDetail");
                doses.whereEqualTo("remind", remind);
                doses.orderByAscending("time");
                List<AVObject> details = doses.find();
                int regularly = 0, total = 0;
                TreeMap<String, Integer> missedByDay = new TreeMap<>();
                JSONArray missed = new JSONArray();
                for (AVObject detail : details) {
                    String status = detail.getString("status");
                    Date time = detail.getDate("time");
                    if (status == null || status.equals("未服") || time == null) {
                        continue;
                    }
                    total++;
                    Date actual = detail.getDate("actualTime");
                    Date deadline = detail.getDate("delayTime") != null ? detail.getDate("delayTime") : time;
                    if (status.equals("已服") && (actual == null || !actual.after(deadline))) {
                        regularly++;
                    } else if (status.startsWith("漏服")) {
                        missed.add(minute.format(time));
                        missedByDay.merge(day.format(time), 1, Integer::sum);
                    }
                }
                JSONObject missedDict = new JSONObject();
                for (String d : missedByDay.keySet()) {
                    missedDict.put(d, missedByDay.get(d) + "次");
                }
                long start = details.isEmpty() ? remind.getCreatedAt().getTime() : details.get(0).getDate("time").getTime();
                long end = details.isEmpty() ? start : details.get(details.size() - 1).getDate("time").getTime();
                String type = remind.getString("subDosageForm");
                JSONObject drug = new JSONObject();
                drug.put("drugIconId", remind.getInt("drugIconId"));
                drug.put("drugName", remind.getString("drugName"));
                drug.put("regularlyCount", regularly);
                if ("未完成".equals(remind.getString("status"))) {
                    JSONObject now = (JSONObject) drug.clone();
                    now.put("unregularlyCount", total - regularly);
                    now.put("missingDrugDict", missedDict);
                    present.add(now);
                }
                drug.put("drugType", type == null || type.isEmpty() ? "其他" : type);
                drug.put("total", total);
                drug.put("startDate", start);
                drug.put("endDate", end);
                drug.put("missingDrugArr", missed);
                history.add(drug);
            }
        } catch (Throwable e) {
            // Run on its own (no app JVM, no LeanCloud stand-in store): no statistics.
            e.printStackTrace();
        }
        JSONObject result = new JSONObject();
        result.put("drugPresent", present);
        result.put("drugHistory", history);
        return result;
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
