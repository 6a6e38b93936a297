/*
 * Lets the user pick protection-plan lengths for each unit of a product, in one of two modes read
 * from the "addfrom" extra. From the product page, rows and warranty options arrive in the intent,
 * and Continue returns the choices to the caller as a result. From the cart, existing warranties
 * are rebuilt from the cart item and options are fetched from the server by SKU. In that mode
 * Continue posts the updated warranties and closes the screen on success. Each row keeps a
 * currentChoose that the adapter edits and a defaultChoose that Continue copies it into, where
 * zero years means no plan.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.model.WarrantyUpdate;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem.ProtectionItem;
import com.dalrodex.api.dalrodex.response.warranty.WarrantyResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.pdp.WarrantyOptionsAdapter;
import com.evvalio.model.CartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class AddProtectionPlanActivity extends SearchEnabledActivity{

    ListView mListView;
    WarrantyOptionsAdapter mAdapter;
    /**
     * Chosen once in onCreate from the intent and captured by the Continue handler, so the mode
     * stays fixed for this screen.
     */
    public enum AddFrom {ADD_FROM_PDP, ADD_FROM_CART}
    ArrayList<ProtectionItem> protectionItems;
    /**
     * Used only in product-page mode, where it is read from the intent and echoed back unchanged
     * in the result.
     */
    boolean hasConfirm;
    /**
     * Available plan lengths with prices. In cart mode it stays null until the options request
     * succeeds.
     */
    ArrayList<WarrantyItem> options;
    private Button continueBtn;
    /**
     * Cart mode only: first the warranties already in the cart, later rebuilt from the rows as the
     * payload for the update request.
     */
    ArrayList<WarrantyItem> Warranties;
    private CartItem cartItem;
    /**
     * Number of rows with a non-zero choice, sent back as the "plans" extra.
     */
    int totalPlans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup because both the Continue handler and createProtectItems
        // switch on it.
        final AddFrom serializableExtra = (AddFrom) getIntent().getSerializableExtra("addfrom");
        actionBar.setTitle(SiteUtil.getSiteNameBySiteIndex(currentSiteIndex));
        getLayoutInflater().inflate(R.layout.add_protection_activity_layout, mMainLayout);

        mListView = (ListView) findViewById(android.R.id.list);
        continueBtn = (Button) findViewById(R.id.continue_button);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (serializableExtra) {
                    case ADD_FROM_PDP:
                        for (ProtectionItem item : protectionItems) {
                            // Committing currentChoose into defaultChoose makes the edited choice
                            // the one the caller sees in the returned items.
                            item.defaultChoose = item.currentChoose;
                            if(item.currentChoose!=0){
                                totalPlans++;
                            }
                        }
                        // The result intent reuses the launching intent's action. The caller reads
                        // plans, haschoosed, confirm and the edited items from it.
                        Intent intent = new Intent(getIntent().getAction());
                        intent.putExtra("plans", totalPlans);
                        intent.putExtra("haschoosed", true);
                        intent.putExtra("confirm", hasConfirm);
                        intent.putParcelableArrayListExtra(
                                "items", AddProtectionPlanActivity.this.protectionItems);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case ADD_FROM_CART:
                        // Drop the items whose plan was cleared
                        if (protectionItems.size() > 0) {
                            ArrayList<ProtectionItem> temp = new ArrayList<>();
                            for (ProtectionItem item : protectionItems) {
                                item.defaultChoose = item.currentChoose;
                                if (item.defaultChoose == 0)
                                    temp.add(item);
                            }
                            // Removing after the loop avoids changing the list while iterating it.
                            // Example: rows with 1, 0 and 2 years leave two rows to send.
                            protectionItems.removeAll(temp);
                        }

                        Warranties = new ArrayList<>();
                        if (protectionItems.size() > 0) {
                            for (ProtectionItem item : protectionItems) {
                                WarrantyItem warrantyItem = new WarrantyItem();
                                warrantyItem.Item = item.item;
                                warrantyItem.GiftWrapDetailId = item.giftWrapDetailId;
                                warrantyItem.NumberOfYears = item.defaultChoose;
                                // The price comes from the first option with the same number of
                                // years, such as the 2-year option for a 2-year choice. With no
                                // match, or before options have loaded, Price is not set.
                                if (options != null)
                                for (WarrantyItem option : options) {
                                    if (warrantyItem.NumberOfYears == option.NumberOfYears) {
                                        warrantyItem.Price = option.Price;
                                        break;
                                    }
                                }
                                Warranties.add(warrantyItem);
                            }
                        }

                        // The rebuilt list is sent even when every row was cleared, in which case
                        // it is empty.
                        updateWarranty();
                        break;
                }
            }
        });
        findViewById(R.id.detail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddProtectionPlanActivity.this, HelpCenterActivity.class);
                intent.putExtra("HELPCENTER_EXTRA", HelpCenterActivity.HELPCENTER_ALIAS);
                intent.putExtra("HELP_CENTER_ALIAS", getString(R.string.marquis_alias_warranty));
                intent.putExtra("TITLE_EXTRA", getString(R.string.square_trade));
                startActivity(intent);
            }
        });
        // Runs after the listeners are set. In cart mode it also starts the options request, whose
        // callback installs the adapter.
        createProtectItems(serializableExtra);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(R.string.warranties);
    }

    private void createProtectItems(final AddFrom serializableExtra) {
        switch (serializableExtra) {
            case ADD_FROM_PDP: {
                // Product-page mode shows the list at once, since rows and options both arrive in
                // the intent.
                protectionItems = getIntent().getParcelableArrayListExtra("items");
                hasConfirm = getIntent().getBooleanExtra("confirm", false);
                options = getIntent().getParcelableArrayListExtra("options");
                mAdapter = new WarrantyOptionsAdapter(AddProtectionPlanActivity.this);
                mAdapter.setList(protectionItems);
                mAdapter.setWarrantyOptions(options);
                mListView.setAdapter(mAdapter);
            }
            break;
            case ADD_FROM_CART:
                protectionItems = new ArrayList<>();
                cartItem = getIntent().getParcelableExtra("cartitem");
                Warranties = new ArrayList<>();
                for (CartItem.AdditionalItem additionalItem : cartItem.AdditionalItemList) {
                    // Reading stops at the first additional item with neither warranty years nor a
                    // gift-wrap detail id, and later items are not looked at.
                    if(additionalItem.WarrantyNumberOfYears==0 && additionalItem.BasketGiftWrapDetailId == 0)
                        break;
                    WarrantyItem info = new WarrantyItem();
                    info.Item = additionalItem.WarrantyBasketItemId;
                    info.NumberOfYears = additionalItem.WarrantyNumberOfYears;
                    info.Price = additionalItem.WarrantyPrice;
                    info.GiftWrapDetailId = additionalItem.BasketGiftWrapDetailId;
                    Warranties.add(info);
                }

                // Sorting by item id sets the order in which existing warranties are matched to
                // rows below.
                Collections.sort(Warranties, new WarrantItemComparator());
                getWarrantyOptionsResponse(cartItem.SKU);

                // One protection row per unit in the cart, prefilled with any existing warranty
                for (int i = 0; i < cartItem.Quantity; i++) {
                    ProtectionItem info = new ProtectionItem();
                    info.imageUrl = cartItem.ImageUrl;
                    // Row i takes the i-th sorted warranty if there is one. Example: quantity 3
                    // with two warranties prefills rows 0 and 1, and row 2 gets only the image.
                    if (Warranties.size() > i) {
                        info.imageUrl = cartItem.ImageUrl;
                        info.defaultChoose = Warranties.get(i).NumberOfYears;
                        info.currentChoose = info.defaultChoose;
                        info.giftWrapDetailId = Warranties.get(i).GiftWrapDetailId;
                        info.item = Warranties.get(i).Item;
                    } else
                        info.imageUrl = cartItem.ImageUrl;
                    protectionItems.add(info);
                }
                break;
        }
    }


    /**
     * Fetches the plan options for the SKU. A response with options builds a new adapter over the
     * current rows, and a recovered session repeats the same request.
     */
    final void getWarrantyOptionsResponse(final String sku) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        params.put("sku", sku);
        RequestFactory.createAndExecuteSessionApiRequest(
                WarrantyResponse.class,
                R.string.api_get_warranty,
                params,
                new Response.Listener<WarrantyResponse>() {
                    @Override
                    public void onResponse(WarrantyResponse response) {
                        if (response != null && response.WarrantyOptions != null) {
                            mAdapter = new WarrantyOptionsAdapter(AddProtectionPlanActivity.this);
                            options = response.WarrantyOptions;
                            mAdapter.setList(protectionItems);
                            mAdapter.setWarrantyOptions(options);
                            mListView.setAdapter(mAdapter);
                        }
                    }
                }, new SessionExpiredErrorListener(AddProtectionPlanActivity.this) {
                    @Override
                    public void onSessionRetrieved() {
                        getWarrantyOptionsResponse(sku);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Posts the cart item's SKU with the Warranties list, serialised by Gson, under "warranties".
     * It needs cartItem, so it applies only in cart mode. The progress dialog is cleared when a
     * response arrives, only an Action of zero closes the screen, and a recovered session reruns
     * the whole call.
     */
    public void updateWarranty() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        params.put("warranties", new Gson().toJson(new WarrantyUpdate(cartItem.SKU, Warranties)));
        RequestFactory.createAndExecuteSessionApiRequest(
                ActionResponse.class,
                R.string.api_update_warranty,
                params,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        dismissProgress();
                        if (response.Action == 0) {
                            finish();
                        }
                    }
                }, new SessionExpiredErrorListener(AddProtectionPlanActivity.this) {
                    @Override
                    public void onSessionRetrieved() {
                        updateWarranty();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }


    public class WarrantItemComparator implements Comparator<WarrantyItem> {

        @Override
        public int compare(final WarrantyItem lhs, final WarrantyItem rhs) {
            // Orders ascending by item id, using comparisons so that equal ids give zero.
            return lhs.Item > rhs.Item ? 1 : (lhs.Item < rhs.Item ? -1 : 0);
        }
    }

}
