/*
 * Binds SubCategoryItem rows from the inherited list into a shop-style row made of an optional
 * icon and a name. Recycled rows are reused through a ViewHolder stored in each row's tag.
 */
package com.evvalio.crosssite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.crosssite.model.infer.SubCategoryItem;

public class SubCategoryItemAdapter extends BaseListAdapter<SubCategoryItem> {
    static final class ViewHolder {
        public VolleyImageView mRowIcon;
        public TextView mDescription;
    }

    public SubCategoryItemAdapter(Context context) {
        super(context);
    }

    @Override public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowLayout = convertView;

        // Only a new row is inflated and searched for its views; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            rowLayout = this.mInflater.inflate(R.layout.list_row_shop, parent, false);

            holder.mRowIcon = (VolleyImageView)rowLayout.findViewById(R.id.row_image);
            holder.mDescription = (TextView)rowLayout.findViewById(android.R.id.text1);
            rowLayout.setTag(holder);
        }
        else {
            holder = (ViewHolder)rowLayout.getTag();
        }

        SubCategoryItem item = mList.get(position);
        // A null or empty URL sets the icon to GONE so the name takes its space. Otherwise the
        // icon is made visible again, which matters when a recycled row hid it earlier.
        if (!TextUtils.isEmpty(item.getUrl())) {
            holder.mRowIcon.setVisibility(View.VISIBLE);
            holder.mRowIcon.setImageUrl(item.getUrl());
        }
        else {
            holder.mRowIcon.setVisibility(View.GONE);
        }

        holder.mDescription.setText(item.getName());

        return rowLayout;
    }
}
