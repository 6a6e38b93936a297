/*
 * Replaces the base pager's images with ZoomableVolleyImageView instances and clears the inner
 * pager's padding. It routes click listeners to those images only.
 */
package com.dalrodex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalrodex.volley.widget.VolleyImageView;

/**
 * Enhanced ImagePager which provides a slightly more detailed presentation
 * option. Behaves just like ImagePager, but with zoomable images.
 */
public class ZoomableImagePager extends ImagePager {
    private View.OnClickListener mOnClickListener;

    public ZoomableImagePager(final Context context) {
        this(context, null);
    }

    public ZoomableImagePager(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImagePager(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImagePager.setPadding(0, 0, 0, 0);
    }

    @Override
    protected VolleyImageView createNewImageView() {
        // Attaches the stored listener at creation. The base class's own listener field stays null
        // here, so the base class attaches none.
        final ZoomableVolleyImageView zImageView = new ZoomableVolleyImageView(getContext());
        zImageView.setOnClickListener(mOnClickListener);
        return zImageView;
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // Does not call super, so the frame itself gets no click listener and the base class never
        // sees it. Only the image views get it, including those created later through
        // createNewImageView.
        mOnClickListener = listener;
        for (final ImageView imageView : mImageViews) {
            imageView.setOnClickListener(mOnClickListener);
        }
    }
}
