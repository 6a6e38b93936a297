package com.dalrodex.fragment.cart;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.util.DialogUtil;

/**
 * Action 0 means applied and Action 1 shows the server message; any other Action value does
 * nothing.
 */
class CartFragment$22 implements Listener<ActionResponse> {
    final PromoCodeItem val$item;
    final CartFragment this$0;

    CartFragment$22(CartFragment this$0, PromoCodeItem promoCodeItem) {
        this.this$0 = this$0;
        this.val$item = promoCodeItem;
    }

    public void onResponse(ActionResponse response) {
        if (response.Action == 0) {
            this.this$0.promoInputText.getText().clear();
            // The row is restyled only if this item already has a row with a holder tag. A code
            // without one just gets the tracking and the cart reload.
            if (this.this$0.promotionList.size() > 0 && this.this$0.promotionList.get(this.val$item) != null && this.this$0.promotionList.get(this.val$item).getTag() != null) {
                CartFragment$PromoRowHolder holderEx = (CartFragment$PromoRowHolder) this.this$0.promotionList.get(this.val$item).getTag();
                this.val$item.isDeleted = false;
                holderEx.DeleteReapplyButton.setText(this.this$0.getString(R.string.delete));
                holderEx.DeleteReapplyButton.setTextColor(this.this$0.getResources().getColor(R.color.sale_price_text));
                holderEx.PromotionDiscount.setVisibility(0);
                holderEx.PromotionName.setTextColor(this.this$0.getResources().getColor(R.color.sale_price_text));
                holderEx.PromotionDescription.setVisibility(0);
                // The description is visible again, so this re-checks whether the more/less button
                // is needed.
                this.this$0.measureTextViewLength(holderEx.PromotionDescription, holderEx.MoreLessButton);
            }
            AppTracker.trackEvent(R.string.cart, R.string.add_promo_code_from_cart, this.val$item.getCode(), 0L);
            // Reloads the cart so the totals reflect the applied promo.
            this.this$0.cartRequest();
        } else if (response.Action == 1) {
            DialogUtil.showOneButtonAlert(this.this$0.getActivity(), response.Message);
        }
    }
}
