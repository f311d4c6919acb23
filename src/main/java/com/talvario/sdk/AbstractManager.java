/*
 * Base for SDK managers that ties them to a shared Model, an event bus and SharedPreferences
 * storage. Subclasses call registerBus and unregisterBus to attach to the BusProvider bus. They
 * call checkReady to require both the main thread and a live registration before doing work.
 * Objects are kept in preferences as Gson JSON strings under keys, and results reach callers
 * through postToCallback on the main thread.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BusNotRegisteredException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public abstract class AbstractManager {
    final Model model;
    final Context context;
    /**
     * Guards registerBus and unregisterBus, so repeated calls do not register or unregister twice.
     */
    boolean registered = false;

    public AbstractManager(Model m) {
        model = m;
        context = m.getContext().getApplicationContext();
    }

    public Model getModel() {
        return model;
    }

    public void checkMainThread() {
        boolean ok = Looper.myLooper() == Looper.getMainLooper();
        if (!ok) CLog.w("AbstractManager", "checkMainThread");
        if (!ok) {
            throw new NotMainThreadException();
        }
    }

    public void checkBusRegistered() {
        if (!registered) CLog.w("AbstractManager", "checkBusRegistered");
        if (!registered) {
            throw new BusNotRegisteredException();
        }
    }

    /**
     * Runs the thread check first, so off the main thread NotMainThreadException is thrown even
     * when the bus is unregistered.
     */
    public void checkReady() {
        checkMainThread();
        checkBusRegistered();
    }

    public void registerBus() {
        if (!registered) {
            CLog.v("AbstractManager", "registering bus");
            BusProvider.getInstance().register(this);
            registered = true;
        }
    }

    public void unregisterBus() {
        if (registered) {
            CLog.v("AbstractManager", "unregistering bus");
            BusProvider.getInstance().unregister(this);
            registered = false;
        }
    }

    public void saveToJson(String tag, String key, Object what, Type type) {
        SharedPreferences.Editor edit = Sp.get().edit();
        saveToJson(tag, edit, key, what, type);
        // apply() writes asynchronously. The key is logged both by this method and by the overload
        // it calls.
        edit.apply();
        CLog.v(tag, "put k=" + key);
    }

    /**
     * Only stages the value in the given editor. The caller must apply or commit it, which lets
     * several keys be saved in one write.
     */
    public void saveToJson(String tag, SharedPreferences.Editor editor, String key, Object what, Type type) {
        Gson gson = model.getGson();
        String json = gson.toJson(what, type);
        editor.putString(key, json);
        CLog.v(tag, "put k=" + key);
    }

    public <T> T loadFromJson(String tag, String key, Type type) {
        return loadFromJson(tag, Sp.get(), key, type);
    }

    public <T> T loadFromJson(String tag, SharedPreferences sp, String key, Type type) {
        // A missing key yields null without touching Gson.
        String json = sp.getString(key, null);
        if (json == null) {
            CLog.v(tag, "loadFromJson: no value");
            return null;
        }
        Gson gson = model.getGson();
        try {
            T o = gson.fromJson(json, type);
            CLog.v(tag, "loadFromJson " + key);
            return o;
        } catch (JsonSyntaxException jse) {
            CLog.e(tag, "Could not parse " + key);
            // drop the unparseable value
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
            CLog.v(tag, "loadFromJson: json error");
            return null;
        }
    }

    public void postToCallback(final Callback callback, final Object what) {
        if (callback == null) return;
        // A null callback is ignored. On the main thread the callback runs before this returns.
        // From other threads it is queued on the Model's main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) callback.post(what);
        else {
            // post results on the main thread
            getModel().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.post(what);
                }
            });
        }
    }
}
