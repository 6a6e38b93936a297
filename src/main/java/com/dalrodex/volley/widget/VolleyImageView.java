/*
 * Network-backed image view that loads only URLs containing "http", always through the
 * application's shared Volley image loader.
 */
package com.dalrodex.volley.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.dalrodex.app.DalrodexApplication;

public class VolleyImageView extends NetworkImageView {
    public VolleyImageView(Context context) {
        this(context, null);
    }

    public VolleyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // A null or non-http URL is ignored, so the view keeps whatever it showed before.
        if(url!=null && url.contains("http")) {
            super.setImageUrl(url, DalrodexApplication.getVolleyImageLoader());
        }
    }
}
