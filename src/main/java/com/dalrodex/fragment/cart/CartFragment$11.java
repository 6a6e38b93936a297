/*
 * Handles the cart up-sell response by rebuilding one of two containers: the up-sell layout when
 * the cart has items, or the empty-cart layout otherwise. For each key in the response's
 * DisplayOrder it inflates a header, picks the matching list and label, asks CartUtil for the item
 * views, and appends the header and then the items. Both containers are cleared first, so a later
 * response replaces the sections instead of stacking more. A missing or empty DisplayOrder hides
 * the up-sell layout instead.
 */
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

class CartFragment$11 implements Listener<com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse> {
    /**
     * Fragment whose views and inflater this callback fills; nothing is touched unless that
     * fragment is visible.
     */
    final CartFragment fragment;

    CartFragment$11(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(CartUpSellResponse cartUpSellResponse) {
        // A response that arrives while the fragment is not visible is dropped, and its views keep
        // whatever they showed before.
        if (!this.fragment.isVisible()) {
            return;
        }
        // A null response, a null DisplayOrder and a zero-length DisplayOrder all fall through to
        // hiding the up-sell layout at the end.
        if (cartUpSellResponse != null && cartUpSellResponse.DisplayOrder != null && cartUpSellResponse.DisplayOrder.length > 0) {
            boolean isRecommendationList;
            ArrayList list;
            // Only one of the two containers is shown at a time.
            if (CartData.getCartQuantity() > 0) {
                this.fragment.cartUpSellLayout.setVisibility(View.VISIBLE);
                this.fragment.cartEmptyTextLayout.setVisibility(View.GONE);
            } else {
                this.fragment.cartUpSellLayout.setVisibility(View.GONE);
                this.fragment.cartEmptyTextLayout.setVisibility(View.VISIBLE);
            }
            // Both containers are emptied on every response, including the hidden one, so rows
            // from an earlier cart state never remain in either.
            this.fragment.cartUpSellLayout.clearFocus();
            this.fragment.cartEmptyTextLayout.clearFocus();
            this.fragment.cartUpSellLayout.removeAllViews();
            this.fragment.cartEmptyTextLayout.removeAllViews();
            // DisplayOrder sets which sections appear and their top-to-bottom order; a key listed
            // twice yields two sections.
            for (String key : cartUpSellResponse.DisplayOrder) {
                View itemsView;
                // Reset for each key so that only the recommendation section passes true; the
                // reorder and saved-for-later sections pass false.
                isRecommendationList = false;
                // The cart layout is given only for layout params and the view is not attached
                // (false); it is added below only if item views come back.
                View headerView = this.fragment.mInflater.inflate(R.layout.cart_up_sell_header_layout, this.fragment.cartLayout, false);
                TextView label = (TextView) headerView.findViewById(R.id.text_view);
                Button viewAllButton = (Button) headerView.findViewById(R.id.view_all_button);
                // The section key rides on the View All button as its tag, so one click handler
                // can tell the sections apart.
                viewAllButton.setTag(key);
                // Keys are compared ignoring case. The recommendation section gets the medium gray
                // label and no View All button.
                if (key.equalsIgnoreCase("RecommendationProductList")) {
                    label.setText(this.fragment.getString(R.string.recommended_items));
                    label.setTextColor(this.fragment.getResources().getColor(R.color.medium_gray));
                    viewAllButton.setVisibility(View.GONE);
                    list = cartUpSellResponse.RecommendationProductList;
                    isRecommendationList = true;
                    itemsView = CartUtil.addCartUpSellViews(this.fragment.getActivity(), list, isRecommendationList, this.fragment, this.fragment.itemListView);
                } else if (key.equalsIgnoreCase("EasyReorderItemList")) {
                    label.setText(this.fragment.getString(R.string.easy_reorder_items));
                    label.setTextColor(this.fragment.getResources().getColor(R.color.ecoupon_title_text));
                    viewAllButton.setVisibility(View.VISIBLE);
                    list = cartUpSellResponse.EasyReorderItemList;
                    itemsView = CartUtil.addCartUpSellViews(this.fragment.getActivity(), list, isRecommendationList, this.fragment, this.fragment.itemListView);
                } else if (key.equalsIgnoreCase("SaveForLaterItemList")) {
                    label.setText(this.fragment.getString(R.string.save_for_later_items));
                    label.setTextColor(this.fragment.getResources().getColor(R.color.ecoupon_title_text));
                    viewAllButton.setVisibility(View.VISIBLE);
                    list = cartUpSellResponse.SaveForLaterItemList;
                    itemsView = CartUtil.addCartUpSellViews(this.fragment.getActivity(), list, isRecommendationList, this.fragment, this.fragment.itemListView);
                } else {
                    // An unknown key passes a null list; whatever CartUtil returns decides the
                    // outcome, and a null result drops the section.
                    list = null;
                    itemsView = CartUtil.addCartUpSellViews(this.fragment.getActivity(), list, isRecommendationList, this.fragment, this.fragment.itemListView);
                }
                // Header and items are added only as a pair; when CartUtil returns null the
                // inflated header is discarded as well.
                if (itemsView != null) {
                    itemsView.setOnTouchListener(this.fragment);
                    itemsView.setTag("footer");
                    // The same quantity check as above, so each section lands in the container
                    // that was made visible.
                    if (CartData.getCartQuantity() > 0) {
                        this.fragment.cartUpSellLayout.addView(headerView);
                        this.fragment.cartUpSellLayout.addView(itemsView);
                    } else {
                        this.fragment.cartEmptyTextLayout.addView(headerView);
                        this.fragment.cartEmptyTextLayout.addView(itemsView);
                    }
                }
            }
            return;
        }
        this.fragment.cartUpSellLayout.setVisibility(View.GONE);
    }
}
