/*
 * Shows one order line's price in a grid. The constructor inflates the order_price layout into
 * this view, onFinishInflate caches its five text fields, and setFields fills them from an
 * OrderPriceDisplay. Subclasses use the cached fields directly, so setFields must run only after
 * onFinishInflate has bound them. The discount line comes from getPromotionOrEcouponMessage, which
 * joins the saving message, the promotions and the coupons.
 */
package com.dalrodex.view.widget.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.model.Coupon;
import com.dalrodex.api.dalrodex.model.Promotion;
import com.dalrodex.model.order.OrderPriceDisplay;

public class OrderPriceView extends GridLayout {
    protected TextView mOrderPrice;
    protected TextView mRegularPrice;
    protected TextView mTotalPrice;
    protected TextView mDiscountText;
    protected TextView mQuantity;

    public OrderPriceView(Context context) {
        this(context, null);
    }

    public OrderPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root attaches the layout's views as children, which is what
        // lets the findViewById calls in onFinishInflate find them.
        LayoutInflater.from(context).inflate(R.layout.order_price, this);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mOrderPrice = (TextView) findViewById(R.id.product_price);
        mRegularPrice = (TextView) findViewById(R.id.regular_price);
        mTotalPrice = (TextView) findViewById(R.id.total_price);
        mDiscountText = (TextView) findViewById(R.id.discount_text);
        mQuantity = (TextView) findViewById(R.id.item_quantity_text);
    }

    public void setFields(OrderPriceDisplay priceInfo) {
        mOrderPrice.setText(priceInfo.getDiscountedPrice());
        if (priceInfo.isSalePrice()) {
            mRegularPrice.setText(priceInfo.getRegularPrice());
            mRegularPrice.setVisibility(VISIBLE);
            // OR keeps the existing paint flags and adds strikethrough, so the regular price shows
            // crossed out beside the sale price.
            mRegularPrice.setPaintFlags(mRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE, unlike GONE, keeps the regular price's grid cell, so the other cells do
            // not move when there is no sale.
            mRegularPrice.setVisibility(INVISIBLE);
        }
        mTotalPrice.setText(priceInfo.getTotalPrice());
        mQuantity.setText(getResources().getString(R.string.formatted_quantity, priceInfo.getQuantity()));
        mDiscountText.setText(getPromotionOrEcouponMessage(priceInfo));
    }

    /**
     * Since some items may have multiple promos and/or ecoupons, build a string of promo/ecoupon
     * descriptions separated by new lines.
     *
     * @param priceInfo cart item that may have promotion or ecoupon
     * @return string describing promotions and ecoupons
     */
    public String getPromotionOrEcouponMessage(OrderPriceDisplay priceInfo) {
        StringBuilder discountMsg = new StringBuilder();

        // Each entry ends with a newline; for example a saving message plus one promotion gives
        // "A\nB\n", and the trim below turns that into "A\nB".
        if (!TextUtils.isEmpty(priceInfo.getOrderSavingMessage())) {
            discountMsg.append(getResources().getString(R.string.save_message, priceInfo.getOrderSavingMessage()));
            discountMsg.append("\n");
        }
        for (Promotion promotion: priceInfo.getPromotionList()) {
            discountMsg.append(getResources().getString(R.string.promo_discount_text, promotion.PromotionValue, promotion.PromotionKey)).append("\n");
        }
        for (Coupon coupon: priceInfo.getCouponList()) {
            discountMsg.append(getResources().getString(R.string.ecoupon_discount_text, coupon.CouponValue)).append("\n");
        }

        if (discountMsg.length() > 0) {
            // Only the last newline is removed, and only when something was appended, so an item
            // with no saving, promotions or coupons yields an empty string.
            discountMsg.deleteCharAt(discountMsg.length() - 1);
        }
        return discountMsg.toString();
    }
}
