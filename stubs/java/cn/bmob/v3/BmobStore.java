// Stand-in for the Bmob SDK's backend: a local JSON store in the app's files, not the vendor's code.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Each table is one JSON array in files/bmob/<table>.json in the app's private storage, read and
 * rewritten whole on every insert, where the real SDK keeps records on its server.
 */
public class BmobStore {
    static final Gson GSON = new Gson();
    static final int OFFLINE_CODE = 9016;
    static final String OFFLINE_MSG = "The network is not available,please check your network!";
    /**
     * No-network failure comes only from this flag, set through setOffline; the real SDK checks
     * the connection itself.
     */
    static boolean sOffline;
    private static final Random RANDOM = new Random();

    public static void setOffline(boolean offline) {
        sOffline = offline;
    }

    static String table(Class<?> cls) {
        return BmobUser.class.isAssignableFrom(cls) ? "_User" : cls.getSimpleName();
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> recordClass(Object listener) {
        ParameterizedType type = (ParameterizedType) listener.getClass().getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[0];
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        return sb.toString();
    }

    /** A field of a stored record; a missing field reads as JSON null. */
    static JsonElement field(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static File file(Context ctx, String table) {
        File dir = new File(ctx.getApplicationContext().getFilesDir(), "bmob");
        dir.mkdirs();
        return new File(dir, table + ".json");
    }

    static JsonArray load(Context ctx, String table) {
        File f = file(ctx, table);
        if (!f.exists()) {
            return new JsonArray();
        }
        try (Scanner in = new Scanner(f, "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static void write(Context ctx, String table, JsonArray rows) {
        try (FileOutputStream out = new FileOutputStream(file(ctx, table))) {
            out.write(rows.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Gives the object a new id and times and appends it to its table. */
    static JsonObject insert(Context ctx, BmobObject obj) {
        if (obj.objectId == null) { // a record saved with its id already set (imported data) keeps it
            obj.objectId = newId();
        }
        obj.createdAt = now();
        obj.updatedAt = obj.createdAt;
        String table = table(obj.getClass());
        JsonArray rows = load(ctx, table);
        JsonObject row = GSON.toJsonTree(obj).getAsJsonObject();
        rows.add(row);
        write(ctx, table, rows);
        return row;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** When offline, posts the no-network failure to the Save/UpdateListener and returns true. */
    static boolean failOffline(Object l) {
        if (sOffline) {
            done(l, OFFLINE_CODE, OFFLINE_MSG);
        }
        return sOffline;
    }

    /** Posts the answer to a SaveListener or UpdateListener (may be null); code 0 is success. */
    static void done(final Object l, final int code, final String msg) {
        if (l == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (l instanceof SaveListener) {
                    if (code == 0) {
                        ((SaveListener) l).onSuccess();
                    } else {
                        ((SaveListener) l).onFailure(code, msg);
                    }
                } else if (code == 0) {
                    ((UpdateListener) l).onSuccess();
                } else {
                    ((UpdateListener) l).onFailure(code, msg);
                }
            }
        });
    }
}
