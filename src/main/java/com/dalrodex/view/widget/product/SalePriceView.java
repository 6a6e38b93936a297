/*
 * Shows a product's retail price and a second line that joins the struck-through regular price
 * with the HTML-rendered savings message. The line uses the sale color when an eCoupon or
 * promotion applies and gray otherwise, and it is hidden when there is no savings message.
 */
package com.dalrodex.view.widget.product;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.model.product.PriceDisplay;

/**
 * Display the price and the special savings when available.
 */
public class SalePriceView extends PriceView {
    protected TextView mStrikePrice;

    public SalePriceView(Context context) {
        this(context, null);
    }

    public SalePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SalePriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStrikePrice = (TextView) findViewById(R.id.product_price_line_2);
    }

    @Override
    public void setFields(PriceDisplay priceInfo) {
        mPriceText.setText(priceInfo.getRetailPrice());
        // The color is set before the visibility check, so it is applied even when the line ends
        // up hidden.
        mStrikePrice.setTextColor(priceInfo.isEcouponOrPromotion() ? getResources().getColor(R.color.sale_price_text) : getResources().getColor(R.color.medium_gray));
        if (!TextUtils.isEmpty(priceInfo.getSavingsMessage())) {
            // Show the savings below the price
            mStrikePrice.setVisibility(VISIBLE);
            String regPrice = priceInfo.getRegularPrice();
            // A space follows the regular price only when that price is non-empty. For example,
            // "$5" with savings "Save 1" gives "$5 Save 1", struck over indices 0 to 2, while an
            // empty price gives just the savings text with an empty span.
            final String formatRegprice = regPrice + (regPrice.length() > 0 ? " " : "");
            SpannableString sppanRegprice = new SpannableString(formatRegprice + Html.fromHtml(priceInfo.getSavingsMessage()));
            sppanRegprice.setSpan(new StrikethroughSpan(), 0, regPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStrikePrice.setText(sppanRegprice);
        } else {
            mStrikePrice.setVisibility(View.GONE);
        }
    }
}
