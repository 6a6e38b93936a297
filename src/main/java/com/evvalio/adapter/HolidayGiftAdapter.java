/*
 * Lists holiday gift groups in the shared list_row_shop layout, each row showing an image loaded
 * from GroupImage and the group's Group text as its label. Items come from the base adapter's
 * getItem, and recycled rows reuse the ViewHolder stored in their tag.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.holiday.Group;

public class HolidayGiftAdapter extends BaseListAdapter<Group> {

    public HolidayGiftAdapter(Context ctx) {
        super(ctx);
    }

    static final class ViewHolder {
        public VolleyImageView image;
        public TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_shop, parent, false);

            holder.image = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.name = (TextView) convertView.findViewById(android.R.id.text1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Group gr = getItem(position);
        // The image URL is set on every bind so a recycled row replaces the previous group's
        // picture.
        holder.image.setImageUrl(gr.GroupImage);
        holder.name.setText(gr.Group);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }
}
