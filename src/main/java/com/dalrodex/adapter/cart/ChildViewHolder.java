/*
 * Caches the child views of one cart item row. CartAdapter fills it when it inflates the row and
 * reads it back from the view's tag when the row is recycled.
 */
package com.dalrodex.adapter.cart;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrodex.view.widget.order.OrderPriceView;
import com.dalrodex.volley.widget.VolleyImageView;

class ChildViewHolder {
    public VolleyImageView productImage;
    public TextView        productName;
    public Spinner         productQuantity;
    public TextView        productDescription;
    public TextView        giftOptionsText;
    public TextView        protectionPlanText;
    public TextView        outOfStockText;
    public Button          giftOptionsButton;
    public Button          protectionPlanButton;
    public Button          giftCardEditeButton;
    public Button          outOfStockRemoveButton;
    public OrderPriceView  priceLayout;
    public TextView        rushShippingMessage;
    /**
     * rushShippingMessageLayout is the row that shows or hides the rush-shipping message. editText
     * opens the rush shipping options when rush shipping is applied.
     */
    public LinearLayout    rushShippingMessageLayout;
    public TextView        editText;

}
