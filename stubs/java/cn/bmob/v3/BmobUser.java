// Stand-in for the Bmob SDK's BmobUser: users kept in the local store's "_User" table, not the vendor's code.
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import cn.bmob.v3.listener.SaveListener;

public class BmobUser extends BmobObject {
    private String username;
    private String password;
    private String email;
    private Boolean emailVerified;
    private String mobilePhoneNumber;
    private Boolean mobilePhoneNumberVerified;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public Boolean getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    /**
     * Uniqueness is checked only against the local _User rows; a null username matches a stored
     * null one, since both are JSON null, so a second such sign-up gets 202.
     */
    public void signUp(Context context, SaveListener listener) {
        if (BmobStore.failOffline(listener)) {
            return;
        }
        JsonElement name = BmobStore.GSON.toJsonTree(username);
        for (JsonElement row : BmobStore.load(context, "_User")) {
            if (BmobStore.field(row.getAsJsonObject(), "username").equals(name)) {
                BmobStore.done(listener, 202, "username '" + username + "' already taken.");
                return;
            }
        }
        setCurrent(context, BmobStore.insert(context, this));
        BmobStore.done(listener, 0, null);
    }

    /** Makes the stored user with this username and password current and copies it into this object. */
    public void login(Context context, SaveListener listener) {
        if (BmobStore.failOffline(listener)) {
            return;
        }
        JsonElement name = BmobStore.GSON.toJsonTree(username);
        JsonElement pwd = BmobStore.GSON.toJsonTree(password);
        for (JsonElement e : BmobStore.load(context, "_User")) {
            JsonObject row = e.getAsJsonObject();
            if (BmobStore.field(row, "username").equals(name) && BmobStore.field(row, "password").equals(pwd)) {
                Object stored = BmobStore.GSON.fromJson(row, getClass());
                try {
                    for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
                        for (Field f : c.getDeclaredFields()) {
                            if (!Modifier.isStatic(f.getModifiers())) {
                                f.setAccessible(true);
                                f.set(this, f.get(stored));
                            }
                        }
                    }
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
                setCurrent(context, row);
                BmobStore.done(listener, 0, null);
                return;
            }
        }
        BmobStore.done(listener, 101, "username or password incorrect.");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bmob_current_user", Context.MODE_PRIVATE);
    }

    private static void setCurrent(Context context, JsonObject row) {
        JsonObject user = row.deepCopy();
        user.remove("password");
        prefs(context).edit().putString("user", user.toString()).commit();
    }

    /** The signed-in user as the given class, or null when nobody is signed in. */
    public static <T> T getCurrentUser(Context context, Class<T> cls) {
        String json = prefs(context).getString("user", null);
        return json == null ? null : BmobStore.GSON.fromJson(json, cls);
    }

    public static void logOut(Context context) {
        prefs(context).edit().remove("user").commit();
    }
}
