/*
 * Lets the user choose a protection plan length for each unit of a cart item and saves the
 * choices. createProtectItems builds one ProtectionItem per unit, filling it from the cart item's
 * existing warranties, and requests the available options for the SKU. The list adapter is set
 * only when that response arrives. The continue button commits each choice, drops units with zero
 * years, prices the rest from the options list, and updateWarranty posts them as JSON, popping the
 * back stack on success. Both requests repeat themselves after a session is retrieved, and other
 * errors are ignored.
 */
package com.dalrodex.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.model.WarrantyUpdate;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.api.dalrodex.response.warranty.WarrantyResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.adapter.pdp.WarrantyOptionsAdapter;
import com.evvalio.model.CartItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtectionPlanFragment extends Fragment {
    ArrayList<ProductItem.ProtectionItem> protectionItems;
    WarrantyOptionsAdapter mAdapter;
    ArrayList<WarrantyItem> options;
    ListView mListView;
    private ArrayList<WarrantyItem> warranties;
    private CartItem cartItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_protection_activity_layout,
                container, false);
        mListView = (ListView) v.findViewById(android.R.id.list);
        Button continueButton = (Button) v.findViewById(R.id.continue_button);
        Button detailButton = (Button) v.findViewById(R.id.detail_button);

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        HelpCenterActivity.class);
                intent.putExtra("HELPCENTER_EXTRA", 6001);
                intent.putExtra("HELP_CENTER_ALIAS",
                        getString(R.string.marquis_alias_warranty));
                intent.putExtra("TITLE_EXTRA", getString(R.string.square_trade));
                startActivity(intent);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // options stays null until the warranty options response has arrived, so continue
                // does nothing before then.
                if (options == null) {
                    return;
                }
                if (protectionItems.size() > 0) {
                    ArrayList<ProductItem.ProtectionItem> zeroWarranty = new ArrayList<ProductItem.ProtectionItem>();
                    for (ProductItem.ProtectionItem protectionItem: protectionItems){
                        // currentChoose becomes the committed choice. Units left at zero years are
                        // then removed from protectionItems itself, not from a copy.
                        protectionItem.defaultChoose = protectionItem.currentChoose;
                        if (protectionItem.defaultChoose == 0){
                            zeroWarranty.add(protectionItem);
                        }
                    }
                    protectionItems.removeAll(zeroWarranty);
                }
                ArrayList<WarrantyItem> warrantyItems = new ArrayList<WarrantyItem>();
                if (protectionItems.size() > 0) {
                    for (ProductItem.ProtectionItem protectionItem : protectionItems) {
                        WarrantyItem warranty = new WarrantyItem();
                        warranty.Item = protectionItem.item;
                        warranty.GiftWrapDetailId = protectionItem.giftWrapDetailId;
                        warranty.NumberOfYears = protectionItem.defaultChoose;
                        // The price comes from the first option with the same number of years. If
                        // no option matches, Price keeps its default from the new WarrantyItem.
                        for (WarrantyItem warrantyItem : options) {
                            if (warranty.NumberOfYears == warrantyItem.NumberOfYears) {
                                warranty.Price = warrantyItem.Price;
                                break;
                            }
                        }
                        warrantyItems.add(warranty);
                    }
                }
                // This runs even when every unit was set to zero, in which case an empty warranty
                // list is sent.
                updateWarranty(warrantyItems);
            }
        });

        createProtectItems();
        return v;
    }

    private void createProtectItems() {
        protectionItems = new ArrayList<ProductItem.ProtectionItem>();
        cartItem = getArguments().getParcelable("CART_ITEM_EXTRA");
        warranties = new ArrayList<WarrantyItem>();
        // Only additional items with a non-zero WarrantyBasketItemId count as existing warranties.
        // AdditionalItemList is iterated without a null check, so it must be present.
        for (CartItem.AdditionalItem i : cartItem.AdditionalItemList) {
            if (i.WarrantyBasketItemId != 0) {
                WarrantyItem warrantyItem = new WarrantyItem();
                warrantyItem.Item = i.WarrantyBasketItemId;
                warrantyItem.NumberOfYears = i.WarrantyNumberOfYears;
                warrantyItem.Price = i.WarrantyPrice;
                warrantyItem.GiftWrapDetailId = i.BasketGiftWrapDetailId;
                warranties.add(warrantyItem);
            }
        }

        // The request is queued before the rows are built. The response handler then reads the
        // protectionItems list filled in below.
        getWarrantyOptionsResponse(cartItem.SKU);
        // One row is made per unit of Quantity, and the i-th existing warranty fills the i-th row.
        // For example, Quantity 3 with one 2-year warranty gives rows choosing 2, then two rows
        // with the default choice.
        for (int i = 0; i < cartItem.Quantity; i++) {
            ProductItem.ProtectionItem p = new ProductItem.ProtectionItem();
            p.imageUrl = cartItem.ImageUrl;
            if (warranties.size() > i) {
                p.imageUrl = cartItem.ImageUrl;
                p.defaultChoose = warranties.get(i).NumberOfYears;
                p.currentChoose = p.defaultChoose;
                p.giftWrapDetailId = warranties.get(i).GiftWrapDetailId;
                p.item = warranties.get(i).Item;
            } else {
                p.imageUrl = cartItem.ImageUrl;
            }
            protectionItems.add(p);
        }
    }

    final void getWarrantyOptionsResponse(String sku) {
        final String sku1 = sku;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        params.put("sku", sku);
        RequestFactory.createAndExecuteSessionApiRequest(
                WarrantyResponse.class,
                R.string.api_get_warranty,
                params,
                new Response.Listener<WarrantyResponse>() {

                    @Override
                    public void onResponse(WarrantyResponse warrantyResponse) {
                        // A null response or null options leaves the list without an adapter and
                        // keeps the continue button inert.
                        if (warrantyResponse != null
                                && warrantyResponse.WarrantyOptions != null) {
                            mAdapter = new WarrantyOptionsAdapter(getActivity());
                            options = warrantyResponse.WarrantyOptions;
                            mAdapter.setList(protectionItems);
                            mAdapter.setWarrantyOptions(options);
                            mListView.setAdapter(mAdapter);
                        }
                    }
                },
                new SessionExpiredErrorListener(getActivity()) {
                    @Override
                    public void onSessionRetrieved() {
                        getWarrantyOptionsResponse(sku1);
                    }

                    // Other errors are dropped silently, so the list stays empty and continue does
                    // nothing.
                    @Override
                    public void onOtherErrorResponse(VolleyError volleyError) {

                    }

                });
    }

    public void updateWarranty(final ArrayList<WarrantyItem> warrantyItems) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        // WarrantyUpdate bundles the SKU, the chosen items and the cart item id, and the JSON is
        // sent under "warranties".
        WarrantyUpdate warrantyUpdate = new WarrantyUpdate(
                cartItem.SKU, warrantyItems, cartItem.Id);
        String updateWrap = new Gson().toJson(warrantyUpdate);
        params.put("warranties", updateWrap);
        RequestFactory.createAndExecuteSessionApiRequest(
                ActionResponse.class,
                R.string.api_update_warranty,
                params,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        // Only a success closes the screen; any other action leaves it open with
                        // no message.
                        if (response.Action == ActionResponse.SUCCESS) {
                            getFragmentManager().popBackStack();
                        }
                    }
                },
                new SessionExpiredErrorListener(getActivity()) {
                    @Override
                    public void onSessionRetrieved() {
                        updateWarranty(warrantyItems);
                    }
                    @Override
                    public void onOtherErrorResponse(VolleyError volleyError) {
                    }
                });
    }
}
