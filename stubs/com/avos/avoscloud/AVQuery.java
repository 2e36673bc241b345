// Stand-in for the LeanCloud SDK's AVQuery (com.avos.avoscloud): a query over the rows of one class
// of the local store. Blocking calls run on the caller's thread; *InBackground callbacks are posted
// to the main Looper.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Even the *InBackground methods run the whole query, or delete, on the calling thread and only
 * then post the result, unlike the SDK, which does that work off the calling thread. So a slow
 * query here blocks whichever thread started it.
 */
public class AVQuery<T extends AVObject> {
    private final String className;
    /** Conditions: key, op ("=", ">", ">=", "<", "<="), value. */
    private final List<Object[]> conditions = new ArrayList<>();
    private String orderKey;
    private boolean descending;
    private int skip;
    private int limit = 100;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[] {key, "=", value});
        return this;
    }

    public AVQuery<T> whereGreaterThan(String key, Object value) {
        conditions.add(new Object[] {key, ">", value});
        return this;
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[] {key, ">=", value});
        return this;
    }

    public AVQuery<T> whereLessThan(String key, Object value) {
        conditions.add(new Object[] {key, "<", value});
        return this;
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[] {key, "<=", value});
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        orderKey = key;
        descending = false;
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    public AVQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a.getClass() != b.getClass() || !(a instanceof Comparable)) {
            return a.toString().compareTo(b.toString());
        }
        return ((Comparable) a).compareTo(b);
    }

    private boolean matches(Map<String, Object> row) {
        for (Object[] c : conditions) {
            Object v = row.get((String) c[0]);
            Object want = c[2];
            if (c[1].equals("=")) {
                boolean ok;
                if (want == null) {
                    ok = v == null;
                } else if (want instanceof AVObject) {
                    ok = v instanceof LocalStore.Ptr && ((LocalStore.Ptr) v).objectId.equals(((AVObject) want).objectId);
                } else if (want instanceof Number && v instanceof Number) {
                    ok = compare(v, want) == 0;
                } else {
                    ok = want.equals(v);
                }
                if (!ok) {
                    return false;
                }
            } else {
                if (!(v instanceof Date && want instanceof Date) && !(v instanceof Number && want instanceof Number)) {
                    return false;
                }
                int cmp = compare(v, want);
                if (c[1].equals(">") ? cmp <= 0 : c[1].equals(">=") ? cmp < 0 : c[1].equals("<") ? cmp >= 0 : cmp > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<Map<String, Object>> matching() {
        List<Map<String, Object>> rows = new ArrayList<>();
        LocalStore store = LocalStore.get();
        synchronized (store) {
            for (Map<String, Object> row : store.rows(className)) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
        }
        if (orderKey != null) {
            if (descending) {
                // rows of equal value: the newest first
                Collections.reverse(rows);
            }
            rows.sort((a, b) -> descending ? compare(b.get(orderKey), a.get(orderKey)) : compare(a.get(orderKey), b.get(orderKey)));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        List<Map<String, Object>> rows = matching();
        List<T> list = new ArrayList<>();
        LocalStore store = LocalStore.get();
        for (int i = skip; i < rows.size() && list.size() < limit; i++) {
            list.add((T) store.toObject(className, rows.get(i), 0));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public T get(String objectId) throws AVException {
        Map<String, Object> row = LocalStore.get().row(className, objectId);
        if (row == null) {
            throw new AVException("Object not found: " + className + " " + objectId);
        }
        return (T) LocalStore.get().toObject(className, row, 0);
    }

    public int count() throws AVException {
        return matching().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void findInBackground(final FindCallback<? super T> callback) {
        List<T> list = null;
        AVException error = null;
        try {
            list = find();
        } catch (AVException e) {
            error = e;
        }
        final List<T> l = list;
        final AVException e = error;
        LocalStore.post(() -> ((FindCallback) callback).done(l, e));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getInBackground(String objectId, final GetCallback<? super T> callback) {
        T object = null;
        AVException error = null;
        try {
            object = get(objectId);
        } catch (AVException e) {
            error = e;
        }
        final T o = object;
        final AVException e = error;
        LocalStore.post(() -> ((GetCallback) callback).done(o, e));
    }

    public void countInBackground(final CountCallback callback) {
        final int n = matching().size();
        LocalStore.post(() -> callback.done(n, null));
    }

    public void deleteAllInBackground(final DeleteCallback callback) {
        LocalStore store = LocalStore.get();
        for (Map<String, Object> row : matching()) {
            store.delete(className, (String) row.get("objectId"));
        }
        if (callback != null) {
            LocalStore.post(() -> callback.done(null));
        }
    }
}
