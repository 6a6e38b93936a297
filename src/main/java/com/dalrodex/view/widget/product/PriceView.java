/*
 * Base for product price widgets laid out in a grid. It binds the shared main price text after
 * inflation and leaves each subclass to bind its own second line and to fill both in setFields.
 */
package com.dalrodex.view.widget.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.model.product.PriceDisplay;

/**
 * Display the price and the special savings when available.
 */
public abstract class PriceView extends GridLayout {
    protected TextView mPriceText;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each shown subclass calls super.onFinishInflate first, so this field is set before it
        // binds its own.
        mPriceText = (TextView) findViewById(R.id.product_price);
    }

    public abstract void setFields(PriceDisplay priceInfo);
}
