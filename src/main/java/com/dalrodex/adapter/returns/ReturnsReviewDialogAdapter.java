/*
 * Fills the base return-dialog rows from their maps with a title, an optional description and a
 * nested list of product rows, each showing a name and an "x" quantity. A row map may carry
 * returnable items, replacement items or return-info items under the KEY_ constants. Each item
 * list is drawn into the row's LinearLayout using list_row_return_dialog_product_item. The adapter
 * starts with no list, so setMapList has to run before the list asks for views.
 */
package com.dalrodex.adapter.returns;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;
import com.dalrodex.api.dalrodex.response.orders.ReplaceOrderItemInfo;
import com.dalrodex.api.dalrodex.response.orders.ReturnItemInfo;

import java.util.List;
import java.util.Map;

public class ReturnsReviewDialogAdapter extends ReturnsDialogAdapter {

    /**
     * Passes a null list, so getCount fails until setMapList has supplied one.
     */
    public ReturnsReviewDialogAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void setMapList(List<Map<String, Object>> mapList){
        this.mapList = mapList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call inflates or reuses the row and ensures the ViewHolder tag that is read
        // just below.
        View v = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder)v.getTag();
        // The casts below are unchecked: each key must hold a list of the stated element type, or
        // the loops fail with ClassCastException.
        final Map<String, Object> map = mapList.get(position);
        String title = (String)map.get(KEY_TITLE);
        String desc = (String)map.get(KEY_DESC);
        List<ReturnableItem> returnItemList =
                (List<ReturnableItem>)map.get(KEY_RETURN_ITEM);
        List<ReplaceOrderItemInfo> replaceItemList =
                (List<ReplaceOrderItemInfo>)map.get(KEY_REPLACE_ITEM);
        List<ReturnItemInfo> returnInfoItemList =
                (List<ReturnItemInfo>)map.get(KEY_RETURNINFO_ITEM);

        if (null != title) {
            holder.titleText.setText(title);
        }
        if (null != desc) {
            holder.descText.setText(desc);
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }

        // Clears product rows left in a recycled view before this position's items are added.
        holder.layout.removeAllViews();

        if (returnItemList != null) {
            if (returnItemList.size() > 0) {
                // Straight after the clear the layout is empty, so this check passes. The later
                // blocks only add rows while at most one product row exists. For example, two
                // returnable items give a count of 2 and the replacement block is skipped, while
                // one returnable item gives 1 and replacement rows are appended.
                if (holder.layout.getChildCount() <= 1) {
                    // Once product rows are shown the description is hidden, overriding the
                    // visibility set above.
                    holder.descText.setVisibility(View.GONE);
                    View view;
                    TextView productName;
                    TextView productQuantity;
                    for (ReturnableItem returnItem : returnItemList) {
                        view = View.inflate(mContext, R.layout.list_row_return_dialog_product_item, null);
                        productName = (TextView)view.findViewById(R.id.vaule_textview1);
                        productQuantity = (TextView)view.findViewById(R.id.vaule_textview2);
                        productName.setText(returnItem.OrderItem.Name);
                        // The quantity is shown as "x" followed by the number, so a qty of 3 reads
                        // "x3".
                        productQuantity.setText("x" + returnItem.OptionType.qty);
                        holder.layout.addView(view);
                    }

                }
            }
        }

        if (replaceItemList != null) {
            // This block has no empty-list check, so an empty list adds no rows but still hides
            // the description.
            if (holder.layout.getChildCount() <= 1) {
                holder.descText.setVisibility(View.GONE);
                View view;
                TextView productName;
                TextView productQuantity;
                for (ReplaceOrderItemInfo returnItem : replaceItemList) {
                    view = View.inflate(mContext, R.layout.list_row_return_dialog_product_item, null);
                    productName = (TextView)view.findViewById(R.id.vaule_textview1);
                    productQuantity = (TextView)view.findViewById(R.id.vaule_textview2);
                    productName.setText(returnItem.ItemDesc);
                    productQuantity.setText("x" + returnItem.Quantity);
                    holder.layout.addView(view);
                }

            }
        }

        if (returnInfoItemList != null) {
            if (holder.layout.getChildCount() <= 1) {
                holder.descText.setVisibility(View.GONE);
                View view;
                TextView productName;
                TextView productQuantity;
                for (ReturnItemInfo returnItem : returnInfoItemList) {
                    view = View.inflate(mContext, R.layout.list_row_return_dialog_product_item, null);
                    productName = (TextView)view.findViewById(R.id.vaule_textview1);
                    productQuantity = (TextView)view.findViewById(R.id.vaule_textview2);
                    productName.setText(returnItem.ItemDesc);
                    productQuantity.setText("x" + returnItem.IssueQty);
                    holder.layout.addView(view);
                }

            }
        }
        return v;
    }

}
