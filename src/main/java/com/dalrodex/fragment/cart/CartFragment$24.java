/*
 * Handles the result of deleting a promo code. On success it marks the item deleted and restyles
 * its row for reapplying, hiding the discount, the description and the More/Less button, then
 * reloads the cart. Any other action value leaves the row unchanged and shows nothing.
 */
package com.dalrodex.fragment.cart;

import android.view.View;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.evvalio.model.infer.PromoCodeItem;

class CartFragment$24 implements Listener<ActionResponse> {
    final PromoCodeItem item;
    final CartFragment fragment;

    CartFragment$24(CartFragment fragment, PromoCodeItem promoCodeItem) {
        this.fragment = fragment;
        this.item = promoCodeItem;
    }

    public void onResponse(ActionResponse response) {
        if (response.Action == ActionResponse.SUCCESS) {
            CartFragment$PromoRowHolder holderEx = (CartFragment$PromoRowHolder) this.fragment.promotionList.get(this.item).getTag();
            // With isDeleted set to true, the row's next tap applies the code again instead of
            // deleting it (see CartFragment$20).
            this.item.isDeleted = true;
            holderEx.MoreLessButton.setVisibility(View.GONE);
            holderEx.DeleteReapplyButton.setText(this.fragment.getString(R.string.reapply));
            holderEx.DeleteReapplyButton.setTextColor(this.fragment.getResources().getColor(R.color.ecoupon_title_text));
            holderEx.PromotionDiscount.setVisibility(View.GONE);
            holderEx.PromotionName.setTextColor(this.fragment.getResources().getColor(R.color.promotion_applied_text));
            holderEx.PromotionDescription.setVisibility(View.GONE);
            this.fragment.cartRequest();
        }
    }
}
