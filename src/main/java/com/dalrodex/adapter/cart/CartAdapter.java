/*
 * Groups cart items into delivery sections for an expandable list and binds each section header
 * and item row. setCartItems clears the adapter, buckets items by ShipDelivery key in a HashMap,
 * derives each group's rush-shipping flags in initCartGroupElement and adds one section per key,
 * so section order follows HashMap iteration rather than input order. getGroupView and
 * getChildView read those flags and the item fields to pick layouts and to show or hide views. Row
 * taps, long presses, buttons and quantity changes reach the hosting activity through
 * mCartActivity, either directly or through small listener classes.
 */
package com.dalrodex.adapter.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.CartActionInterface;
import com.dalrodex.adapter.BaseArrayListExpandableListAdapter;
import com.dalrodex.adapter.ItemQuantityAdapter;
import com.dalrodex.app.UserManager;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.view.widget.order.OrderPriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.ShipDelivery;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartAdapter extends BaseArrayListExpandableListAdapter<ShipDelivery, CartItem> implements AdapterView.OnItemSelectedListener {
    /**
     * Header view types; getGroupTypeCount returns the highest value plus one, so a new type must
     * keep these values contiguous from zero and update that count.
     */
    private static final int CART_INITIAL_TYPE = 0;
    private static final int CART_RUSH_SHIPPING_TYPE = 1;

    /**
     * The hosting context cast to CartActionInterface; the listener classes in this package call
     * it for every cart action.
     */
    CartActionInterface mCartActivity;
    /**
     * One listener instance serves every row, because it carries no per-item state.
     */
    private View.OnClickListener editListener = new RushShippingClickListener(this);

    public CartAdapter(Context context) {
        super(context);

        // The context must implement CartActionInterface, or construction fails with a
        // ClassCastException.
        try {
            mCartActivity = (CartActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement SearchFragmentInterface");
        }
    }

    /**
     * Reads the bound CartItem from the spinner's tag and the chosen Integer from the quantity
     * adapter. A positive quantity that differs from the current one is written to the item,
     * clamped, then sent to the activity. A choice of zero removes the item. Other selections send
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CartItem item = (CartItem) parent.getTag();
        Integer selectedQuantity = (Integer) parent.getItemAtPosition(position);

        if (selectedQuantity != item.Quantity && selectedQuantity > 0) {
            item.Quantity = selectedQuantity;

            // Worked case: with AllowQtyPerOrder 5, choosing 8 shows the limit alert, sets
            // Quantity back to 5 and sends 5.
            if(item.SkuSaleLimitation != null && selectedQuantity > item.SkuSaleLimitation.AllowQtyPerOrder){
                DialogUtil.showOneButtonAlert((BaseActivity) mContext, mContext.getString(R.string.limit_per_order, item.SkuSaleLimitation.AllowQtyPerOrder));
                item.Quantity = item.SkuSaleLimitation.AllowQtyPerOrder;
            }
            mCartActivity.setCartItemQuantity(item);
        }
        else if(selectedQuantity == 0) {
            // Quantity -1 is set before removal, so if the row binds again before the list
            // refreshes, getChildView shows it as out of stock.
            item.Quantity = -1;
            mCartActivity.removeCartItem(item, null);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        final View focusedViewHoldingRef = ((BaseActivity) mContext)
                .getCurrentFocus();

        if (focusedViewHoldingRef != null && parent.hasFocus()) {
            focusedViewHoldingRef.clearFocus();
            focusedViewHoldingRef.requestFocus();
        }

        ChildViewHolder viewHolder;

        // New rows inflate cart_item_list_row and cache their views in a ChildViewHolder tag.
        // Recycled rows reuse that tag, so each bind must reset the visibility and listeners of
        // the views it uses.
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.cart_item_list_row, parent, false);
            viewHolder.productImage = (VolleyImageView) convertView.findViewById(R.id.product_image);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
            viewHolder.productQuantity = (Spinner) convertView.findViewById(R.id.quantity_selector);
            viewHolder.productDescription = (TextView) convertView.findViewById(R.id.product_description);
            viewHolder.priceLayout = (OrderPriceView) convertView.findViewById(R.id.price_layout);
            viewHolder.giftOptionsText = (TextView) convertView.findViewById(R.id.gift_options_text);
            viewHolder.protectionPlanText = (TextView) convertView.findViewById(R.id.warranty_text);
            viewHolder.giftOptionsButton = (Button) convertView.findViewById(R.id.gift_options_button);
            viewHolder.protectionPlanButton = (Button) convertView.findViewById(R.id.warranty_button);
            viewHolder.giftCardEditeButton = (Button) convertView.findViewById(R.id.giftcard_edit_button);
            viewHolder.outOfStockRemoveButton = (Button) convertView.findViewById(R.id.delete_btn);
            viewHolder.outOfStockText = (TextView) convertView.findViewById(R.id.out_of_stock);
            viewHolder.rushShippingMessageLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
            viewHolder.rushShippingMessage = (TextView) convertView.findViewById(R.id.rush_shipping_message);
            viewHolder.editText = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        final CartItem item = childList.get(groupPosition).get(childPosition);
        // Recomputed on every bind: true only when GiftCardNotes is non-null and non-empty.
        item.isGiftCard = item.GiftCardNotes != null && item.GiftCardNotes.size() > 0;
        // New listeners on each bind capture this row's item, since a recycled view may last have
        // shown another item.
        convertView.setOnLongClickListener(new ItemLongClickListener(this, item));
        convertView.setOnClickListener(new ItemClickListener(this, item));
        viewHolder.productImage.setImageUrl(item.ImageUrl2);

        setText(viewHolder.productName, item.Name);
        setText(viewHolder.productDescription, ProductUtil.buildProductOptionString(item));

        /**
         * For out of stock items
         */
        if (item.Quantity <= 0) {
            // Quantity zero or less covers both a real out-of-stock item and the -1 marker from
            // onItemSelected.
            viewHolder.outOfStockText.setVisibility(View.VISIBLE);
            viewHolder.productQuantity.setEnabled(false);
            viewHolder.productQuantity.setVisibility(View.GONE);
            viewHolder.outOfStockRemoveButton.setVisibility(View.VISIBLE);
            viewHolder.outOfStockRemoveButton.setOnClickListener(new OutOfStockRemoveListener(this, item));
            viewHolder.giftOptionsText.setVisibility(View.GONE);
            viewHolder.giftOptionsButton.setVisibility(View.GONE);
            viewHolder.protectionPlanText.setVisibility(View.GONE);
            viewHolder.protectionPlanButton.setVisibility(View.GONE);
        } else {
            viewHolder.outOfStockText.setVisibility(View.GONE);
            viewHolder.outOfStockRemoveButton.setVisibility(View.GONE);
            viewHolder.productQuantity.setEnabled(true);
            viewHolder.productQuantity.setVisibility(View.VISIBLE);
            // The quantity doubles as the spinner position in setSelection, which matches the
            // value onItemSelected reads only if ItemQuantityAdapter holds quantity n at position
            // n.
            viewHolder.productQuantity.setAdapter(new ItemQuantityAdapter(mContext));
            // onItemSelected reads this tag to find the item, so it must be reset on every bind,
            // before the selection, which a recycled spinner reports at once.
            viewHolder.productQuantity.setTag(item);
            viewHolder.productQuantity.setSelection(item.Quantity);
            viewHolder.productQuantity.setOnItemSelectedListener(this);
            viewHolder.priceLayout.setFields(item);

            // The button shows whenever gift wrap is possible. The summary shows only when
            // GiftQuantity is above zero and the built string is non-empty.
            if (item.IsCanGiftWrap) {
                viewHolder.giftOptionsText.setVisibility(View.VISIBLE);
                viewHolder.giftOptionsButton.setVisibility(View.VISIBLE);
                viewHolder.giftOptionsButton
                        .setOnClickListener(new GiftOptionsClickListener(this, item));
                if (item.GiftQuantity > 0) {
                    setText(viewHolder.giftOptionsText,
                            ProductUtil.buildGiftOptionString(item, mContext.getResources()));
                } else {
                    viewHolder.giftOptionsText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.giftOptionsText.setVisibility(View.GONE);
                viewHolder.giftOptionsButton.setVisibility(View.GONE);
            }

            // The summary needs a non-null AdditionalItemList and a non-empty built string, since
            // setText hides empty text.
            if (item.IsWarrantyAvailable) {
                viewHolder.protectionPlanText.setVisibility(View.VISIBLE);
                viewHolder.protectionPlanButton.setVisibility(View.VISIBLE);
                viewHolder.protectionPlanButton
                        .setOnClickListener(new ProtectionPlanClickListener(this, item));
                if (item.AdditionalItemList != null) {
                    setText(viewHolder.protectionPlanText,
                            ProductUtil.buildWarrantyString(item, mContext.getResources()));
                } else {
                    viewHolder.protectionPlanText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.protectionPlanText.setVisibility(View.GONE);
                viewHolder.protectionPlanButton.setVisibility(View.GONE);
            }
        }

        // Gift card rows lock the quantity spinner; quantity is changed through the edit button
        // instead.
        if (item.isGiftCard) {
            viewHolder.productQuantity.setEnabled(false);
            viewHolder.giftCardEditeButton.setVisibility(View.VISIBLE);
            viewHolder.giftCardEditeButton.setOnClickListener(new GiftCardEditClickListener(this, item));

        } else {
            viewHolder.productQuantity.setEnabled(true);
            viewHolder.giftCardEditeButton.setVisibility(View.GONE);
        }

        // Rush-shipping states are checked in order. An auto-removed item that no longer offers
        // rush shipping shows the unavailable text. An item with rush shipping applied shows the
        // applied text and wires the shared edit listener. Otherwise the message row is hidden.
        // Each item must carry a RushShipping object.
        if (item.IsRushShipAutoRemoved && !item.RushShipping.ShowRushShipping) {
            viewHolder.rushShippingMessageLayout.setVisibility(View.VISIBLE);
            viewHolder.rushShippingMessage.setText(mContext.getString(R.string.unavailable_rush_shipping));
        } else if (item.RushShipping.IsRushShipping) {
            viewHolder.rushShippingMessageLayout.setVisibility(View.VISIBLE);
            viewHolder.rushShippingMessage.setText(mContext.getString(R.string.rush_shipping_applied));
            viewHolder.editText.setOnClickListener(editListener);
        } else {
            viewHolder.rushShippingMessageLayout.setVisibility(View.GONE);
            viewHolder.rushShippingMessage.setText(mContext.getString(R.string.rush_shipping_applied));
        }

        return convertView;
    }

    /**
     * Null or empty text hides the view, so callers need no check of their own.
     */
    private void setText(TextView textView, String text){
        if(!TextUtils.isEmpty(text)){
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getGroupTypeCount() {
        return CART_RUSH_SHIPPING_TYPE + 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Keeps rush-shipping and standard headers in separate recycle pools, because getGroupView
        // picks the header layout only when it inflates.
        return groupList.get(groupPosition).isShowRushShippingTag ?
            CART_RUSH_SHIPPING_TYPE :
            CART_INITIAL_TYPE;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShipDelivery delivery = groupList.get(groupPosition);
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            int layoutRow = delivery.isShowRushShippingTag ? R.layout.rush_shipping_list_group_header : R.layout.standard_list_group_header;
            convertView = inflater.inflate(layoutRow, parent, false);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            viewHolder.subTitleText = (TextView) convertView.findViewById(R.id.text_view_5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(delivery.groupName);
        // isShowRushShippingNotification implies isShowRushShippingTag, as set in
        // initCartGroupElement. A shared, non-empty notification shows in italics. A rush group
        // without one hides the subtitle. A standard group leaves the subtitle as its layout
        // provides.
        if (delivery.isShowRushShippingNotification) {
            if(!TextUtils.isEmpty(delivery.rushShippingNotification)) {
                viewHolder.subTitleText.setText(delivery.rushShippingNotification);
                viewHolder.subTitleText.setVisibility(View.VISIBLE);
                viewHolder.subTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
            } else {
                viewHolder.subTitleText.setVisibility(View.GONE);
                viewHolder.subTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
            }
        } else if (delivery.isShowRushShippingTag) {
            viewHolder.subTitleText.setVisibility(View.GONE);
            viewHolder.subTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
        }
        return convertView;
    }
    /**
     * Replaces all sections. Items whose ShipDelivery keys are equal share a section, and the
     * first key built is kept as the group. For example, items A, B, C where A and C give equal
     * keys yield the sections [A, C] and [B]. An empty list leaves no sections.
     */
    public void setCartItems(List<CartItem> items) {
        clear();

        HashMap<ShipDelivery, ArrayList<CartItem>> sDItems = new HashMap<ShipDelivery, ArrayList<CartItem>>();
        for (CartItem cartItem : items) {
            ShipDelivery sd = new ShipDelivery(cartItem);
            if (!sDItems.containsKey(sd)) {
                sDItems.put(sd, new ArrayList<CartItem>());
            }
            sDItems.get(sd).add(cartItem);
        }
        initCartGroupElement(sDItems);

        notifyDataSetChanged();
    }

    /**
     * Builds each group's header flags from its items before adding the section. The message
     * strings come from the group's first item.
     */
    private void initCartGroupElement(HashMap<ShipDelivery, ArrayList<CartItem>> sd) {
        for (ShipDelivery group: sd.keySet()) {
            ArrayList<CartItem> groupItems = sd.get(group);

            if (groupItems != null && groupItems.size() > 0) {
                String sameRushShippingEstmDeliveryMsg = groupItems.get(0).RushShipping.RushShippingEstmDeliveryMsg;
                String rushShippingNotification = groupItems.get(0).RushShipping.RushShippingNotification;
                boolean isAllItemRushShipping = true;
                boolean isAllNotificationSame = true;
                boolean isAllEstmDeliveryMsgSame = true;
                for (CartItem item : groupItems) {

                    // Stays true only while every item shows rush shipping and has the first
                    // item's estimated-delivery message. For example, messages X, X, Y end false.
                    isAllEstmDeliveryMsgSame = isAllEstmDeliveryMsgSame &&
                            item.RushShipping.ShowRushShipping &&
                            sameRushShippingEstmDeliveryMsg.equals(item.RushShipping.RushShippingEstmDeliveryMsg);

                    // Updated before the notification check on the same pass, which depends on it.
                    isAllItemRushShipping = isAllItemRushShipping
                            && item.RushShipping.IsRushShipping;

                    // This flag stays true only if every item is rush shipped with the first
                    // item's notification.
                    isAllNotificationSame = isAllNotificationSame && isAllItemRushShipping
                            && rushShippingNotification.equals(item.RushShipping.RushShippingNotification);
                }
                // The messages are stored even when the flags are false; getGroupView checks the
                // flags before using the notification.
                group.isShowRushShippingEstmDeliveryMsg = isAllEstmDeliveryMsgSame;
                group.isShowRushShippingTag = isAllItemRushShipping;
                group.isShowRushShippingNotification = isAllNotificationSame;
                group.rushShippingEstmDeliveryMsg = sameRushShippingEstmDeliveryMsg;
                group.rushShippingNotification = rushShippingNotification;
            }
            addSection(group, sd.get(group));
        }
    }

    /**
     * Long-press menu for one item; the save-for-later entry shows only for a logged-in user.
     */
    final void showPopMenu(final View v, final CartItem item){
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.setOnMenuItemClickListener(new ContextMenuItemClickListener(this, item));
        popup.getMenuInflater().inflate(R.menu.cart_context_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.menu_option_save_for_later).setVisible((UserManager.getUser().isLoggedIn()));
        popup.show();
    }
}
