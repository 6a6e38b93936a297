/*
 * Lists the frequently bought items passed in the launching intent in a vertical recycler view
 * with dividers. When the adapter reports a selected item, the screen opens that product's detail
 * page. The activity is itself the adapter's action callback, which is how a selection reaches
 * selectItem.
 */
package com.dalrodex.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.adapter.product.RecommendedProductAdapter;
import com.dalrodex.adapter.product.RecommendedProductAdapter.RecommendationActions;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.view.recycler.DividerItemDecoration;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.model.FrequentlyBoughtItem;

import java.util.ArrayList;

/**
 * Screen that shows product recommendations.
 */
public class RecommendationsActivity extends SearchEnabledActivity implements RecommendationActions {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout has to be inflated into the inherited main layout before the recycler
        // view can be looked up by id below.
        getLayoutInflater().inflate(R.layout.list, mMainLayout);

        Intent intent = getIntent();
        final ArrayList<FrequentlyBoughtItem> itemList = intent.getParcelableArrayListExtra("PRODUCT_LIST_EXTRA");
        final RecommendedProductAdapter adapter = new RecommendedProductAdapter(this);
        adapter.setList(itemList);

        final RecyclerView productList = (RecyclerView) findViewById(android.R.id.list);
        productList.setItemAnimator(new DefaultItemAnimator());
        productList.addItemDecoration(new DividerItemDecoration(this));
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setAdapter(adapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen from the detail page logs the
        // screen again.
        AppTracker.trackScreen(R.string.screen_name_frequently_bought);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectItem(FrequentlyBoughtItem item) {
        Intent intent = new Intent(this, ProductDetailPageActivity.class);
        // The detail page gets both the product id and the related SKU from the selected item.
        intent.putExtra("PRODUCT_ID_EXTRA", item.ProductId);
        intent.putExtra("PRODUCT_SKU_EXTRA", item.RelatedSku);
        startActivity(intent);
    }
}
