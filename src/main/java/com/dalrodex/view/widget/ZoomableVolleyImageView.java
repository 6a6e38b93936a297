/*
 * Image view that attaches a helper of type d once it has a bitmap, passing itself to the helper's
 * a method. It implements the double-tap callbacks: a confirmed single tap calls the stored click
 * listener, and a double tap passes one of two of the helper's values back to it. The helper is
 * dropped on detach and rebuilt on the next bitmap.
 */
package com.dalrodex.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalrodex.volley.widget.VolleyImageView;

import uk.co.senab.photoview.d;

/**
 * VolleyImageView whose image can be zoomed; single taps are
 * forwarded to the click listener.
 */
public class ZoomableVolleyImageView extends VolleyImageView implements GestureDetector.OnDoubleTapListener {
    private d mPhotoViewAttacher;
    private View.OnClickListener mOnClickListener;

    public ZoomableVolleyImageView(final Context context) {
        this(context, null);
    }

    public ZoomableVolleyImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableVolleyImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        super.setImageBitmap(bm);
        // Created lazily on the first bitmap; later bitmaps call e() on the existing helper
        // instead of creating another.
        if (mPhotoViewAttacher == null) {
            mPhotoViewAttacher = new d(this);
            mPhotoViewAttacher.a(this); //onDoubleTap listener
        } else {
            mPhotoViewAttacher.e();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPhotoViewAttacher != null) {
            mPhotoViewAttacher.a();
            // Cleared so the next setImageBitmap builds a fresh helper.
            mPhotoViewAttacher = null;
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Only stored, not passed to super, so the listener fires through onSingleTapConfirmed
        // rather than the view's own click handling.
        mOnClickListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        boolean singleTapConfirmed = false;
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
            singleTapConfirmed = true;
        }
        // Reports the tap as handled only when a listener ran.
        return singleTapConfirmed;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        if (mPhotoViewAttacher != null) {
            final float scale = mPhotoViewAttacher.d();

            // Passes field d when the current d() value is below it, otherwise field c, with true
            // as the second argument.
            mPhotoViewAttacher.a(scale < mPhotoViewAttacher.d ? mPhotoViewAttacher.d
                    : mPhotoViewAttacher.c, true);
        }

        // Reports the double tap as handled even when no helper exists yet.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }
}
