/*
 * Toggle for one promo row: a code marked deleted is applied again, otherwise it is deleted. The
 * item is bound when the handler is made, so each row needs its own instance.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvalio.model.infer.PromoCodeItem;

class CartFragment$20 implements OnClickListener {
    final PromoCodeItem item;
    final CartFragment fragment;

    CartFragment$20(CartFragment fragment, PromoCodeItem promoCodeItem) {
        this.fragment = fragment;
        this.item = promoCodeItem;
    }

    public void onClick(View v) {
        if (this.item.isDeleted) {
            this.fragment.applyPromoCode(this.item);
        } else {
            this.fragment.deletePromoCode(this.item);
        }
    }
}
