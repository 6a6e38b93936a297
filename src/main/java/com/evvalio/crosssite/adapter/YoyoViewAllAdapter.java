/*
 * Shows a flat list of FirstClass entries in which clickable entries appear as ordinary rows and
 * non-clickable ones as section titles. The isClickAble flag decides both whether a row is enabled
 * and which of its two text views is visible, so title rows cannot be selected.
 */
package com.evvalio.crosssite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrodex.R;
import com.evvalio.crosssite.activity.YoyoViewAllActivity.FirstClass;

import java.util.List;

public class YoyoViewAllAdapter extends BaseAdapter {
    private List<FirstClass> list;
    private Context context;

    public YoyoViewAllAdapter(Context context, List<FirstClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, which is what lets title
        // rows be skipped.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return list.get(position).isClickAble;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FirstClass fc = list.get(position);
        // A new row is inflated and its two text views are cached in a ViewHolder; a recycled row
        // reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_no_icon_2, null);
            holder.text = (TextView) convertView.findViewById(R.id.rowDesc);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every bind because a recycled row may last have shown the other
        // kind; the text goes into whichever view is visible.
        if (fc.isClickAble) {
            holder.text.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.text.setText(fc.first);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            holder.titleText.setText(fc.first);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView text;
        public TextView titleText;

        protected ViewHolder() {}
    }
}
