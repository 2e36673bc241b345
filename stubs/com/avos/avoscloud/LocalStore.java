// Stand-in for the LeanCloud backend (com.avos.avoscloud): the local data store behind AVObject,
// AVQuery, AVUser and AVFile. Rows per class, persisted as JSON in the app's files folder.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Unlike the LeanCloud service, nothing goes over the network: every class's rows stay in memory,
 * and after each change the whole store is written to a temporary file that is then moved over
 * store.json, so a failed write leaves store.json as it was. load must run before get, which
 * throws otherwise. Rows hold Ptr and Date values. encode and decode convert app objects to and
 * from these, and toJson and fromJson convert them to and from tagged JSON maps.
 */
final class LocalStore {
    /** A pointer to a row, as the store keeps it. */
    static final class Ptr {
        final String className;
        final String objectId;

        Ptr(String className, String objectId) {
            this.className = className;
            this.objectId = objectId;
        }
    }

    private static LocalStore instance;

    final File dir;
    private final File file;
    /** class name -> objectId -> row (keys include objectId, createdAt, updatedAt). */
    private final Map<String, Map<String, Map<String, Object>>> classes = new LinkedHashMap<>();
    private String currentUserId;
    private String installationId;
    AVUser currentUser;
    AVInstallation installation;
    /** SMS codes: kind + ":" + phone -> code. */
    final Map<String, String> smsCodes = new HashMap<>();

    private LocalStore(File dir) {
        this.dir = dir;
        this.file = new File(dir, "store.json");
    }

    /** Loads the store of this app (or the seed, when it has none yet); called by AVOSCloud.initialize. */
    static synchronized void load(Context context) {
        LocalStore store = new LocalStore(new File(context.getFilesDir(), "avoscloud"));
        new File(store.dir, "files").mkdirs();
        try {
            if (store.file.exists()) {
                store.read(new String(Files.readAllBytes(store.file.toPath()), StandardCharsets.UTF_8), null);
            } else {
                File seed = seedFile();
                if (seed != null) {
                    store.read(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), seed.getParentFile());
                }
                store.persist();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot load the store " + store.file, e);
        }
        instance = store;
        if (store.currentUserId != null && store.row("_User", store.currentUserId) != null) {
            store.currentUser = (AVUser) store.toObject("_User", store.row("_User", store.currentUserId), 0);
        }
        store.installation = new AVInstallation();
        if (store.installationId != null && store.row("_Installation", store.installationId) != null) {
            store.installation.fill(store.row("_Installation", store.installationId), store, 0);
        }
    }

    /** The seed file: system property "avoscloud.seed", else stubs/seed/seed.json from the working dir or the build's base dir. */
    private static File seedFile() {
        String path = System.getProperty("avoscloud.seed");
        if (path != null) {
            return new File(path);
        }
        File seed = new File("stubs/seed/seed.json");
        if (seed.exists()) {
            return seed;
        }
        try {
            // target/classes -> project base dir
            File classes = new File(LocalStore.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            seed = new File(classes.getParentFile().getParentFile(), "stubs/seed/seed.json");
            return seed.exists() ? seed : null;
        } catch (Exception e) {
            return null;
        }
    }

    static synchronized LocalStore get() {
        if (instance == null) {
            throw new IllegalStateException("AVOSCloud.initialize has not been called");
        }
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- rows ----

    synchronized Map<String, Object> row(String className, String objectId) {
        Map<String, Map<String, Object>> rows = classes.get(className);
        return rows == null || objectId == null ? null : rows.get(objectId);
    }

    synchronized List<Map<String, Object>> rows(String className) {
        Map<String, Map<String, Object>> rows = classes.get(className);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows.values());
    }

    synchronized void delete(String className, String objectId) {
        Map<String, Map<String, Object>> rows = classes.get(className);
        if (rows != null && objectId != null) {
            rows.remove(objectId);
        }
        persist();
    }

    /** Inserts or updates the row of the object with its put fields and increments. */
    synchronized void save(AVObject o) throws AVException {
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String key : o.dirty) {
            changes.put(key, encode(o.data.get(key)));
        }
        Map<String, Map<String, Object>> rows = classes.computeIfAbsent(o.className, k -> new LinkedHashMap<>());
        Date now = new Date();
        Map<String, Object> row = o.objectId == null ? null : rows.get(o.objectId);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("objectId", o.objectId == null ? newId() : o.objectId);
            row.put("createdAt", now);
            // These insert-time status defaults, like the RemindMessage made in missedDose, are
            // done in the store itself rather than by backend logic, and they apply only when a
            // row is created.
            if (o.className.equals("Remind")) {
                row.put("status", "未完成");
            } else if (o.className.equals("RemindMessage")) {
                row.put("status", "未删除");
            }
            rows.put((String) row.get("objectId"), row);
        }
        boolean wasMissed = "漏服未通知".equals(row.get("status"));
        row.putAll(changes);
        for (Map.Entry<String, Integer> inc : o.increments.entrySet()) {
            Object old = row.get(inc.getKey());
            row.put(inc.getKey(), (old instanceof Number ? ((Number) old).intValue() : 0) + inc.getValue());
            o.data.put(inc.getKey(), row.get(inc.getKey()));
        }
        row.put("updatedAt", now);
        o.objectId = (String) row.get("objectId");
        o.createdAt = (Date) row.get("createdAt");
        o.dirty.clear();
        o.increments.clear();
        if (o.className.equals("_User") && currentUser != null && currentUser != o
                && o.objectId.equals(currentUser.objectId)) {
            currentUser.fill(row, this, 0);
        }
        if (o.className.equals("RemindDetail") && "漏服未通知".equals(changes.get("status")) && !wasMissed) {
            missedDose(row);
        }
        persist();
    }

    /** The backend's job for a missed dose: a RemindMessage to the reminder's owner. */
    private void missedDose(Map<String, Object> detail) {
        Map<String, Object> remind = detail.get("remind") instanceof Ptr
                ? row("Remind", ((Ptr) detail.get("remind")).objectId) : null;
        Object patient = remind == null ? null : remind.get("patientUser");
        Map<String, Object> friend = patient instanceof Ptr ? row("DrugFriend", ((Ptr) patient).objectId)
                : row("DrugFriend", (String) detail.get("patientUserId"));
        Object owner = detail.get("user") instanceof Ptr ? detail.get("user") : remind == null ? null : remind.get("user");
        String time = detail.get("time") instanceof Date
                ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format((Date) detail.get("time")) : "";
        String dose = str(detail.get("drugName")) + " " + str(detail.get("quantity")) + str(detail.get("unit"));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("objectId", newId());
        message.put("createdAt", new Date());
        message.put("updatedAt", message.get("createdAt"));
        message.put("status", "未删除");
        message.put("toUserId", owner instanceof Ptr ? ((Ptr) owner).objectId : null);
        if (friend == null) {
            message.put("type", "remind");
            message.put("message", "您漏服了" + time + "的" + dose);
        } else {
            message.put("type", "friend");
            message.put("drugFriendIconId", friend.get("icon") instanceof Number ? friend.get("icon") : 0);
            message.put("message", str(friend.get("name")) + "漏服了" + time + "的" + dose);
        }
        classes.computeIfAbsent("RemindMessage", k -> new LinkedHashMap<>()).put((String) message.get("objectId"), message);
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Number ? AVObject.number((Number) o) : o.toString();
    }

    synchronized void setCurrentUser(AVUser user) {
        currentUser = user;
        currentUserId = user == null ? null : user.objectId;
        persist();
    }

    synchronized void setInstallationId(String id) {
        installationId = id;
        persist();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    File fileData(String objectId) {
        return new File(new File(dir, "files"), objectId);
    }

    // ---- values: app side <-> store side ----

    /** An app value as the store keeps it: pointers for objects, ArrayList/HashMap for JSON. */
    Object encode(Object v) throws AVException {
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            if (o.objectId == null) {
                save(o);
            }
            return new Ptr(o.className, o.objectId);
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) {
                list.add(encode(e));
            }
            return list;
        }
        if (v instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            }
            return map;
        }
        return v;
    }

    /** A store value as the app sees it: pointers resolved to objects with their fields. */
    Object decode(Object v, int depth) {
        if (v instanceof Ptr) {
            Ptr p = (Ptr) v;
            // Unlike the LeanCloud service, which returns only a pointer's objectId unless the
            // query includes that key, pointers here are filled with their target's fields up to
            // three levels deep. Deeper or missing targets come back as objects that hold only
            // objectId.
            Map<String, Object> target = depth < 3 ? row(p.className, p.objectId) : null;
            if (target == null) {
                AVObject o = AVObject.create(p.className);
                o.objectId = p.objectId;
                return o;
            }
            return toObject(p.className, target, depth + 1);
        }
        if (v instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) {
                list.add(decode(e, depth));
            }
            return list;
        }
        if (v instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put(String.valueOf(e.getKey()), decode(e.getValue(), depth));
            }
            return map;
        }
        return v;
    }

    synchronized AVObject toObject(String className, Map<String, Object> row, int depth) {
        AVObject o = AVObject.create(className);
        o.fill(row, this, depth);
        return o;
    }

    // ---- JSON file ----

    private static SimpleDateFormat iso() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static Object toJson(Object v) {
        if (v instanceof Date) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("__type", "Date");
            m.put("iso", iso().format((Date) v));
            return m;
        }
        if (v instanceof Ptr) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("__type", "Pointer");
            m.put("className", ((Ptr) v).className);
            m.put("objectId", ((Ptr) v).objectId);
            return m;
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) {
                list.add(toJson(e));
            }
            return list;
        }
        if (v instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return map;
        }
        return v;
    }

    private static Object fromJson(Object v) {
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            if ("Date".equals(m.get("__type"))) {
                try {
                    return iso().parse((String) m.get("iso"));
                } catch (java.text.ParseException e) {
                    return null;
                }
            }
            if ("Pointer".equals(m.get("__type"))) {
                return new Ptr((String) m.get("className"), (String) m.get("objectId"));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                map.put(String.valueOf(e.getKey()), fromJson(e.getValue()));
            }
            return map;
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) {
                list.add(fromJson(e));
            }
            return list;
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).doubleValue();
        }
        return v;
    }

    /**
     * Reads a store file, or the seed (seedDir != null): {"classes": {class: [row...]}, ...}.
     * Seed _File rows name their bytes with "path", relative to the seed's folder.
     */
    @SuppressWarnings("unchecked")
    private void read(String text, File seedDir) throws IOException {
        Map<String, Object> json = (Map<String, Object>) fromJson(JSON.parseObject(text));
        Map<String, Object> cls = (Map<String, Object>) json.get("classes");
        Date now = new Date();
        for (Map.Entry<String, Object> c : cls.entrySet()) {
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Object r : (List<Object>) c.getValue()) {
                Map<String, Object> row = (Map<String, Object>) r;
                row.putIfAbsent("createdAt", now);
                row.putIfAbsent("updatedAt", now);
                if (seedDir != null && row.get("path") != null) {
                    Files.copy(new File(seedDir, (String) row.remove("path")).toPath(),
                            fileData((String) row.get("objectId")).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                rows.put((String) row.get("objectId"), row);
            }
            classes.put(c.getKey(), rows);
        }
        currentUserId = (String) json.get("currentUser");
        installationId = (String) json.get("installation");
    }

    private void persist() {
        Map<String, Object> json = new LinkedHashMap<>();
        Map<String, Object> cls = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, Object>>> c : classes.entrySet()) {
            cls.put(c.getKey(), toJson(new ArrayList<>(c.getValue().values())));
        }
        json.put("classes", cls);
        json.put("currentUser", currentUserId);
        json.put("installation", installationId);
        try {
            File tmp = new File(dir, "store.json.tmp");
            Files.write(tmp.toPath(), JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the store " + file, e);
        }
    }
}
