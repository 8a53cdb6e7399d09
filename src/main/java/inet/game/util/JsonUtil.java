/*
 * One static Gson instance, built once with the date pattern, serves every call. Gson instances
 * are thread-safe, so callers on any thread share it.
 */
package inet.game.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON of the wire payloads. Dates are written in one fixed form, whatever the machine's locale.
 */
public class JsonUtil {

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * The result is typed Object, so callers cast it to the Type they passed.
     */
    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
