// Stand-in for the LeanCloud SDK's AVObject (com.avos.avoscloud): a row of the local store (LocalStore).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saves and deletes finish on the calling thread, even in saveInBackground and deleteInBackground,
 * which only post the callback once the work is done. The SDK does that work off the calling
 * thread, so a call made from the main thread blocks here but not there.
 */
public class AVObject {
    final String className;
    String objectId;
    Date createdAt;
    final Map<String, Object> data = new LinkedHashMap<>();
    final Set<String> dirty = new HashSet<>();
    final Map<String, Integer> increments = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    static AVObject create(String className) {
        if (className.equals("_User")) {
            return new AVUser();
        }
        return className.equals("_Installation") ? new AVInstallation() : new AVObject(className);
    }

    /** Takes the fields of a store row (pointers resolved up to a few levels deep). */
    void fill(Map<String, Object> row, LocalStore store, int depth) {
        data.clear();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            switch (e.getKey()) {
            case "objectId":
                objectId = (String) e.getValue();
                break;
            case "createdAt":
                createdAt = (Date) e.getValue();
                break;
            case "password":
                break;
            default:
                data.put(e.getKey(), store.decode(e.getValue(), depth));
            }
        }
    }

    /** JSON values as the store gives them back: lists as ArrayList, objects as HashMap. */
    static Object plain(Object v) {
        if (v instanceof org.json.JSONArray) {
            org.json.JSONArray a = (org.json.JSONArray) v;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(plain(a.opt(i)));
            }
            return list;
        }
        if (v instanceof org.json.JSONObject) {
            org.json.JSONObject o = (org.json.JSONObject) v;
            HashMap<String, Object> map = new HashMap<>();
            for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
                String k = it.next();
                map.put(k, plain(o.opt(k)));
            }
            return map;
        }
        if (v == org.json.JSONObject.NULL) {
            return null;
        }
        if (v instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object e : (Collection<?>) v) {
                list.add(plain(e));
            }
            return list;
        }
        if (v instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put(String.valueOf(e.getKey()), plain(e.getValue()));
            }
            return map;
        }
        return v;
    }

    static String number(Number n) {
        return n.doubleValue() == n.longValue() ? String.valueOf(n.longValue()) : n.toString();
    }

    public void put(String key, Object value) {
        data.put(key, plain(value));
        dirty.add(key);
        increments.remove(key);
    }

    public Object get(String key) {
        switch (key) {
        case "objectId":
            return objectId;
        case "createdAt":
            return createdAt;
        default:
            return data.get(key);
        }
    }

    public String getString(String key) {
        Object v = get(key);
        if (v == null || v instanceof String) {
            return (String) v;
        }
        return v instanceof Number ? number((Number) v) : v.toString();
    }

    public int getInt(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(v.toString());
    }

    public Date getDate(String key) {
        Object v = get(key);
        return v instanceof Date ? (Date) v : null;
    }

    @SuppressWarnings("rawtypes")
    public List getList(String key) {
        Object v = get(key);
        return v instanceof List ? (List) v : null;
    }

    public org.json.JSONArray getJSONArray(String key) {
        List<?> list = getList(key);
        return list == null ? null : new org.json.JSONArray(list);
    }

    @SuppressWarnings("unchecked")
    public <T extends AVFile> T getAVFile(String key) {
        Object v = get(key);
        return v instanceof AVObject ? (T) AVFile.withAVObject((AVObject) v) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object v = get(key);
        return v instanceof AVObject ? (T) v : null;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void increment(String key) {
        Object v = data.get(key);
        data.put(key, (v instanceof Number ? ((Number) v).intValue() : 0) + 1);
        if (dirty.contains(key)) {
            return;
        }
        increments.merge(key, 1, Integer::sum);
    }

    public void save() throws AVException {
        LocalStore.get().save(this);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) {
            LocalStore.post(() -> callback.done(e));
        }
    }

    public void deleteInBackground(final DeleteCallback callback) {
        LocalStore.get().delete(className, objectId);
        if (callback != null) {
            LocalStore.post(() -> callback.done(null));
        }
    }

    public static void deleteAll(Collection<? extends AVObject> objects) throws AVException {
        for (AVObject o : objects) {
            LocalStore.get().delete(o.className, o.objectId);
        }
    }
}
