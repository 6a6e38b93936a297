// Stand-in for the image-zoom library's attacher class, which no registry here serves. Only what
// ZoomableVolleyImageView calls: it attaches to the image view and leaves its display plain (no zoom
// gestures); a requested scale is only recorded.
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.widget.ImageView;

public class d {
    /** The smallest zoom level. */
    public float c = 1f;
    /** The middle zoom level. */
    public float d = 1.75f;

    private ImageView mImageView;
    private float mScale = 1f;

    public d(ImageView imageView) {
        mImageView = imageView;
    }

    /** Sets the double-tap listener; without gestures nothing calls it. */
    public void a(GestureDetector.OnDoubleTapListener listener) {
    }

    /** Updates after a new image: nothing to update in a plain display. */
    public void e() {
    }

    /** Detaches from the image view. */
    public void a() {
        mImageView = null;
    }

    /** The current scale. */
    public float d() {
        return mScale;
    }

    public void a(float scale, boolean animate) {
        mScale = scale;
    }
}
