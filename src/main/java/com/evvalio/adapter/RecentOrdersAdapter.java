/*
 * Renders RecentOrder rows with the date on the first line and the status and order id on a second
 * line, using a tag-held ViewHolder to reuse row views. An item flagged as only-more turns its row
 * into a "view order history" entry by replacing the date text and hiding the second line.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.evvalio.model.RecentOrder;

public class RecentOrdersAdapter extends BaseListAdapter<RecentOrder> {

    public RecentOrdersAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView==null){
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_recentorder, parent, false);
            vh.mDateTxt = (TextView)convertView.findViewById(R.id.line1_text1);
            vh.mStatusTxt = (TextView)convertView.findViewById(R.id.line2_text1);
            vh.mOrderIdTxt = (TextView)convertView.findViewById(R.id.line2_text2);
            vh.mLineLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_line2);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder)convertView.getTag();
        }

        RecentOrder order = getItem(position);
        // The second line is hidden here and shown again in the other branch because a recycled
        // row may previously have been a more row.
        if (order.isOnlyMore()){
            vh.mDateTxt.setText(mContext.getString(R.string.view_order_history));
            vh.mLineLayout.setVisibility(View.GONE);
        } else {
            vh.mLineLayout.setVisibility(View.VISIBLE);
            vh.mDateTxt.setText(order.OrderDate);
            vh.mStatusTxt.setText(order.Status);
            vh.mOrderIdTxt.setText(order.OrderId);
        }
        return convertView;
    }

    static final class ViewHolder{
        public TextView mDateTxt;
        public TextView mStatusTxt;
        public TextView mOrderIdTxt;
        public LinearLayout mLineLayout;
    }

    /**
     * Derives the long id from the hash of the order id string.
     */
    @Override
    public long getItemId(int position) {
        RecentOrder item = getItem(position);
        return item.OrderId.hashCode();
    }
}
