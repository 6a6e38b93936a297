/*
 * Shows a swipeable row of network images with a radio-button strip as the page indicator.
 * setImageList keeps one image view and one radio button per URL, grows or shrinks both from the
 * end, and then loads each URL into its view; the adapter pages over the image view list. Paging
 * and the radio group drive each other: a checked button moves the pager to the page equal to its
 * id, and a selected page checks the matching button.
 */
package com.dalrodex.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrodex.R;
import com.dalrodex.volley.widget.VolleyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide a simple ViewPager paradigm tailored to
 * simple presentation of a non-specific list of images
 * downloaded from the network (via VolleyImageView).
 */
public class ImagePager extends FrameLayout implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private final RadioGroup mRadioGroup;
    private View.OnClickListener mClickListener;
    protected final ViewPager mImagePager;
    /**
     * Backing list for the adapter; after setImageList its size equals the URL list's.
     */
    protected final ArrayList<VolleyImageView> mImageViews = new ArrayList<VolleyImageView>();
    private List<String> mUrlList;

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so equality of view and key
            // is the test.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageViews.get(position));
        }
    };

    public ImagePager(final Context context) {
        this(context, null);
    }

    public ImagePager(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePager(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.merge_image_pager, this, true);
        // Relies on the merge layout adding the ViewPager first and the RadioGroup second.
        mImagePager = (ViewPager) getChildAt(0);
        mRadioGroup = (RadioGroup) getChildAt(1);
        mImagePager.setAdapter(mPagerAdapter);
        mImagePager.setOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public int getCurrentItem() {
        return mImagePager.getCurrentItem();
    }

    public void setCurrentItem(final int page) {
        // Goes through the radio listener, so the page index is used directly as the checked id;
        // onPageSelected then checks the matching button.
        this.onCheckedChanged(mRadioGroup, page);
    }

    protected VolleyImageView createNewImageView() {
        return new VolleyImageView(this.getContext());
    }

    public List<String> getImageList() {
        return mUrlList;
    }

    public void setImageList(List<String> newList) {
        // newList must be non-null. An equal list changes nothing, including the current page.
        if (newList.equals(mUrlList)) {
            return;
        }

        final int previousSize = mUrlList != null ? mUrlList.size() : 0;

        mUrlList = newList;
        mPagerAdapter.startUpdate(mImagePager);

        if (previousSize < mUrlList.size()) {
            // NewList has more items than previous list, add more views
            for (int ii = previousSize; ii < mUrlList.size(); ii++) {
                final VolleyImageView imageView = createNewImageView();
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (mClickListener != null) {
                    imageView.setOnClickListener(mClickListener);
                }
                mImageViews.add(imageView);
            }
            for (int ii = previousSize; ii < mUrlList.size(); ii++) {
                final RadioButton rb = new RadioButton(this.getContext());
                rb.setId(ii);
                mRadioGroup.addView(rb, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // current list has more items than newList, remove some views
            for (int ii = previousSize - 1; ii > mUrlList.size() - 1; ii--) {
                mPagerAdapter.destroyItem(mImagePager, ii, mImageViews.get(ii));
                mImageViews.remove(ii);
            }
            mRadioGroup.removeViews(mUrlList.size(), previousSize - mUrlList.size());
        }

        mPagerAdapter.finishUpdate(mImagePager);

        // Every remaining view gets its URL again, so reused views show the new list's images.
        for (int ii = 0; ii < mUrlList.size(); ii++) {
            final VolleyImageView image = mImageViews.get(ii);
            image.setImageUrl(mUrlList.get(ii));
        }

        mPagerAdapter.notifyDataSetChanged();
        // Checks the first button; if that changes the selection, onCheckedChanged moves the pager
        // to page 0.
        mRadioGroup.check(0);

        // The indicator is hidden when there are zero or one images.
        mRadioGroup.setVisibility(getImageList().size() <= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // Kept so image views created later by setImageList get the same listener.
        mClickListener = listener;
        for (final ImageView imageView : mImageViews) {
            imageView.setOnClickListener(mClickListener);
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Smooth-scrolls to the page whose index is the button id.
        mImagePager.setCurrentItem(checkedId, true);
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels) {

    }

    @Override
    public void onPageSelected(final int page) {
        mRadioGroup.check(page);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
