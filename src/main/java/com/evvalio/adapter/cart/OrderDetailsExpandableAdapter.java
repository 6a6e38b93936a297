/*
 * Binds an expandable list of an order's shipments: each group row shows a one-based shipment
 * heading plus shipping method, tracking code, delivery message and status, and each child row
 * shows one ordered item. Child rows reuse inflated views through ChildViewHolder, so every bind
 * must reset or overwrite each optional section (protection plan, gift wrap, return issue), or a
 * recycled row would keep the previous item's data. Refund, credit and replacement text comes from
 * entries 0 to 4 of a string array, chosen by which issue amount is positive. Money values are
 * wrapped in an HTML color template before Html.fromHtml renders them.
 */
package com.evvalio.adapter.cart;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.returns.WarrantyItemAdapter;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailItemGroup;
import com.dalrodex.api.dalrodex.response.orders.OrderItem;
import com.dalrodex.view.widget.order.OrderPriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.util.CartUtil;
import com.evvalio.util.Util;

import java.util.List;

public class OrderDetailsExpandableAdapter extends WarrantyItemAdapter<OrderDetailItemGroup, OrderItem> {

    public OrderDetailsExpandableAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // The holder caches a row's subviews once at inflation; recycled rows get it back from the
        // view tag.
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.list_row_order_detail_item, parent, false);

            holder.orderIcon = (VolleyImageView) convertView.findViewById(R.id.cartIcon);
            holder.orderName = (TextView) convertView.findViewById(R.id.text_view);
            holder.priceLayout = (OrderPriceView) convertView.findViewById(R.id.price_layout);
            holder.attriubtesLayout1 = (LinearLayout) convertView.findViewById(R.id.attriubtes_layout1);
            holder.attriubtesLayout2 = (LinearLayout) convertView.findViewById(R.id.attriubtes_layout2);

            holder.returnIssue_layout = (LinearLayout) convertView.findViewById(R.id.returnIssue_layout);
            holder.issueTitle = (TextView) convertView.findViewById(R.id.issueTitle);
            holder.issueType = (TextView) convertView.findViewById(R.id.issueType);
            holder.issueReturn_option = (TextView) convertView.findViewById(R.id.issueReturn_option);

            holder.plus_one = (TextView) convertView.findViewById(R.id.plus_one);

            holder.giftName = (TextView) convertView.findViewById(R.id.gift_cartName);
            holder.giftPrice = (TextView) convertView.findViewById(R.id.gift_cartQuantity);
            holder.giftCard = (TextView) convertView.findViewById(R.id.gift_giftcard);
            holder.giftCardMessage = (TextView) convertView.findViewById(R.id.gift_giftcard_message);

            holder.protection_plan_layout = (LinearLayout) convertView.findViewById(R.id.protection_plan_layout);
            holder.protection_plan_container = (LinearLayout) convertView.findViewById(R.id.protection_plan_container);
            holder.protection_plan = (TextView) convertView.findViewById(R.id.protection_plan);
            holder.sold_by_squaretrad = (TextView) convertView.findViewById(R.id.sold_by_squaretrad);
            holder.detail_button = (Button) convertView.findViewById(R.id.detail_button);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            // A recycled row may still hold the previous item's warranty views, so the container
            // is emptied and the section hidden; it is shown again below only when the new item
            // has warranties.
            holder.protection_plan_container.removeAllViews();
            holder.protection_plan_layout.setVisibility(View.GONE);

        }

        OrderItem item = getChild(groupPosition, childPosition);

        // Turns off the icon's drawing cache on a recycled row, which also discards any cached
        // bitmap, before the new image URL is set.
        if (holder.orderIcon.getDrawingCache() != null) {
            holder.orderIcon.setDrawingCacheEnabled(false);
        }

        holder.orderIcon.setImageUrl(item.ImageUrlZoom);
        holder.orderName.setText(item.Name);
        holder.priceLayout.setFields(item);
        Util.setColorOrSize(item, holder.attriubtesLayout1, holder.attriubtesLayout2);

        CartUtil.setPlus(holder.plus_one, item.IsPlusOneItem);

        // warranty
        if (item.Warranties != null && item.Warranties.size() > 0) {
            initProtectionPlanView(item.Warranties, holder.protection_plan_container);
            holder.sold_by_squaretrad.setTextAppearance(context, R.style.radio_text_type_normal);
            holder.protection_plan.setTextAppearance(context, R.style.text_wrapped_medium);
            holder.detail_button.setVisibility(View.VISIBLE);
            holder.protection_plan_layout.setVisibility(View.VISIBLE);

            holder.detail_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HelpCenterActivity.class);
                    intent.putExtra("HELPCENTER_EXTRA", HelpCenterActivity.HELPCENTER_ALIAS);
                    intent.putExtra("HELP_CENTER_ALIAS",
                            context.getString(R.string.marquis_alias_warranty));
                    intent.putExtra("TITLE_EXTRA",
                            context.getString(R.string.square_trade));
                    context.startActivity(intent);
                }
            });
        }

        // Gift wrap shows only when it is flagged and its unit cost is nonzero; e.g. unit cost 2.5
        // and quantity 3 give "$2.50x3". Otherwise all four gift views are hidden, so recycled
        // rows do not keep old text.
        if (item.IsGiftWrap && item.GiftWrapUnitCost != 0) {
            holder.giftName.setText("Gift Wrap: Yes");
            String itemInfo = String.format("$%.2fx%d", item.GiftWrapUnitCost, item.Quantity);
            holder.giftPrice.setText(itemInfo);
            holder.giftCard.setText("Gift Card Message:");

            holder.giftCardMessage.setText(getGiftNote(item.GiftNoteList, item.GiftNote));
            holder.giftName.setVisibility(View.VISIBLE);
            holder.giftPrice.setVisibility(View.VISIBLE);
            holder.giftCard.setVisibility(View.VISIBLE);
            holder.giftCardMessage.setVisibility(View.VISIBLE);
        } else {
            holder.giftName.setVisibility(View.GONE);
            holder.giftPrice.setVisibility(View.GONE);
            holder.giftCard.setVisibility(View.GONE);
            holder.giftCardMessage.setVisibility(View.GONE);
        }

        if (item.ItemIssue != null) {
            holder.returnIssue_layout.setVisibility(View.VISIBLE);
            // Cleared first because none of the refund, credit or replacement branches may match,
            // and the old row's text must not remain.
            holder.issueType.setText("");

            // The title is the issue title followed by the item_note string formatted with the
            // issue quantity.
            holder.issueTitle.setText(item.ItemIssue.IssueTitle + String.format(context.getString(R.string.item_note),
                    item.ItemIssue.IssueQty));
            // Only the first positive case applies: refund wins over account credit, which wins
            // over a replacement order. Within a refund, the payment type picks array entry 0, 1
            // or 2. A "CC" refund with no last four digits matches no branch and leaves the text
            // empty.
            if (item.ItemIssue.RefundAmount > 0l) {// refund
                if (item.ItemIssue.PaymentType.equals("CC") && !TextUtils.isEmpty(item.ItemIssue.LastFourCardNumber)) {
                    String refundTemplate = context.getResources().getStringArray(R.array.order_return_options)[0];
                    // E.g. a refund of 12.5 formats as "$12.50" inside the font tag and fills the
                    // template's first placeholder. The card template's second placeholder takes
                    // the last four digits.
                    String refundAmount = String.format(AMOUNT_TEMPLATE, item.ItemIssue.RefundAmount);
                    holder.issueType
                            .setText(Html.fromHtml(String.format(refundTemplate, refundAmount,
                                    item.ItemIssue.LastFourCardNumber)));
                } else if (item.ItemIssue.PaymentType.equals("PP")) {
                    String refundTemplate = context.getResources().getStringArray(R.array.order_return_options)[1];
                    String refundAmount = String.format(AMOUNT_TEMPLATE, item.ItemIssue.RefundAmount);
                    holder.issueType.setText(Html.fromHtml(String.format(refundTemplate, refundAmount)));
                } else if (item.ItemIssue.PaymentType.equals("AP")) {
                    String refundTemplate = context.getResources().getStringArray(R.array.order_return_options)[2];
                    String refundAmount = String.format(AMOUNT_TEMPLATE, item.ItemIssue.RefundAmount);
                    holder.issueType.setText(Html.fromHtml(String.format(refundTemplate, refundAmount)));
                }
            } else if (item.ItemIssue.CreditAmount > 0l) {// account credit
                String creditTemplate = context.getResources().getStringArray(R.array.order_return_options)[3];
                String creditAmount = String.format(AMOUNT_TEMPLATE, item.ItemIssue.CreditAmount);
                holder.issueType.setText(Html.fromHtml(String.format(creditTemplate, creditAmount)));
            } else if (item.ItemIssue.NewReplacementOrderId > 0) { // replace
                // Entry 4 takes the replacement order id directly, without HTML rendering.
                String replaceTemplate = context.getResources().getStringArray(R.array.order_return_options)[4];
                holder.issueType.setText(String.format(replaceTemplate, item.ItemIssue.NewReplacementOrderId));
            }

            // A positive return quantity asks for the items back; zero or less says no return is
            // needed.
            holder.issueReturn_option.setText(item.ItemIssue.ReturnQty > 0 ? RETURN_INFO : NO_NEED);
        } else {
            holder.returnIssue_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_detail_group_layout, parent, false);

        }

        OrderDetailItemGroup group = getGroup(groupPosition);

        // Shipment numbers are one-based: group position 0 passes "1" to the shipment format
        // string.
        String shipmentNumber = (groupPosition + 1) + "";
        Util.setText(convertView, R.id.title_text,
                Util.getStringFormat(context, R.string.shipment, shipmentNumber));

        // A ShipmentId of 0 marks a group with no shipment record. Only the tracking-code call is
        // made, with empty text and the shipment layout id; method, delivery and status are not
        // set.
        if (group.ShipmentId == 0) {
            Util.setText(convertView, R.id.tracking_code, "", true, R.id.shipment_layout);

        } else {
            Util.setText(convertView, R.id.shipping_method, group.ShippingMethod);
            Util.setText(convertView, R.id.tracking_code, group.TrackingNumber, true, R.id.tracking_code_layout);
            Util.setText(convertView, R.id.excepted_delivery, group.DeliveryMsg);
            Util.setText(convertView, R.id.status, group.Status);
        }
        return convertView;
    }

    /**
     * Holds a child row's subviews so findViewById runs only when a row is first inflated.
     */
    static class ChildViewHolder {
        public VolleyImageView orderIcon;
        public TextView orderName;
        public OrderPriceView priceLayout;
        public LinearLayout attriubtesLayout1;
        public LinearLayout attriubtesLayout2;

        public LinearLayout returnIssue_layout;
        public TextView issueTitle;
        public TextView issueType;
        public TextView issueReturn_option;

        public TextView plus_one;

        public TextView giftName;
        public TextView giftPrice;
        public TextView giftCard;
        public TextView giftCardMessage;

        public LinearLayout protection_plan_layout;
        public LinearLayout protection_plan_container;
        public TextView protection_plan;
        public TextView sold_by_squaretrad;
        public Button detail_button;
    }

    private static final String RETURN_INFO = "- Return incorrect item(s).";
    private static final String NO_NEED = "- No need to return the item(s).";
    /**
     * HTML font tag with a fixed color around an amount formatted to two decimals; used for every
     * refund and credit amount.
     */
    private static final String AMOUNT_TEMPLATE = "<font color=\"#d04461\">$%.2f</font>";

    /**
     * Builds the gift message. A non-empty noteList wins, with each note followed by a line break,
     * so ["Happy", "Enjoy"] renders as two lines with a trailing break. Otherwise it falls back to
     * oldNote, or "" when that is null or empty.
     */
    private CharSequence getGiftNote(List<String> noteList, String oldNote) {
        if (noteList != null && noteList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String note : noteList) {
                sb.append(note).append("<br/>");
            }
            return Html.fromHtml(sb.toString());
        } else {
            return TextUtils.isEmpty(oldNote) ? "" : oldNote;

        }
    }
}
