/*
 * Lists cart items that can take rush shipping. Each row has an image, a weight, an optional
 * gift-wrap and protection-plan note, and a checkbox. Ticking a checkbox writes IsRushShipping
 * directly onto the item and notifies the host activity, which must be a
 * RushShippingOptionActivity. getBasketItemIds later collects the ticked items' BasketItemId
 * values into one comma-separated string.
 */
package com.dalrodex.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.cart.RushShippingOptionActivity;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.response.cart.RushShippingItem;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.util.PriceUtils;

public class RushShippingOptionAdapter extends BaseListAdapter<RushShippingItem> {

    public RushShippingOptionAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.rush_shipping_option_item, viewGroup, false);
            holder.weightTextView = ((TextView) view.findViewById(R.id.text_view_5));
            holder.descriptionTextView = ((TextView) view.findViewById(R.id.text_view_4));
            holder.checkBox = ((CheckBox) view.findViewById(R.id.row_checkbox));
            holder.imageView = (VolleyImageView) view.findViewById(R.id.image_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final RushShippingItem item = mList.get(i);

        holder.imageView.setImageUrl(item.ImageUrl2);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The weight goes through PriceUtils.formatPrice, and then " lbs" is appended.
        holder.weightTextView.setText(PriceUtils.formatPrice(item.Weight) + " lbs");
        holder.checkBox.setTag(i);
        if (Integer.valueOf(i).equals(holder.checkBox.getTag())) {
            // setChecked runs while the listener from this view's previous binding is still
            // attached. That listener captured the old index, which no longer matches the tag just
            // set, so it leaves the old item's flag alone.
            holder.checkBox.setChecked(item.IsRushShipping);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignore callbacks from a recycled view bound to another row
                if (Integer.valueOf(i).equals(buttonView.getTag())) {
                    item.IsRushShipping = isChecked;
                    ((RushShippingOptionActivity) mContext).onRushShippingItemSelect();
                }
            }
        });
        // The description line is hidden when getDescription returns an empty string, which
        // happens when the item has neither gift wrap nor a protection plan.
        holder.descriptionTextView
                .setVisibility(TextUtils.isEmpty(getDescription(item)) ?
                        View.GONE :
                        View.VISIBLE);
        holder.descriptionTextView.setText(getDescription(item));

        return view;
    }

    /**
     * Ticked items with BasketItemId 12 and 34 give "12,34,", and the substring drops the final
     * comma to leave "12,34". With nothing ticked, the result is an empty string.
     */
    public String getBasketItemIds() {
        StringBuilder builder = new StringBuilder();
        for (RushShippingItem item : mList) {
            if (item.IsRushShipping) {
                builder.append(item.BasketItemId).append(",");
            }
        }
        return builder.substring(0, builder.length() > 0 ? builder.length() - 1 : 0);
    }

    /**
     * Gift wrap alone gives item_has(gift_wrap_add), and adding a warranty appends the "and"
     * string plus year_protection_plan with ProtectYear. A warranty alone wraps
     * year_protection_plan in item_has, and neither flag gives an empty string.
     */
    private String getDescription(RushShippingItem item) {
        StringBuilder builder = new StringBuilder();
        if (item.IsGiftWrap) {
            builder.append(mContext.getString(R.string.item_has, mContext.getString(R.string.gift_wrap_add)));
            if (item.IsWarrantied) {
                builder.append(mContext.getString(R.string.and))
                        .append(mContext.getString(R.string.year_protection_plan, item.ProtectYear));
            }
        } else {
            if (item.IsWarrantied) {
                builder.append(mContext.getString(R.string.item_has, mContext.getString(R.string.year_protection_plan, item.ProtectYear)));
            }
        }
        return builder.toString();
    }
    
    static final class ViewHolder {

        VolleyImageView imageView;
        TextView weightTextView;
        TextView descriptionTextView;
        CheckBox checkBox;
    }

}
