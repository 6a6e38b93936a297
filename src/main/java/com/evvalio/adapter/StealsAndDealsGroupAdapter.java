/*
 * Shows promotion offer groups as list rows, each with the image loaded from GroupImageUrl and
 * GroupName as its label. Rows reuse the list_row_shop layout, and inflated views keep a holder in
 * their tag so recycled rows skip the view lookups.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.StealsAndDealsGroup.PromoOfferGroupItem;

public class StealsAndDealsGroupAdapter extends BaseListAdapter<PromoOfferGroupItem> {

    public StealsAndDealsGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StealsAndDealsGroupViewHolder holder = null;
        if (convertView == null) {
            holder = new StealsAndDealsGroupViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_shop, parent, false);
            holder.rowImageView = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.rowName = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (StealsAndDealsGroupViewHolder) convertView.getTag();
        }

        // Image and text are both rebound on each call, so a recycled row never keeps the previous
        // group's content.
        PromoOfferGroupItem group = getItem(position);
        holder.rowImageView.setImageUrl(group.GroupImageUrl);
        holder.rowName.setText(group.GroupName);

        return convertView;
    }

}
