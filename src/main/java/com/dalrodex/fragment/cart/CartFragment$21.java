/*
 * More/less toggle for a promo row's description. Each tap flips the holder's showFullText flag,
 * then sets the description to five lines with the less label, or back to one line with the more
 * label.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.R;

class CartFragment$21 implements OnClickListener {
    final CartFragment$PromoRowHolder holder;
    final CartFragment fragment;

    CartFragment$21(CartFragment fragment, CartFragment$PromoRowHolder promoRowHolder) {
        this.fragment = fragment;
        this.holder = promoRowHolder;
    }

    public void onClick(View v) {
        this.holder.showFullText = !this.holder.showFullText;
        if (this.holder.showFullText) {
            // Text longer than five lines stays cut off even when expanded.
            this.holder.PromotionDescription.setLines(5);
            this.holder.MoreLessButton.setText(this.fragment.getString(R.string.less));
        } else {
            this.holder.PromotionDescription.setLines(1);
            this.holder.MoreLessButton.setText(this.fragment.getString(R.string.more));
        }
    }
}
