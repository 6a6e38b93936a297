/*
 * Shows a list of RefinementValue items, one row per item with its Name and Value in two text
 * views of list_row_filter_item. The list given to the constructor becomes the adapter's data as
 * mList, and recycled rows reuse their ViewHolder through the view tag.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.evvalio.model.RefinementValue;

import java.util.List;

public class FilterAdapter extends BaseListAdapter<RefinementValue> {
    public FilterAdapter(Context ctx, List<RefinementValue> list) {
        super(ctx);
        mList = list;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing may depend on item ids.
        return 0;
    }

    static final class ViewHolder {
        public TextView rName;
        public TextView rValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its text views; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_filter_item, parent, false);

            holder.rName = (TextView) convertView.findViewById(R.id.refinementName_text);
            holder.rValue = (TextView) convertView.findViewById(R.id.refinementValue_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RefinementValue v = mList.get(position);
        holder.rName.setText(v.Name);
        holder.rValue.setText(v.Value);
        return convertView;
    }
}
