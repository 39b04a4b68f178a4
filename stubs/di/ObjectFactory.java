// Stand-in for the PhonePe SDK's object factory: the app context, the app's signature, and one instance per class.
package di;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ObjectFactory {
    public static Context appContext;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public static String getPackageSignature() {
        return "";
    }

    public <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
