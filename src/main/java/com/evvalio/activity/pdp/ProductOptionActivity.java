/*
 * Shows a list of product variants from the intent and returns the one the user taps. onCreate
 * picks a mode from boolean extras in a fixed order: choose option, color, attribute 1, attribute
 * 2, otherwise size. Color mode removes entries whose PDP color repeats an earlier entry. Size
 * mode keeps only entries whose color matches the passed product. The list is filtered in place
 * and shared with the click listener, so a tapped position indexes the same list the adapter
 * shows. A tap returns the SKU and product id with RESULT_OK.
 */
package com.evvalio.activity.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.pdp.ProductItemHelper;
import com.evvalio.adapter.pdp.ProductDetailOptionAdapter;
import com.evvalio.adapter.pdp.ProductDetailOptionAdapter.ChooseOption;

import java.util.ArrayList;

public class ProductOptionActivity extends SearchEnabledActivity {

    private boolean showOos;
    /**
     * Filtered in place before the adapter receives it; the adapter and itemClickListenter read
     * the same instance.
     */
    ArrayList<ProductItem> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
        final Bundle bundle = getIntent().getExtras();
        listdata = bundle.getParcelableArrayList("optionList");
        showOos = getIntent().getBooleanExtra("showOos",false);
        ChooseOption option = null;
        // Flags are checked in order and the first true one wins; if none is set, size mode is
        // used.
        if (bundle.getBoolean("isChooseOption")) {
            option = ChooseOption.CHOOSEOPTION;
        } else if (bundle.getBoolean("isChooseColor")) {
            option = ChooseOption.CHOOSECOLOR;
            // The first item of each color is kept. Example: Red, Blue, Red, Blue becomes Red,
            // Blue.
            sortForColor(listdata);
        } else if (bundle.getBoolean("isChooseAttr1")) {
            option = ChooseOption.CHOOSEATTR_1;
        } else if (bundle.getBoolean("isChooseAttr2")) {
            option = ChooseOption.CHOOSEATTR_2;
        } else {
            option = ChooseOption.CHOOSESIZE;
            // The current product supplies the color that the size list is filtered by.
            ProductItem product = bundle.getParcelable("PRODUCT_ITEM_EXTRA");
            sortForSize(listdata, product);
        }

        ListView listview = (ListView) this.findViewById(android.R.id.list);
        ProductDetailOptionAdapter adapter = new ProductDetailOptionAdapter(this,
                option,
                bundle.getInt("templateId", 0));
        adapter.setList(listdata);
        adapter.setShowOos(showOos);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListenter);
        actionBar.setTitle(getIntent().getExtras().getString("TITLE_EXTRA"));
    }

    private void sortForColor(ArrayList<ProductItem> listdata) {
        if (listdata != null) {
            // The bound uses the current size, so it shrinks as duplicates are removed.
            for (int i = 0; i < listdata.size() - 1; i++) {
                String pcolor = ProductItemHelper.getPDPColor(listdata.get(i));
                for (int j = i + 1; j < listdata.size(); j++) {
                    // TextUtils.equals treats two null colors as equal, so only one item without a
                    // color survives.
                    if (TextUtils.equals(ProductItemHelper.getPDPColor(listdata.get(j)), pcolor)) {
                        listdata.remove(j);
                        // Stepping back after a removal keeps the next item, which has shifted
                        // into index j, from being skipped.
                        j--;
                    }
                }
            }
        }
    }

    /**
     * Entries with a null color are kept. Example: selected Red with items Red-S, Blue-S and one
     * without a color gives Red-S and the colorless item.
     */
    private void sortForSize(ArrayList<ProductItem> listdata, ProductItem selectProduct) {
        if (listdata != null && selectProduct != null && listdata.size() != 0) {
            try {
                for (int i = 0; i < listdata.size(); i++) {
                    String pcolor = ProductItemHelper.getPDPColor(listdata.get(i));
                    if (pcolor != null && !pcolor.equals(ProductItemHelper.getPDPColor(selectProduct))) {
                        listdata.remove(i);
                        i--;
                    }
                }
            } catch (Exception e) {
                // On an exception the list stays partly filtered and the screen still opens.
                AppLogger.logException(e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppTracker.trackScreen(R.string.screen_name_product_options);
    }

    public AdapterView.OnItemClickListener itemClickListenter = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view,
                                final int position, final long id) {

            // The result reuses the caller's intent action and carries the tapped item's SKU and
            // product id back.
            Intent resultIntent = new Intent(getIntent().getAction());
            resultIntent.putExtra("PRODUCT_SKU_EXTRA", listdata.get(position).SKU);
            resultIntent.putExtra("PRODUCT_ID_EXTRA", listdata.get(position).ProductId);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };
}
