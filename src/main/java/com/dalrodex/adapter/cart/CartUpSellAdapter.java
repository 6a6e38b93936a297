/*
 * Binds suggested-item rows, including saved-for-later items, and turns an add-button click into
 * an add-to-cart request. getView fills a cached holder and attaches the touch listener from
 * setTouchListener and a new AddToCartClickListener. That listener calls addToCart, which builds
 * the request parameters, logs a tracking event and hands the request to the hosting activity.
 */
package com.dalrodex.adapter.cart;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.CartButtonEnabledActivity;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellItemInfo;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.util.Util;

import java.util.HashMap;

public class CartUpSellAdapter extends BaseListAdapter<CartUpSellItemInfo> {

    /**
     * Applied to every row in getView; until it is set, it is null and rows get no touch listener.
     */
    private View.OnTouchListener mTouchListener;

    public CartUpSellAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CartUpSellViewHolder holder;
        if (convertView == null) {
            holder = new CartUpSellViewHolder();
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            convertView = mInflater.inflate(R.layout.cart_up_sell_item_layout, null);
            holder.ProductIcon = (VolleyImageView) convertView.findViewById(R.id.productIcon);
            holder.ProductName = (TextView) convertView.findViewById(R.id.productName);
            holder.productName2 = (TextView) convertView.findViewById(R.id.product_name_2);
            holder.ProductPrice = (TextView) convertView.findViewById(R.id.productPrice);
            holder.addToCartButton = (Button) convertView.findViewById(R.id.add_button);
            convertView.setTag(holder);
        } else {
            holder = (CartUpSellViewHolder) convertView.getTag();
        }

        convertView.setOnTouchListener(mTouchListener);

        final CartUpSellItemInfo item = getItem(position);

        // Recommendation items hide the add button, though a click listener is still attached.
        holder.addToCartButton.setVisibility(item.isRecommendation() ? View.GONE : View.VISIBLE);
        holder.addToCartButton.setOnClickListener(new AddToCartClickListener(this, item));
        holder.ProductIcon.setImageUrl(item.getImageUrl());
        holder.ProductName.setText(item.getItemName());
        holder.productName2.setText( Html.fromHtml( item.getDescription() ) );
        holder.ProductPrice.setText(mContext.getString(R.string.formatted_price, item.getItemPrice()));
        Util.setStars(convertView, item.getStars());

        return convertView;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    /**
     * Sends sku, qty and catalogid, plus itemid for a saved-for-later item, so a saved item sends
     * four keys and any other item three. The same flag selects the tracking action and is passed
     * to the activity. The context must be a CartButtonEnabledActivity.
     */
    public void addToCart(CartUpSellItemInfo item) {
        HashMap<String, Object> params = new HashMap<>();

        boolean isSaveForLater = item instanceof CartUpSellResponse.CartSaveForLaterItem;
        if (isSaveForLater) {
            CartUpSellResponse.CartSaveForLaterItem saveForLaterItem = (CartUpSellResponse.CartSaveForLaterItem) item;
            params.put("itemid", saveForLaterItem.SaveForLaterItemId);
        }

        params.put("sku", item.getSku());
        params.put("qty", item.getQuantity());
        params.put("catalogid", item.getCatalogId());

        // The price is cast to long for the event value, so any fractional part is dropped.
        AppTracker.trackEvent(R.string.cart, isSaveForLater
                                                 ? R.string.event_action_add_to_cart_from_personalization_saved_for_later
                                                 : R.string.event_action_add_to_cart_from_personalization_easy_reorder, item
                .getSku(), (long) item.getItemPrice());

        ((CartButtonEnabledActivity) mContext).addToCartRequest(params, isSaveForLater);
    }
}
