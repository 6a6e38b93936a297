/*
 * Renders a two-column table of rush shipping fees by item weight. Row 0 is a styled header, and
 * every other row shows one RushShippingWeightFee.
 */
package com.dalrodex.adapter.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.response.cart.RushShippingWeightFee;

public class RushShippingFeesAdapter extends BaseListAdapter<RushShippingWeightFee> {

    public RushShippingFeesAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder caches both text views, so findViewById runs only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_two_textview_item, parent, false);
            holder.itemWeightScope = ((TextView) convertView.findViewById(R.id.vaule_textview1));
            holder.rushShippingFee = ((TextView) convertView.findViewById(R.id.vaule_textview2));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row is the table header
        if (position == 0) {
            // Every style property is set explicitly, because a recycled data row may arrive with
            // the bordered style.
            holder.itemWeightScope.setBackgroundResource(R.color.orange_text);
            holder.rushShippingFee.setBackgroundResource(R.color.orange_text);

            holder.itemWeightScope.setTextColor(mContext.getResources().getColor(
                    R.color.white_text));
            holder.rushShippingFee.setTextColor(mContext.getResources().getColor(
                    R.color.white_text));

            holder.itemWeightScope.setText(mContext.getString(R.string.items_weight_total));
            holder.rushShippingFee.setText(mContext.getString(R.string.rush_shipping_frees));
        } else {
            // Row n shows mList element n, so the element at index 0 is never displayed; the
            // header occupies that row.
            RushShippingWeightFee item = mList.get(position);
            // Backgrounds and colours are reset here too, which undoes the header styling when
            // this view was recycled from row 0.
            holder.itemWeightScope.setBackgroundResource(R.drawable.rush_shipping_bottom_border);
            holder.rushShippingFee.setBackgroundResource(R.drawable.rush_shipping_bottom_border);
            holder.itemWeightScope.setTextColor(mContext.getResources().getColor(
                    R.color.content_text));
            holder.rushShippingFee.setTextColor(mContext.getResources().getColor(
                    R.color.content_text));
            
            holder.itemWeightScope.setText(item.ShippingTips);
            // The fee is shown through the formatted_price string resource, with ShippingFee as
            // its argument.
            holder.rushShippingFee.setText(mContext.getString(R.string.formatted_price,
                    item.ShippingFee));
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView itemWeightScope;
        TextView rushShippingFee;
    }
}
