/*
 * Shows SubNavigation items as list_row_shop rows with an optional logo and a name from getName.
 * Inflated rows keep a holder in their tag so recycled rows skip the view lookups.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.SubNavigation;

public class SubNavigationAdapter extends BaseListAdapter<SubNavigation> {

    public SubNavigationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubNavigationViewHolder holder = null;
        if (convertView == null) {
            holder = new SubNavigationViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_shop, parent, false);
            holder.image = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.name = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (SubNavigationViewHolder) convertView.getTag();
        }

        SubNavigation item = getItem(position);
        // Visibility is set in both branches so a recycled row doesn't keep the previous item's
        // state; setImageUrl then runs even for an empty or null logo.
        if (TextUtils.isEmpty(item.SubNavLogo)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }
        holder.image.setImageUrl(item.SubNavLogo);
        holder.name.setText(item.getName());

        return convertView;
    }


}
