/*
 * Shows the items chosen for return, grouped under option titles. Each child row gives the item's
 * name and quantity, and for priced options also its price and its refund or credit amount. Group
 * titles are compared with entries of the return_review_options string array: the first entry
 * selects refund amounts, the third hides all price parts, and any other title uses credit
 * amounts. Group headers show the title and a total from two fields that callers fill through
 * setTotalRefundReturnPrice and setTotalCreditReturnPrice; the adapter never computes these totals
 * itself.
 */
package com.dalrodex.adapter.returns;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;
import com.evvalio.adapter.baseadapter.BaseMapListExtendableAdapter;
import com.evvalio.adapter.baseadapter.BaseMapListExtendableAdapter.GroupHeaderViewHolder;
import com.evvalio.util.PriceUtils;

public class ReviewReturnsAdapter
        extends BaseMapListExtendableAdapter<String, ReturnableItem> {

    /**
     * Prepended to whatever PriceUtils.formatPrice returns for each price and total.
     */
    private static final String DOLLAR = "$";

    /**
     * Header totals, which stay 0 until the matching setter is called.
     */
    private float totalRefundReturnPrice = 0;

    private float totalCreditReturnPrice = 0;

    /**
     * Caches a child row's views; returnRefundLayout wraps the price and refund parts so that one
     * visibility change hides them together.
     */
    public class ReviewItemsHolder {

        public TextView productName;

        public TextView returnPrice;

        public View returnRefundLayout;

        public TextView returnRefundTitle;
        
        public TextView returnRefund;

        public TextView returnQty;

        protected ReviewItemsHolder() {
        }
    }

    public ReviewReturnsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(int groupPosition, 
            int childPosition,
            boolean isLastChild, 
            View convertView,
            ViewGroup parent) {
        ReviewItemsHolder holder;
        if (convertView == null) {
            holder = new ReviewItemsHolder();
            convertView =
                    inflater.inflate(R.layout.list_row_return_review_item, parent, false);
            holder.productName = (TextView)convertView.findViewById(R.id.review_name);
            holder.returnPrice = (TextView)convertView.findViewById(R.id.review_price);
            holder.returnRefund = (TextView)convertView.findViewById(R.id.review_refund);
            holder.returnQty = (TextView)convertView.findViewById(R.id.return_qty);
            holder.returnRefundTitle =
                    (TextView)convertView.findViewById(R.id.review_refund_title);
            holder.returnRefundLayout = 
                    convertView.findViewById(R.id.return_refund_layout);
            convertView.setTag(holder);
        } else {
            holder = (ReviewItemsHolder)convertView.getTag();
        }

        // The child comes from the base adapter, and the item's OrderItem, OptionType and
        // availableAction must all be non-null for the lines below.
        ReturnableItem returnableItem = getChild(groupPosition, childPosition);
        holder.productName.setText(returnableItem.OrderItem.Name);
        holder.returnQty.setText(String.valueOf(returnableItem.OptionType.qty));

        // Titles are matched by exact string equality with the resource array, so a group title
        // must equal an entry exactly, in the current locale, to get that mode.
        if (groupList.get(groupPosition).equals(context
                .getResources().getStringArray(R.array.return_review_options)[2])) {
            holder.returnRefundLayout.setVisibility(View.GONE);
        } else {
            holder.returnRefundLayout.setVisibility(View.VISIBLE);
            holder.returnPrice.setText(DOLLAR + PriceUtils.formatPrice(returnableItem.OrderItem.Price));
            // Only the first array entry shows RefundAmount under the refund label; every other
            // priced group shows CreditAmount under the credit label.
            if (groupList.get(groupPosition).equals(context
                    .getResources().getStringArray(R.array.return_review_options)[0])) {
                holder.returnRefundTitle.setText(context.getString(R.string.return_refund));
                holder.returnRefund.setText(DOLLAR + PriceUtils.formatPrice(returnableItem.availableAction.RefundAmount));
            } else {
                holder.returnRefundTitle.setText(context.getString(R.string.return_credit));
                holder.returnRefund.setText(DOLLAR + PriceUtils.formatPrice(returnableItem.availableAction.CreditAmount));
            }
        }

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, 
            boolean isExpanded,
            View convertView, 
            ViewGroup parent) {
        GroupHeaderViewHolder holder;
        if (convertView == null) {
            holder = new GroupHeaderViewHolder();
            convertView =
                    inflater.inflate(R.layout.returns_review_header, parent, false);
            holder.titleText = (TextView)convertView.findViewById(R.id.review_refund_title);
            holder.priceText = (TextView)convertView.findViewById(R.id.review_totalprice);
            convertView.setTag(holder);
        } else {
            holder = (GroupHeaderViewHolder)convertView.getTag();
        }

        if (groupList.get(groupPosition).equals(context
                .getResources().getStringArray(R.array.return_review_options)[2])) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            // Follows the same rule as the child rows: a header titled with the first entry shows
            // totalRefundReturnPrice, and any other title apart from the third shows
            // totalCreditReturnPrice.
            boolean isRefundMode =
                    groupList.get(groupPosition).equals(context
                            .getResources().getStringArray(R.array.return_review_options)[0]);
            holder.priceText.setText(
                    DOLLAR + PriceUtils.formatPrice(isRefundMode ? totalRefundReturnPrice : totalCreditReturnPrice));
        }

        holder.titleText.setText(groupList.get(groupPosition));
        return convertView;
    }

    /**
     * Only stores the value; a header shows it the next time it is bound.
     */
    public void setTotalRefundReturnPrice(float refundPrice) {
        totalRefundReturnPrice = refundPrice;
    }
    
    public void setTotalCreditReturnPrice(float creditPrice) {
        totalCreditReturnPrice = creditPrice;
    }
}
