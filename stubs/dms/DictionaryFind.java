// Stand-in for the dms server's dictionary/find and complex/find (the real server cannot be had).
// It answers from the dictionary file stubs/dms/dictionary.json beside the drug data file.
package dms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * dictionary/find {"keyword"}: the entries whose title contains it, as [{title, content}].
 * complex/find {"keyword"}: {"dictionary": those entries, "drug": [{genericName, subDosageForm,
 * icons joined with "、", premedication, medicationProcess}] of the drugs whose name contains it}.
 */
class DictionaryFind {

    static void register(HttpServer server, String dataFile, final JSONArray drugs) throws IOException {
        final JSONArray entries = JSON.parseArray(new String(Files.readAllBytes(
                Paths.get(dataFile).resolveSibling("dictionary.json")), StandardCharsets.UTF_8));
        server.createContext("/dms/dictionary/find", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                DmsServer.reply(exchange, findEntries(entries, DmsServer.readBody(exchange).getString("keyword")));
            }
        });
        server.createContext("/dms/complex/find", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String keyword = DmsServer.readBody(exchange).getString("keyword");
                JSONArray found = new JSONArray();
                for (int i = 0; i < drugs.size(); i++) {
                    JSONObject drug = drugs.getJSONObject(i);
                    if (keyword != null && drug.getString("genericName").contains(keyword)) {
                        JSONObject item = new JSONObject();
                        for (String key : new String[] {"genericName", "subDosageForm", "premedication", "medicationProcess"}) {
                            item.put(key, drug.getString(key));
                        }
                        item.put("icons", String.join("、", drug.getJSONArray("icons").toJavaList(String.class)));
                        found.add(item);
                    }
                }
                JSONObject reply = new JSONObject();
                reply.put("dictionary", findEntries(entries, keyword));
                reply.put("drug", found);
                DmsServer.reply(exchange, reply);
            }
        });
    }

    static JSONArray findEntries(JSONArray entries, String keyword) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < entries.size(); i++) {
            if (keyword != null && entries.getJSONObject(i).getString("title").contains(keyword)) {
                found.add(entries.getJSONObject(i));
            }
        }
        return found;
    }
}
