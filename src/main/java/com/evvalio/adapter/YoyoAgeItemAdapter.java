/*
 * Shows age entries as list_row_shop rows with an optional icon and the Age text as the label.
 * Inflated rows keep a holder in their tag so recycled rows skip the view lookups.
 */
package com.evvalio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.crosssite.YoyoAgeResponse.YoyoAgeItem;
import com.dalrodex.volley.widget.VolleyImageView;

public class YoyoAgeItemAdapter extends BaseListAdapter<YoyoAgeItem> {

    public YoyoAgeItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YoyoAgeItemViewHolder holder = null;
        if (convertView == null) {
            holder = new YoyoAgeItemViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_shop, parent, false);
            holder.mIconImg = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.mNameTxt = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (YoyoAgeItemViewHolder) convertView.getTag();
        }

        // Reads mList directly rather than through getItem.
        YoyoAgeItem yoyoAgeItem = mList.get(position);

        // The image is loaded only for a non-empty ImgUrl; visibility is reset in both branches so
        // recycled rows stay correct.
        if (!TextUtils.isEmpty(yoyoAgeItem.ImgUrl)) {
            holder.mIconImg.setVisibility(View.VISIBLE);
            holder.mIconImg.setImageUrl(yoyoAgeItem.ImgUrl);
        } else {
            holder.mIconImg.setVisibility(View.GONE);
        }
        holder.mNameTxt.setText(yoyoAgeItem.Age);

        return convertView;
    }
}
