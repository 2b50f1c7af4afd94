package app.util;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson conversions and the plain-text share sheet.
 */
public class AppUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Reads a JSON object of string values into a new map that the caller may change. Null or
     * empty JSON gives an empty map.
     */
    public static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map != null ? map : new HashMap<String, String>();
    }

    /**
     * Opens the system chooser to share the text.
     */
    public static void shareText(Context context, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
