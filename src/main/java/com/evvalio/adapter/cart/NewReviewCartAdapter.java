/*
 * Shows cart items in an expandable list, grouped by delivery. A CartUtil built from the cart list
 * prepares the group headers and a map from each header to its items. notifyDataSetChanged clears
 * and re-prepares it, so groups and children are rebuilt together before the list refreshes. Group
 * views show the delivery name, a freight phone number and rush-shipping messages. Child views
 * show each item with its price, attributes, gift-wrap line, protection plans and rush-shipping
 * state. The rush-shipping controls call back into the hosting ReviewOrderActivity.
 */
package com.evvalio.adapter.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.view.widget.order.OrderPriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.ShipDelivery;
import com.evvalio.util.CartUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewReviewCartAdapter extends BaseExpandableListAdapter{
    /**
     * Owns the grouping. groupList and childMap must come from the same preparation, because
     * children are looked up by the header objects held in groupList.
     */
    private CartUtil util;
    private ArrayList<ShipDelivery> groupList;
    private Map<ShipDelivery,ArrayList<CartItem>> childMap;
    private LayoutInflater inflater;
    /**
     * Shown in freight groups. It stays null until setPhoneNumber receives a non-empty value.
     */
    private String phoneNumber;
    /**
     * Cast to ReviewOrderActivity when a rush-shipping control is tapped, so the adapter must be
     * built with that activity as its context.
     */
    Context mContext;

    public NewReviewCartAdapter(Context context ,List<CartItem> cartList) {
        super();
        inflater = LayoutInflater.from(context);
        util = new CartUtil(cartList);
        // preparation has to run before the getters are read.
        util.preparation();
        groupList = util.getGroupList();
        childMap = util.getChildMap();
        mContext=context;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the map entry for the header at that position.
        return childMap.get(groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so they repeat across groups, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.list_header2, parent, false);
            holder.headerValue = (TextView) convertView.findViewById(R.id.headerValue);
            holder.subHeaderValue = (TextView) convertView.findViewById(R.id.text_view_2);
            holder.rushShippingText=(TextView)convertView.findViewById(R.id.text_view_1);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        final ShipDelivery delivery=groupList.get(groupPosition);
        holder.headerValue.setText(delivery.groupName);

        // The freight layout and phone view are not kept in the holder and are looked up on every
        // bind.
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.text_layout);

        if (delivery.isShipFreight) {
            layout.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.text_phone)).setText(phoneNumber);
        } else {
            layout.setVisibility(View.GONE);
        }


        // The rush notification has priority and is shown in italics. Otherwise the estimated
        // delivery message is shown, else the line is hidden. Every branch sets the typeface
        // because a recycled header may still be italic.
        if (delivery.isShowRushShippingNotification && !TextUtils.isEmpty(delivery.rushShippingNotification)) {
            holder.subHeaderValue.setText(delivery.rushShippingNotification);
            holder.subHeaderValue.setVisibility(View.VISIBLE);
            holder.subHeaderValue.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC),Typeface.ITALIC);
        } else if (delivery.isShowRushShippingEstmDeliveryMsg && !TextUtils.isEmpty(delivery.rushShippingEstmDeliveryMsg)) {
            holder.subHeaderValue.setText(delivery.rushShippingEstmDeliveryMsg);
            holder.subHeaderValue.setVisibility(View.VISIBLE);
            holder.subHeaderValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.NORMAL);
        } else {
            holder.subHeaderValue.setVisibility(View.GONE);
            holder.subHeaderValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.NORMAL);
        }

        holder.rushShippingText.setVisibility(delivery.isShowRushShippingTag ? View.VISIBLE : View.GONE);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_review_cart_item, parent, false);
            holder = new ViewHolder();

            holder.cartIcon = (VolleyImageView) convertView.findViewById(R.id.cartIcon);
            holder.cartName = (TextView) convertView.findViewById(R.id.text_view);
            holder.priceLayout = (OrderPriceView) convertView.findViewById(R.id.price_layout);
            holder.attriubtesLayout1 = (LinearLayout) convertView.findViewById(R.id.attriubtes_layout1);
            holder.attriubtesLayout2 = (LinearLayout) convertView.findViewById(R.id.attriubtes_layout2);
            holder.bar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.plus_one = (TextView) convertView.findViewById(R.id.plus_one);

            holder.giftName = (TextView) convertView.findViewById(R.id.gift_cartName);
            holder.giftPrice = (TextView) convertView.findViewById(R.id.gift_cartQuantity);
            holder.protectionLayout = (LinearLayout) convertView.findViewById(R.id.layout_protection_plan);

            holder.line = convertView.findViewById(R.id.line);
            holder.line2 = convertView.findViewById(R.id.line2);

            holder.rushShippingLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            holder.rushButton = (Button) convertView.findViewById(R.id.button);
            holder.rushInfoLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
            holder.rushShippingMessage = (TextView) convertView.findViewById(R.id.rush_shipping_message);
            holder.editTextView = (TextView) convertView.findViewById(R.id.edit_text_5);
            holder.line1 = convertView.findViewById(R.id.view_deliver1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Reset on every bind. It is shown again below only when the item has both protection
        // plans and gift wrap.
        holder.line.setVisibility(View.GONE);


        final CartItem cartItem = childMap.get(groupList.get(groupPosition)).get(childPosition);

        holder.cartName.setText(cartItem.Name);
        holder.cartIcon.setImageUrl(cartItem.ImageUrl2);
        holder.priceLayout.setFields(cartItem);

        Util.setColorOrSize(cartItem, holder.attriubtesLayout1, holder.attriubtesLayout2);
        CartUtil.setPlus(holder.plus_one, cartItem.IsPlusOneItem);
        View view = convertView;
        int giftQuantity = cartItem.GiftQuantity;
        // For example, a GiftQuantity of 2 shows the gift-wrap label with 2. The unit cost appears
        // only when the item can be gift-wrapped, and otherwise the price text is cleared so a
        // recycled row does not keep an old value.
        if (giftQuantity > 0) {


            holder.line2.setVisibility(View.VISIBLE);

            holder.giftName.setText(view.getResources().getString(R.string.gift_wrap_x, giftQuantity));
            if (cartItem.IsCanGiftWrap) {
                holder.giftPrice.setText(ProductUtil.formatPrice(cartItem.GiftWrapUnitCost));
            } else {
                holder.giftPrice.setText("");
            }

            holder.giftName.setVisibility(View.VISIBLE);
            holder.giftPrice.setVisibility(View.VISIBLE);
        } else {
            holder.giftName.setVisibility(View.GONE);
            holder.giftPrice.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        }

        if (cartItem.IsWarrantyAvailable) {
            List<CartItem.AdditionalItem> itemList = cartItem.AdditionalItemList;
            if (itemList != null && itemList.size() > 0) {
                holder.protectionLayout.setVisibility(View.VISIBLE);
                // Recycled rows still hold plan views from an earlier item, so they are removed
                // before rebuilding.
                holder.protectionLayout.removeAllViews();
                List<CartItem.AdditionalItem> mergeWarrantyList = Util.mergeWarrantyList(itemList);
                for (CartItem.AdditionalItem additionalItem : mergeWarrantyList) {
                    // Plans are listed until the first item without a warranty
                    if (additionalItem.WarrantyNumberOfYears == 0) {
                        break;
                    }

                    // This flag is stored on the model and is only ever set to true here, so it
                    // stays true on later binds.
                    cartItem.hasPlans = true;
                    View planView = inflater.inflate(R.layout.cart_protection_plan_item, parent, false);
                    LinearLayout layout = (LinearLayout) planView.findViewById(R.id.layout_protection_plan);
                    LinearLayout layout2 = (LinearLayout) planView.findViewById(R.id.layout_protection_plan_2);
                    layout2.setGravity(Gravity.END);

                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    TextView planName = (TextView) planView.findViewById(R.id.text_view_1);
                    TextView planPrice = (TextView) planView.findViewById(R.id.protection_item_price);
                    TextView planCount = (TextView) planView.findViewById(R.id.price_count);

                    planName.setText(DalrodexApplication.getDalrodexApplication().getString(R.string.protection_plan_of_year, additionalItem.WarrantyNumberOfYears));
                    // Puts a dollar sign before the raw warranty price instead of using
                    // ProductUtil.formatPrice as the gift-wrap price does.
                    planPrice.setText("$" + additionalItem.WarrantyPrice);
                    planPrice.setGravity(Gravity.END);
                    planPrice.setTextAppearance(DalrodexApplication.getDalrodexApplication(), R.style.count_text_type);
                    planPrice.setTextColor(DalrodexApplication.getDalrodexApplication().getResources().getColor(R.color.content_text));
                    planCount.setText("x" + additionalItem.qty);

                    planCount.setGravity(Gravity.END);
                    planCount.setTextAppearance(DalrodexApplication.getDalrodexApplication(), R.style.count_text_type);
                    holder.protectionLayout.addView(planView);
                }
            } else {
                holder.protectionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.protectionLayout.setVisibility(View.GONE);
        }
        // A divider appears only when both a gift-wrap line and at least one plan are shown.
        if (cartItem.hasPlans && giftQuantity > 0) {
            holder.line.setVisibility(View.VISIBLE);
        }


        // Rush states are checked in order. An applied rush shows the applied message and an edit
        // link. An offered rush shows the add button. An auto-removed rush shows the unavailable
        // message with no edit link. Any other item hides the section.
        if(cartItem.RushShipping.IsRushShipping){
            holder.rushShippingLayout.setVisibility(View.VISIBLE);
            holder.rushButton.setVisibility(View.GONE);
            holder.rushInfoLayout.setVisibility(View.VISIBLE);
            holder.rushShippingMessage.setText(R.string.rush_shipping_applied);
            holder.editTextView.setVisibility(View.VISIBLE);
            holder.editTextView.setOnClickListener(getGotoRushShippingOptionListener);
            holder.line1.setVisibility(View.VISIBLE);
        }else if(cartItem.RushShipping.ShowRushShipping){
            holder.rushShippingLayout.setVisibility(View.VISIBLE);
            holder.rushButton.setVisibility(View.VISIBLE);
            // The button and the edit link share one listener, which opens the rush-shipping
            // options.
            holder.rushButton.setOnClickListener(getGotoRushShippingOptionListener);
            holder.rushInfoLayout.setVisibility(View.GONE);
            holder.line1.setVisibility(View.VISIBLE);
        }else if(cartItem.IsRushShipAutoRemoved){
            holder.rushShippingLayout.setVisibility(View.VISIBLE);
            holder.rushButton.setVisibility(View.GONE);
            holder.rushInfoLayout.setVisibility(View.VISIBLE);
            holder.rushShippingMessage.setText(R.string.unavailable_rush_shipping);
            holder.editTextView.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
        }else{
            holder.rushShippingLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * Caches a child row's views. The plan rows inside protectionLayout are rebuilt on each bind
     * rather than cached.
     */
    static final class ViewHolder {
        public VolleyImageView cartIcon;
        public TextView cartName;
        public ProgressBar bar;
        public OrderPriceView priceLayout;
        public LinearLayout attriubtesLayout1;
        public LinearLayout attriubtesLayout2;
        public TextView plus_one;
        public TextView giftName;
        public TextView giftPrice;
        public LinearLayout protectionLayout;

        public View line2;
        public View line;


        public Button rushButton;
        public TextView editTextView;
        public LinearLayout rushShippingLayout;
        public TextView rushShippingMessage;
        public View line1;
        public LinearLayout rushInfoLayout;

    }

    /**
     * Caches the header's three text views for reuse when a header view is recycled.
     */
    public class GroupViewHolder {

        public TextView subHeaderValue;
        public TextView rushShippingText;
        public TextView headerValue;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the previous grouping and prepares it again from the cart list. Both lists are
        // then read again so headers and children stay in step.
        util.clear();
        util.preparation();
        groupList = util.getGroupList();
        childMap = util.getChildMap();
        super.notifyDataSetChanged();
    }

    public void setPhoneNumber(String phoneNumber){
        // Null or empty input is ignored, and the previous number stays. A non-empty value is
        // formatted and the list is refreshed, which also rebuilds the grouping.
        if(!TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber= Util.getStringWithType(phoneNumber);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws ClassCastException if the context is not a ReviewOrderActivity.
     */
    private View.OnClickListener getGotoRushShippingOptionListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            ((ReviewOrderActivity) mContext).gotoRushShippingOption();
        }
    };
}
