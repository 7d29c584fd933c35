/*
 * Provides one process-wide Components instance that pairs an event bus with an executor, and
 * chooses it once when the class loads. The static block uses reflection to look for an Android
 * main looper. Only if one exists does it build AndroidComponentsImpl through its public
 * no-argument constructor; otherwise instance stays null.
 */
package app.components;

import ie0.e;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect.a0_2;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class Components {

    /**
     * This is null when no main looper is found or when construction fails, so callers must check
     * it before use.
     */
    public static final Components instance;

    public final e eventBus;
    public final b7.a_2 executor;

    public Components(a0_2 eventBus, b7.a_2 executor) {
        this.eventBus = eventBus;
        this.executor = executor;
    }

    // The Android implementation is only created when a main looper is available.
    static {
        Components components = null;
        boolean hasAndroidLooper = false;
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null);
            hasAndroidLooper = mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            // not running on Android
        }
        if (hasAndroidLooper) {
            try {
                // Any Throwable here, including linkage errors from a missing class, leaves
                // components null instead of failing class initialization.
                components = (Components) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable t) {
                // AndroidComponentsImpl not available
            }
        }
        instance = components;
    }
}
