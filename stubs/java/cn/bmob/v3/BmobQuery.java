// Stand-in for the Bmob SDK's BmobQuery: queries over the local store, not the vendor's code.
package cn.bmob.v3;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

public class BmobQuery<T> {
    private final Map<String, JsonElement> mWhere = new LinkedHashMap<String, JsonElement>();
    /**
     * A negative limit means no limit in this stub, unlike the Bmob SDK, which returns 10 rows by
     * default when no limit is set.
     */
    private int mLimit = -1;
    private int mSkip;
    private String mOrder;

    /** Matches records whose field has the same JSON value (type included). */
    public void addWhereEqualTo(String key, Object value) {
        mWhere.put(key, BmobStore.GSON.toJsonTree(value));
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void setSkip(int skip) {
        mSkip = skip;
    }

    /** "field" ascending, "-field" descending. */
    public void order(String order) {
        // The whole string is taken as one field name here, unlike the Bmob SDK, which also
        // accepts several comma-separated keys such as "-score,createdAt".
        mOrder = order;
    }

    private List<T> find(Context context, Class<T> cls) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : BmobStore.load(context, BmobStore.table(cls))) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> w : mWhere.entrySet()) {
                match &= BmobStore.field(e.getAsJsonObject(), w.getKey()).equals(w.getValue());
            }
            if (match) {
                hits.add(e.getAsJsonObject());
            }
        }
        if (mOrder != null) {
            final boolean desc = mOrder.startsWith("-");
            final String key = desc ? mOrder.substring(1) : mOrder;
            Collections.sort(hits, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    JsonElement x = BmobStore.field(a, key);
                    JsonElement y = BmobStore.field(b, key);
                    if (x.isJsonNull() || y.isJsonNull()) {
                        return Boolean.compare(!x.isJsonNull(), !y.isJsonNull());
                    }
                    if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) {
                        return Double.compare(x.getAsDouble(), y.getAsDouble());
                    }
                    return x.getAsString().compareTo(y.getAsString());
                }
            });
            if (desc) {
                Collections.reverse(hits);
            }
        }
        int from = Math.min(mSkip, hits.size());
        int to = mLimit < 0 ? hits.size() : Math.min(hits.size(), from + mLimit);
        List<T> result = new ArrayList<T>();
        for (JsonObject row : hits.subList(from, to)) {
            result.add(BmobStore.GSON.fromJson(row, cls));
        }
        return result;
    }

    public void findObjects(Context context, final FindListener<T> listener) {
        // The query runs at once on the caller's thread, and only the result is handed to
        // BmobStore.post, unlike the SDK, which queries the server in the background.
        final List<T> result = BmobStore.sOffline ? null : find(context, BmobStore.<T>recordClass(listener));
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onError(BmobStore.OFFLINE_CODE, BmobStore.OFFLINE_MSG);
                } else {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public void getObject(Context context, final String objectId, final GetListener<T> listener) {
        BmobQuery<T> byId = new BmobQuery<T>();
        byId.addWhereEqualTo("objectId", objectId);
        final List<T> found = BmobStore.sOffline ? null : byId.find(context, BmobStore.<T>recordClass(listener));
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    listener.onFailure(BmobStore.OFFLINE_CODE, BmobStore.OFFLINE_MSG);
                } else if (found.isEmpty()) {
                    listener.onFailure(101, "object not found for " + objectId + ".");
                } else {
                    listener.onSuccess(found.get(0));
                }
            }
        });
    }
}
