package com.valrorel.android.engine.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtil {

    /**
     * Get Network Info of the ConnectivityManager service
     * @param ctx context
     * @return network info
     */
    public static NetworkInfo getNetworkInfo(Context ctx){
        ConnectivityManager manager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active.
        return manager.getActiveNetworkInfo();
    }
}
