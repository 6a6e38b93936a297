package com.dalrodex.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.dalrodex.R;
import com.evvalio.babyregistry.util.BabyRegistryUtil;

/**
 * Shared frame of the product and gift card pages: a list of sections above an add button. The
 * product id and SKU come from PRODUCT_ID_EXTRA and PRODUCT_SKU_EXTRA; subclasses fill the
 * sections, the list and the button.
 */
public abstract class PDPBaseActivity extends SearchEnabledActivity {

    /**
     * Section titles, set by each subclass from its own string array.
     */
    protected String[] mProductListSections;
    protected ListView mListView;
    protected Button mAddToCartBtn;
    /**
     * 0 when the intent carries no id; the gift card page then looks its id up.
     */
    protected int mProductId;
    /**
     * Null when the page was opened without a SKU.
     */
    protected String mSku;
    protected BabyRegistryUtil brUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.product_detail_page, mMainLayout);
        mListView = (ListView) findViewById(android.R.id.list);
        mAddToCartBtn = (Button) findViewById(R.id.addToCartButton);
        mProductId = getIntent().getIntExtra("PRODUCT_ID_EXTRA", 0);
        mSku = getIntent().getStringExtra("PRODUCT_SKU_EXTRA");
        brUtil = new BabyRegistryUtil();
    }
}
