/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): a key-value store over the Storage given to the builder
 * (SharedPreferences by default). Each value is kept as its Gson JSON together with its class name
 * and, for a List/Set/Map, the class names of its first element (or first key and value), so get()
 * returns the same type that was put (e.g. HashMap<String, BanInfo>, ArrayList<PersonalInfo>).
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Hawk {

    private static final String TAG = "Hawk";
    /** Separates the type header from the JSON in a stored value. */
    private static final char SEPARATOR = '@';

    private static final Gson GSON = new Gson();
    private static volatile Storage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage built) {
        storage = built;
    }

    public static boolean isBuilt() {
        return storage != null;
    }

    public static <T> boolean put(String key, T value) {
        Storage s = requireStorage();
        if (value == null) {
            return s.remove(key);
        }
        return s.put(key, typeHeader(value) + SEPARATOR + GSON.toJson(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = requireStorage().get(key);
        if (stored == null) {
            return null;
        }
        int at = stored.indexOf(SEPARATOR);
        try {
            Type type = parseType(stored.substring(0, at));
            return (T) GSON.fromJson(stored.substring(at + 1), type);
        } catch (RuntimeException | ClassNotFoundException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    public static boolean contains(String key) {
        return requireStorage().contains(key);
    }

    public static boolean remove(String key) {
        return requireStorage().remove(key);
    }

    private static Storage requireStorage() {
        Storage s = storage;
        if (s == null) {
            throw new IllegalStateException("Hawk is not built. Call Hawk.init(context)...build() first.");
        }
        return s;
    }

    /** "container" or "container<element>" or "container<key,value>" (first entry's classes). */
    private static String typeHeader(Object value) {
        String container = containerName(value);
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    return container + "<" + element.getClass().getName() + ">";
                }
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    return container + "<" + e.getKey().getClass().getName() + ","
                            + e.getValue().getClass().getName() + ">";
                }
            }
        }
        return container;
    }

    /**
     * The value's class, or for a collection/map class Gson cannot create (no public no-arg
     * constructor, e.g. Arrays.asList's) the matching java.util interface.
     */
    private static String containerName(Object value) {
        Class<?> c = value.getClass();
        if (!(value instanceof Collection) && !(value instanceof Map)) {
            return c.getName();
        }
        try {
            if (Modifier.isPublic(c.getModifiers()) && Modifier.isPublic(c.getConstructor().getModifiers())) {
                return c.getName();
            }
        } catch (NoSuchMethodException ignored) {
            // falls through to the interface
        }
        if (value instanceof Map) {
            return Map.class.getName();
        }
        return (value instanceof Set ? Set.class : List.class).getName();
    }

    private static Type parseType(String header) throws ClassNotFoundException {
        int open = header.indexOf('<');
        if (open < 0) {
            return Class.forName(header);
        }
        Class<?> raw = Class.forName(header.substring(0, open));
        String[] args = header.substring(open + 1, header.length() - 1).split(",");
        Type[] types = new Type[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = Class.forName(args[i]);
        }
        return TypeToken.getParameterized(raw, types).getType();
    }
}
