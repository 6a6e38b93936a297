package com.dalrodex.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse;
import com.dalrodex.app.CartData;
import com.evvalio.util.CartUtil;

import java.util.ArrayList;

/**
 * Rebuilds the up-sell sections in the order given by DisplayOrder. They go under the cart when it
 * has items, or under the empty-cart text when it does not.
 */
class CartFragment$11 implements Listener<com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse> {
    final CartFragment this$0;

    CartFragment$11(CartFragment this$0) {
        this.this$0 = this$0;
    }

    public void onResponse(CartUpSellResponse cartUpSellResponse) {
        // A response that arrives after the fragment is hidden is dropped, so no views are
        // touched.
        if (!this.this$0.isVisible()) {
            return;
        }
        // A null response, or a null or empty DisplayOrder, falls through to the last line and
        // hides the up-sell layout.
        if (cartUpSellResponse != null && cartUpSellResponse.DisplayOrder != null && cartUpSellResponse.DisplayOrder.length > 0) {
            boolean isRecommendationList;
            ArrayList list;
            // Only one of the two containers is shown at a time; 0 is VISIBLE and 8 is GONE.
            if (CartData.getCartQuantity() > 0) {
                this.this$0.cartUpSellLayout.setVisibility(0);
                this.this$0.cartEmptyTextLayout.setVisibility(8);
            } else {
                this.this$0.cartUpSellLayout.setVisibility(8);
                this.this$0.cartEmptyTextLayout.setVisibility(0);
            }
            this.this$0.cartUpSellLayout.clearFocus();
            this.this$0.cartEmptyTextLayout.clearFocus();
            // Both containers are emptied first so a repeated response does not stack duplicate
            // sections.
            this.this$0.cartUpSellLayout.removeAllViews();
            this.this$0.cartEmptyTextLayout.removeAllViews();
            for (String key : cartUpSellResponse.DisplayOrder) {
                View itemsView;
                // Reset for each key; only the recommendation section passes true.
                isRecommendationList = false;
                View headerView = this.this$0.mInflater.inflate(R.layout.cart_up_sell_header_layout, this.this$0.cartLayout, false);
                TextView label = (TextView) headerView.findViewById(R.id.text_view);
                Button viewAllButton = (Button) headerView.findViewById(R.id.view_all_button);
                viewAllButton.setTag(key);
                if (key.equalsIgnoreCase("RecommendationProductList")) {
                    label.setText(this.this$0.getString(R.string.recommended_items));
                    label.setTextColor(this.this$0.getResources().getColor(R.color.medium_gray));
                    viewAllButton.setVisibility(8);
                    list = cartUpSellResponse.RecommendationProductList;
                    isRecommendationList = true;
                    itemsView = CartUtil.addCartUpSellViews(this.this$0.getActivity(), list, isRecommendationList, this.this$0, this.this$0.itemListView);
                } else if (key.equalsIgnoreCase("EasyReorderItemList")) {
                    label.setText(this.this$0.getString(R.string.easy_reorder_items));
                    label.setTextColor(this.this$0.getResources().getColor(R.color.ecoupon_title_text));
                    viewAllButton.setVisibility(0);
                    list = cartUpSellResponse.EasyReorderItemList;
                    itemsView = CartUtil.addCartUpSellViews(this.this$0.getActivity(), list, isRecommendationList, this.this$0, this.this$0.itemListView);
                } else if (key.equalsIgnoreCase("SaveForLaterItemList")) {
                    label.setText(this.this$0.getString(R.string.save_for_later_items));
                    label.setTextColor(this.this$0.getResources().getColor(R.color.ecoupon_title_text));
                    viewAllButton.setVisibility(0);
                    list = cartUpSellResponse.SaveForLaterItemList;
                    itemsView = CartUtil.addCartUpSellViews(this.this$0.getActivity(), list, isRecommendationList, this.this$0, this.this$0.itemListView);
                } else {
                    list = null;
                    itemsView = CartUtil.addCartUpSellViews(this.this$0.getActivity(), list, isRecommendationList, this.this$0, this.this$0.itemListView);
                }
                // The header and items are added as a pair, so a section with no items view gets
                // no header either.
                if (itemsView != null) {
                    itemsView.setOnTouchListener(this.this$0);
                    itemsView.setTag("footer");
                    // The same cart-quantity test as above picks the container that was made
                    // visible.
                    if (CartData.getCartQuantity() > 0) {
                        this.this$0.cartUpSellLayout.addView(headerView);
                        this.this$0.cartUpSellLayout.addView(itemsView);
                    } else {
                        this.this$0.cartEmptyTextLayout.addView(headerView);
                        this.this$0.cartEmptyTextLayout.addView(itemsView);
                    }
                }
            }
            return;
        }
        this.this$0.cartUpSellLayout.setVisibility(8);
    }
}
