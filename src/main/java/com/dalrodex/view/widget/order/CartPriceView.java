/*
 * Fits the shared order price layout to a cart row. After inflation it sizes both price texts from
 * a cart dimension and hides the total and the quantity. On each bind it lets the parent fill
 * every field and then puts the total price in the main price slot.
 */
package com.dalrodex.view.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dalrodex.R;
import com.dalrodex.model.order.OrderPriceDisplay;

/**
 * Display the price of an item for the current customer in the shopping cart
 */
public class CartPriceView extends OrderPriceView {
    public CartPriceView(Context context) {
        this(context, null);
    }

    public CartPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The dimension is read in pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
        // second time.
        mOrderPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cart_item_price_text_size));
        mRegularPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cart_item_price_text_size));
        mTotalPrice.setVisibility(GONE);
        mQuantity.setVisibility(GONE);
    }


    @Override
    public void setFields(OrderPriceDisplay priceInfo) {
        super.setFields(priceInfo);
        // This runs after super.setFields, so the total overwrites the discounted price the parent
        // just wrote.
        mOrderPrice.setText(priceInfo.getTotalPrice());
    }
}
