/*
 * Shows a product's retail price with a second line. That line is either the regular price struck
 * through in gray, or, when there is no regular price, the savings message rendered from HTML in
 * the sale color. The second-line field is bound after the parent binds the main price field, and
 * setFields needs both.
 */
package com.dalrodex.view.widget.product;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.model.product.PriceDisplay;

/**
 * Display the price and the special savings when available.
 */
public class EverydayLowPriceView extends PriceView {
    protected TextView mEverydayPriceDiscount;

    public EverydayLowPriceView(Context context) {
        this(context, null);
    }

    public EverydayLowPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EverydayLowPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEverydayPriceDiscount = (TextView) findViewById(R.id.product_price_line_2);
    }

    @Override
    public void setFields(PriceDisplay priceInfo) {
        mPriceText.setText(priceInfo.getRetailPrice());
        if (!TextUtils.isEmpty(priceInfo.getRegularPrice())) {
            // Add strikethrough to regular price
            SpannableString strikeMessage = new SpannableString(getResources().getString(R.string.price_everyday_low_list, priceInfo.getRegularPrice()));
            // The span runs from index 6 to the end of the formatted text, so its first six
            // characters are not struck through; the formatted text must have at least six
            // characters or setSpan throws.
            strikeMessage.setSpan(new StrikethroughSpan(), 6, strikeMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mEverydayPriceDiscount.setText(strikeMessage);
            mEverydayPriceDiscount.setTextColor(getResources().getColor(R.color.medium_gray));
        } else {
            // Without a regular price, show the savings message instead
            mEverydayPriceDiscount.setText(Html.fromHtml(priceInfo.getSavingsMessage()));
            // The two branches set different colors because the same TextView shows either
            // struck-through list text or a sale message.
            mEverydayPriceDiscount.setTextColor(getResources().getColor(R.color.sale_price_text));
        }
    }
}
