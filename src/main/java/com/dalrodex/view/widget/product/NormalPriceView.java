/*
 * Shows a product's retail price with an HTML-rendered savings message below it, and hides the
 * message line entirely when the message is empty. The message field is looked up after the parent
 * binds the price field.
 */
package com.dalrodex.view.widget.product;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.model.product.PriceDisplay;

/**
 * Display the price and the special savings when available.
 */
public class NormalPriceView extends PriceView {
    private TextView mSavingMessage;

    public NormalPriceView(Context context) {
        this(context, null);
    }

    public NormalPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSavingMessage = (TextView) findViewById(R.id.product_price_line_2);
    }

    @Override
    public void setFields(PriceDisplay priceInfo) {
        mPriceText.setText(priceInfo.getRetailPrice());
        if (!TextUtils.isEmpty(priceInfo.getSavingsMessage())) {
            mSavingMessage.setVisibility(VISIBLE);
            mSavingMessage.setText(Html.fromHtml(priceInfo.getSavingsMessage()));
        } else {
            // GONE, unlike INVISIBLE, frees the second line's space, so the grid reserves nothing
            // for it.
            mSavingMessage.setVisibility(GONE);
        }
    }
}
