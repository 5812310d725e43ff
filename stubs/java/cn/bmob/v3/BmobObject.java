// Stand-in for the Bmob SDK's BmobObject: records kept in a local store, not the vendor's code.
package cn.bmob.v3;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
    String objectId;
    String createdAt;
    String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void save(Context context) {
        save(context, null);
    }

    public void save(Context context, SaveListener listener) {
        if (BmobStore.failOffline(listener)) {
            return;
        }
        // The record is kept in the local store through BmobStore, not sent to the Bmob server as
        // in the SDK.
        BmobStore.insert(context, this);
        BmobStore.done(listener, 0, null);
    }

    /** Copies the set fields of this object into the stored record with that id. */
    public void update(Context context, String objectId, UpdateListener listener) {
        if (BmobStore.failOffline(listener)) {
            return;
        }
        String table = BmobStore.table(getClass());
        JsonArray rows = BmobStore.load(context, table);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (BmobStore.field(row, "objectId").equals(BmobStore.GSON.toJsonTree(objectId))) {
                JsonObject changes = BmobStore.GSON.toJsonTree(this).getAsJsonObject();
                changes.remove("objectId");
                changes.remove("createdAt");
                for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
                    row.add(c.getKey(), c.getValue());
                }
                updatedAt = BmobStore.now();
                row.addProperty("updatedAt", updatedAt);
                BmobStore.write(context, table, rows);
                BmobStore.done(listener, 0, null);
                return;
            }
        }
        BmobStore.done(listener, 101, "object not found for " + objectId + ".");
    }
}
