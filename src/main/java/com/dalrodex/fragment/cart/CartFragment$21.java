package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.R;

class CartFragment$21 implements OnClickListener {
    final CartFragment$PromoRowHolder val$holder;
    final CartFragment fragment;

    CartFragment$21(CartFragment fragment, CartFragment$PromoRowHolder promoRowHolder) {
        this.fragment = fragment;
        this.val$holder = promoRowHolder;
    }

    /**
     * The expanded state lives in the holder's showFullText. Expanded shows five lines with
     * "less"; collapsed shows one line with "more".
     */
    public void onClick(View v) {
        CartFragment$PromoRowHolder promoRowHolder = this.val$holder;
        promoRowHolder.showFullText = !promoRowHolder.showFullText;
        if (this.val$holder.showFullText) {
            this.val$holder.PromotionDescription.setLines(5);
            this.val$holder.MoreLessButton.setText(this.fragment.getString(R.string.less));
        } else {
            this.val$holder.PromotionDescription.setLines(1);
            this.val$holder.MoreLessButton.setText(this.fragment.getString(R.string.more));
        }
    }
}
