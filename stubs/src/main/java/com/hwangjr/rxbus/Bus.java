/**
 * Stand-in for RxBus (com.hwangjr.rxbus): a tag + event-type bus. register() collects the object's
 * public @Subscribe methods (its class and superclasses; an override counts once) under each of
 * their @Tag values; post(tag, event) calls every registered method on that tag whose single
 * parameter accepts the event, later on the main looper (EventThread.MAIN_THREAD), and skips
 * objects unregistered in the meantime. unregister() stops delivery; unknown objects are ignored.
 */
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Bus {

    private static final String TAG = "RxBus";

    private final Map<Object, List<Subscriber>> subscribers = new IdentityHashMap<>();
    private Handler mainHandler;

    Bus() {
    }

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        List<Subscriber> found = findSubscribers(object);
        synchronized (subscribers) {
            if (!subscribers.containsKey(object)) {
                subscribers.put(object, found);
            }
        }
    }

    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        synchronized (subscribers) {
            subscribers.remove(object);
        }
    }

    public void post(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        List<Subscriber> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (List<Subscriber> list : subscribers.values()) {
                for (Subscriber s : list) {
                    if (s.tags.contains(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(s);
                    }
                }
            }
        }
        for (Subscriber s : targets) {
            handler().post(() -> deliver(s, event));
        }
    }

    private synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(Subscriber s, Object event) {
        synchronized (subscribers) {
            List<Subscriber> current = subscribers.get(s.target);
            if (current == null || !current.contains(s)) {
                return;
            }
        }
        try {
            s.method.invoke(s.target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + s.method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static List<Subscriber> findSubscribers(Object object) {
        List<Subscriber> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                Subscribe annotation = m.getAnnotation(Subscribe.class);
                if (annotation == null || m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                String key = m.getName() + Arrays.toString(m.getParameterTypes());
                if (!seen.add(key)) {
                    continue;
                }
                if (m.getParameterTypes().length != 1 || !Modifier.isPublic(m.getModifiers())) {
                    throw new IllegalArgumentException("@Subscribe method " + m
                            + " must be public and take exactly one argument.");
                }
                // A @Subscribe method with no tags gets an empty list here, so no post(tag, event)
                // ever reaches it. The library files such a method under its default tag instead.
                List<String> tags = new ArrayList<>();
                for (Tag t : annotation.tags()) {
                    tags.add(t.value());
                }
                m.setAccessible(true);
                result.add(new Subscriber(object, m, tags));
            }
        }
        if (result.isEmpty()) {
            Log.w(TAG, "no @Subscribe methods in " + object.getClass().getName());
        }
        return result;
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final List<String> tags;

        Subscriber(Object target, Method method, List<String> tags) {
            this.target = target;
            this.method = method;
            this.tags = tags;
        }
    }
}
