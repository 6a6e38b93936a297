package com.dalrodex.fragment.cart;

import android.widget.Button;
import android.widget.TextView;

/**
 * The views of one promo row in the cart, kept as the row's tag. A top-level class under this name
 * because the CartFragment$N listeners name it so.
 */
class CartFragment$PromoRowHolder {
    /**
     * False shows the description on one line with "more", true on five lines with "less".
     */
    boolean showFullText;
    TextView PromotionName;
    TextView PromotionDiscount;
    TextView PromotionDescription;
    Button MoreLessButton;
    Button DeleteReapplyButton;
}
