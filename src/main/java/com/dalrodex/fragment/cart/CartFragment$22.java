/*
 * Handles the result of applying a promo code. On success it clears the input, restyles the row
 * bound to this code in promotionList as active, logs a tracking event and reloads the cart; on
 * failure it shows the server message in a dialog. Any other action value does nothing.
 */
package com.dalrodex.fragment.cart;

import android.view.View;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.util.DialogUtil;

class CartFragment$22 implements Listener<ActionResponse> {
    final PromoCodeItem item;
    final CartFragment fragment;

    CartFragment$22(CartFragment fragment, PromoCodeItem promoCodeItem) {
        this.fragment = fragment;
        this.item = promoCodeItem;
    }

    public void onResponse(ActionResponse response) {
        if (response.Action == ActionResponse.SUCCESS) {
            this.fragment.promoInputText.getText().clear();
            // The row is restyled only when promotionList is non-empty, holds a view for this item
            // and that view carries a holder tag; otherwise only the cart reload below updates the
            // screen.
            if (this.fragment.promotionList.size() > 0 && this.fragment.promotionList.get(this.item) != null && this.fragment.promotionList.get(this.item).getTag() != null) {
                CartFragment$PromoRowHolder holderEx = (CartFragment$PromoRowHolder) this.fragment.promotionList.get(this.item).getTag();
                this.item.isDeleted = false;
                holderEx.DeleteReapplyButton.setText(this.fragment.getString(R.string.delete));
                holderEx.DeleteReapplyButton.setTextColor(this.fragment.getResources().getColor(R.color.sale_price_text));
                holderEx.PromotionDiscount.setVisibility(View.VISIBLE);
                holderEx.PromotionName.setTextColor(this.fragment.getResources().getColor(R.color.sale_price_text));
                holderEx.PromotionDescription.setVisibility(View.VISIBLE);
                // Measuring again decides whether the More/Less button is needed now that the
                // description is visible again.
                this.fragment.measureTextViewLength(holderEx.PromotionDescription, holderEx.MoreLessButton);
            }
            AppTracker.trackEvent(R.string.cart, R.string.add_promo_code_from_cart, this.item.getCode(), 0L);
            this.fragment.cartRequest();
        } else if (response.Action == ActionResponse.FAIL) {
            DialogUtil.showOneButtonAlert(this.fragment.getActivity(), response.Message);
        }
    }
}
