package com.dalrodex.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.dalrodex.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * Lazy singleton mapping drawable names to resource ids. vine_drawable_keys and vine_drawables are
 * paired by position.
 */
public class VineMarketUtil {

    private static VineMarketUtil instance;

    protected final HashMap<String, Integer> drawableMap;

    private VineMarketUtil(Context context) {
        instance = this;
        drawableMap = new HashMap<>();
        TypedArray drawables = context.getResources().obtainTypedArray(R.array.vine_drawables);
        String[] drawableNames = context.getResources().getStringArray(R.array.vine_drawable_keys);
        int i = 0;
        for(String key : drawableNames) {
            // A later duplicate key overwrites an earlier one. Entries that are not resources map
            // to -1.
            drawableMap.put(key, drawables.getResourceId(i++, -1));
        }
        drawables.recycle();
    }

    /**
     * The context is only used on the first call.
     */
    public static VineMarketUtil getInstance(Context context) {
        if(instance == null) {
            instance = new VineMarketUtil(context);
        }
        return instance;
    }

    /**
     * Takes a string and uses it to find the correct drawable, if the drawable cannot be located 0 is returned.
     * The request string is cleared of any whitespace and dashes before comparing.
     * @param key The drawable name
     * @return The id of the drawable or 0 if it could not be found
     */
    public static int getDrawableId(Context context, String key) {
        // Stored keys are not normalized, so they must already be lowercase without spaces or
        // dashes. For example, "Pinot-Noir " becomes "pinotnoir".
        key = key.replace("-", "").replace(" ", "").trim().toLowerCase(Locale.US);
        VineMarketUtil helper = getInstance(context);
        return helper.drawableMap.containsKey(key) ? helper.drawableMap.get(key) : 0;
    }


}
