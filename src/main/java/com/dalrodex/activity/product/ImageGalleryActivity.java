/*
 * Shows the image strings from the launching intent's list in a zoomable pager, starting on the
 * page index the intent gives. When the screen closes it returns the page the user ended on to the
 * caller. Tapping the pager closes the screen.
 */
package com.dalrodex.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalrodex.view.widget.ZoomableImagePager;

public class ImageGalleryActivity extends AppCompatActivity implements View.OnClickListener {
    private ZoomableImagePager mImagePager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePager = new ZoomableImagePager(this);

        mImagePager.setOnClickListener(this);
        setContentView(mImagePager);

        mImagePager.setImageList(getIntent().getStringArrayListExtra("ARGS_EXTRA"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the launching intent on every resume, so the pager goes back to the starting
        // index each time the screen resumes, not only on first show.
        mImagePager.setCurrentItem(getIntent().getIntExtra("INT_ID_EXTRA", 0));
    }

    @Override
    public void finish() {
        Intent data = new Intent(getIntent().getAction());
        data.putExtra("INT_ID_EXTRA", mImagePager.getCurrentItem());
        setResult(AppCompatActivity.RESULT_OK, data);

        super.finish();
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
