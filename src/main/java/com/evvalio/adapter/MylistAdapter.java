/*
 * Binds MyListItem rows for EasyReorderActivity. Each row shows the brand, name, option
 * attributes, price, discount message, stock state, an e-coupon badge and a discontinued notice,
 * and all of it is recomputed on every getView because row views are recycled. Clicks are routed
 * back through a clicked view's id, which getView sets to the list position, so the shared
 * listeners can look the item up in mList. The add-to-cart button calls addToCart, which builds
 * the request body and hands it to the activity. The e-coupon tap opens EcouponIntroActivity, and
 * refreshListEcoupon marks a row's coupon active and redraws the list.
 */
package com.evvalio.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.EasyReorderActivity;
import com.evvalio.activity.pdp.EcouponIntroActivity;
import com.evvalio.model.MyListItem;
import com.evvalio.model.SaveForLaterItem;
import com.evvalio.util.CartUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.NetUtil;
import com.evvalio.util.Util;

import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MylistAdapter extends BaseListAdapter<MyListItem> {

    /**
     * Typed as the activity rather than a plain context because the adapter calls its tracking id,
     * its item setter, its add-to-cart request and startActivityForResult.
     */
    EasyReorderActivity mContext;

    public MylistAdapter(EasyReorderActivity context) {
        super(context);
        mContext=context;

    }

    /**
     * Position of the row whose add-to-cart button was last tapped; it is set before addToCart
     * runs, so it is already current when the request is handed to the activity.
     */
    private int mIndex;

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    /**
     * The row's view id carries its list position (set in getView), so it indexes mList directly.
     * Nothing happens once the coupon is active; the result comes back to the activity under
     * request code EasyReorderActivity.REQUEST_ECOUPON.
     */
    private OnClickListener ecouponListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final int position = view.getId();
            if(!mList.get(position).EcouponActive) {
                AppTracker.trackEvent(mContext.getTrackingStringId(), R.string.apply_ecoupon, String.valueOf(((MyListItem) mList.get(position)).ProductId), 0);
                Intent detailIntent = new Intent(mContext, EcouponIntroActivity.class);
                detailIntent.putExtra("itemlist", (Parcelable) mList.get(position));
                detailIntent.putExtra("position", position);
                detailIntent.putExtra("isFromNewMyList", true);
                mContext.startActivityForResult(detailIntent, EasyReorderActivity.REQUEST_ECOUPON);
            }
        }
    };

    /**
     * Marking the coupon active makes the next getView show the checked icon with the amount and
     * clear the row's e-coupon click listener, so the coupon cannot be opened again from that row.
     */
    public void refreshListEcoupon(int position){
        mList.get(position).setECouponActive(true);
        notifyDataSetChanged();
    }

    /**
     * Both branches add the same item. Saved-for-later items pass true, so their stored quantity
     * is sent and the saved-for-later removal is tracked. Selecting the button shows the in-cart
     * state at once, before the list is redrawn.
     */
    private OnClickListener addToCartListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final int index = view.getId();
            final MyListItem tempItem = mList.get(index);
            setmIndex(index);
            if(tempItem instanceof SaveForLaterItem) {
                addToCart(tempItem, true);
            }
            else {
                addToCart(tempItem, false);
            }
            if(view instanceof ImageButton)
                view.setSelected(true);
        }
    };

    /**
     * Three types, so recycled rows are only reused for items of the same price kind. Sale wins
     * when an item is both on sale and low priced (returns 2), low price alone gives 1, and
     * anything else gives 0. Each value must stay below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        final MyListItem item = getItem(position);
        if (item.IsSalePrice) {
            return 2;
        } else if (item.IsLowPrice) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Uses the product id, so two rows for the same product report the same id.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).ProductId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls to findViewById() on each row.
        ViewHolder holder;

        // When view is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied
        // by ListView is null.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_row_easy_reorder, parent, false);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.priceLayout = (PriceView) view.findViewById(R.id.price_layout);
            holder.ecoupon = (ImageView) view.findViewById(R.id.ecoupon);
            holder.productEcouponText = (TextView) view.findViewById(R.id.text_view_1);
            holder.ecouponText = (TextView) view.findViewById(R.id.ecoupon_text);
            holder.productLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
            holder.ecouponLayout = (LinearLayout) view.findViewById(R.id.ecoupon_layout);
            // The id is the position, read back by ecouponListener. It is reset on reuse below
            // because a recycled row now shows a different position.
            holder.ecouponLayout.setId(position);
            holder.productIcon = (VolleyImageView) view.findViewById(R.id.productIcon);
            holder.productName = (TextView) view.findViewById(R.id.productName);
            holder.productName2 = (TextView) view.findViewById(R.id.product_name_2);
            holder.addToCartCheckbox = (ImageButton) view.findViewById(R.id.image_button);
            holder.productStock = (TextView) view.findViewById(R.id.out_of_stock);
            holder.plus_one = (TextView) view.findViewById(R.id.plus_one);
            holder.discountMessageText = (TextView) view.findViewById(R.id.text_view);
            holder.line = view.findViewById(R.id.line);
            holder.replacement= (ImageView) view.findViewById(R.id.rowArrow);
            holder.attributeText = (TextView) view.findViewById(R.id.text_view_2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            holder.ecouponLayout.setId(position);
        }

        final MyListItem itemlist = getItem(position);

        holder.productName.setTag(itemlist);

        // When the layout has no price_layout, the price view is built once from the stub, using
        // the first item bound to this row view. The view-type split means later items on this row
        // are of the same price kind.
        if (holder.priceLayout == null) {
            holder.priceLayout = PriceViewFactory.createPriceView(itemlist, (ViewStub) view
                    .findViewById(R.id.product_price_stub));
        }

        holder.priceLayout.setFields(itemlist);

        // Only an unapplied coupon that has a code is clickable. Clearing the listener otherwise
        // stops a recycled row from keeping one that was set for an earlier item.
        if(!itemlist.EcouponActive && !TextUtils.isEmpty(itemlist.ECouponCode)){
            holder.ecouponLayout.setOnClickListener(ecouponListener);
        }else{
            holder.ecouponLayout.setOnClickListener(null);
        }

        String discountMessage = Util.removeHtmlChar(itemlist.DiscountMessage);
        if (!TextUtils.isEmpty(discountMessage)) {
            holder.discountMessageText.setVisibility(View.VISIBLE);
            // Inserts display text into the HTML before rendering. For example, <span
            // class="afterEcoupon">$9.99</span> becomes <span class="afterEcoupon"> after
            // ecoupon$9.99</span>. The next step puts a space between an adjacent closing span and
            // the sale price span so the two prices do not run together.
            if(discountMessage.contains("<span class=\"afterEcoupon\">")) {
                discountMessage = discountMessage.replace("<span class=\"afterEcoupon\">", "<span class=\"afterEcoupon\"> after ecoupon");
            }
            if(discountMessage.contains("</span><span class=\"salePrice\">")) {
                discountMessage = discountMessage.replace("</span><span class=\"salePrice\">", "</span><span class=\"salePrice\"> ");
            }
            // Jsoup parses the fragment into a full document and serializes it back, giving
            // well-formed HTML for Html.fromHtml to render as styled text.
            Document pricePatternDoc = Jsoup.parse(discountMessage);
            String pricePattern = pricePatternDoc.toString();
            holder.discountMessageText.setText(Html.fromHtml(pricePattern));
        } else {
            holder.discountMessageText.setVisibility(View.GONE);
        }

        holder.productName.setTextColor(mContext.getResources().getColor(R.color.content_text));
        VolleyImageView productIcon = holder.productIcon;
        productIcon.setImageUrl(itemlist.getImageUrl());
        holder.productName.setText(Util.removeHtmlChar(itemlist.Brand));
        holder.productName2.setText(Util.removeHtmlChar(itemlist.ProductName));
        holder.attributeText.setText(getAttributeText(itemlist));
        // Out-of-stock rows hide the add button with INVISIBLE rather than GONE, so it keeps its
        // space in the row. In-stock rows get the position as the button id for addToCartListener.
        if (itemlist.IsOutOfStock) {
            holder.productStock.setVisibility(View.VISIBLE);
            holder.addToCartCheckbox.setVisibility(View.INVISIBLE);
        } else {
            holder.productStock.setVisibility(View.GONE);
            holder.addToCartCheckbox.setVisibility(View.VISIBLE);
            holder.addToCartCheckbox.setId(position);
            holder.addToCartCheckbox.setOnClickListener(addToCartListener);
        }

        //set ecoupon pic and state
        if (!TextUtils.isEmpty(itemlist.ECouponCode)){
            if (itemlist.EcouponHadUsed) {
                holder.productEcouponText.setVisibility(View.VISIBLE);
                holder.productEcouponText.setText(mContext.getString(R.string.easy_reorder_ecoupon_has_used));
                holder.ecoupon.setVisibility(View.GONE);
                holder.ecouponText.setVisibility(View.GONE);
            }else{
                holder.productEcouponText.setVisibility(View.GONE);
                holder.ecoupon.setVisibility(View.VISIBLE);
                holder.ecouponText.setVisibility(View.VISIBLE);
                if(itemlist.EcouponActive){
                    holder.ecoupon.setImageResource(R.drawable.ecoupon_check);
                    holder.ecouponText.setText( " - $" + mList.get(position).getECouponAmount() + " coupon applied");
                }else{
                    holder.ecoupon.setImageResource(R.drawable.ecoupon_uncheck);
                    holder.ecouponText.setText( " - Tap to Redeem");
                }
            }
        }else{
            holder.productEcouponText.setVisibility(View.GONE);
            holder.ecoupon.setVisibility(View.GONE);
            holder.ecouponText.setVisibility(View.GONE);
        }
        
        // The button's selected state reflects whether the item is already in the cart, overriding
        // any selection left from a previous item on this recycled row.
        boolean selected = itemlist.InCartItemCount > 0;
        holder.addToCartCheckbox.setSelected(selected);
        // This runs after the coupon block, so its settings win. A phased-out item replaces the
        // coupon views with the discontinued notice, hides the stock label even when out of stock,
        // shows the replacement arrow and disables the row. Otherwise, an item with an OriginalSku
        // shows the new-item notice in the same text view and also hides the coupon icon and text.
        if (itemlist.IsPhaseOut) {
            holder.productStock.setVisibility(View.GONE);
            holder.replacement.setVisibility(View.VISIBLE);
            holder.replacement.setImageResource(R.drawable.ic_replacement_arrow_48dp);
            holder.line.setVisibility(View.GONE);
            holder.productEcouponText.setVisibility(View.VISIBLE);
            holder.productEcouponText.setText(setDiscontinuedInfo(mContext.getResources().getString(R.string.easy_reorder_discontinued_item)));
            holder.ecoupon.setVisibility(View.GONE);
            holder.ecouponText.setVisibility(View.GONE);
            view.setEnabled(false);
        } else {
            holder.replacement.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            view.setEnabled(true);
            if (!TextUtils.isEmpty(itemlist.OriginalSku)) {
                holder.productEcouponText.setVisibility(View.VISIBLE);
                holder.productEcouponText.setText(setDiscontinuedInfo(mContext.getResources().getString(R.string.easy_reorder_new_discontinued_item)));
                holder.ecoupon.setVisibility(View.GONE);
                holder.ecouponText.setVisibility(View.GONE);
            }
        }
        CartUtil.setPlus(holder.plus_one, itemlist.IsPlusOneItem);
        return view;
    }

    /**
     * Builds up to two "name: value" lines and skips a pair when either part is empty. For
     * example, Color/Red and Size/M give "Color: Red" and "Size: M" on two lines; trim removes the
     * trailing newline when only the first pair exists.
     */
    private CharSequence getAttributeText(MyListItem item) {
        StringBuilder attributeText = new StringBuilder();
        if (!TextUtils.isEmpty(item.OptionAttrName1) && !TextUtils.isEmpty(item.OptionAttrValue1)) {
            attributeText.append(item.OptionAttrName1).append(": ").append(item.OptionAttrValue1).append("\n");
        }
        if (!TextUtils.isEmpty(item.OptionAttrName2) && !TextUtils.isEmpty(item.OptionAttrValue2)) {
            attributeText.append(item.OptionAttrName2).append(": ").append(item.OptionAttrValue2);
        }
        return attributeText.toString().trim();
    }

    /**
     * Holds the child views found once when a row is inflated; it is kept in the row's tag so
     * reuse skips findViewById.
     */
    static final class ViewHolder {
        public PriceView priceLayout;
        public LinearLayout productLayout;
        public LinearLayout ecouponLayout;
        public ImageView ecoupon;
        public TextView productEcouponText;
        public TextView ecouponText;
        public TextView productName;
        public TextView productName2;
        public VolleyImageView productIcon;
        public ImageButton addToCartCheckbox;
        public TextView productStock;
        public TextView plus_one;
        public TextView discountMessageText;
        public View line;
        public ImageView replacement;
        public TextView attributeText;
    }

    /**
     * With no connection, only an alert is shown and nothing is sent or tracked. Otherwise the
     * body carries the saved-for-later item id, the sku, the catalog id and a quantity: the stored
     * Quantity for saved items, or 1 for list items. The item is passed to the activity before the
     * request is made. The add-to-cart event records the retail price truncated to a whole number,
     * so 19.99 becomes 19.
     */
    public void addToCart(MyListItem item, boolean isSaveForLaterItem) {
        if (!NetUtil.checkNetOnline(mContext)) {
            DialogUtil.showOneButtonAlert(mContext, mContext.getString(R.string.timeout_msg));
        } else {
            final HashMap<String, Object> parametersBody = new HashMap<String, Object>();
            parametersBody.put("itemid", item.SaveForLaterItemId);
            parametersBody.put("sku", item.getSku());
            parametersBody.put("qty", isSaveForLaterItem ? item.Quantity : 1);
            parametersBody.put("catalogid", item.CatalogId);
            if (isSaveForLaterItem) AppTracker.trackEvent(mContext.getTrackingStringId(), R.string.event_action_delete_from_saved_for_later, item.getSku(), 0);
            mContext.setItemToBeAdded(item);
            mContext.addToCartRequest(parametersBody, isSaveForLaterItem);
            AppTracker.trackEvent(mContext.getTrackingStringId(), R.string.event_action_add_to_cart, item.getSku(), (long) item.RetailPrice);
            AppTracker.trackEasyReorderAddToCart(item);
        }
    }

    /**
     * Styles the discontinued notice in the discontinued color at 12sp. Text containing a newline
     * is split on it, and its first two lines are joined on one line with three spaces between
     * them; any further lines are dropped. Text without a newline is styled as a whole.
     */
    private SpannableStringBuilder setDiscontinuedInfo(String discontinuedInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if(discontinuedInfo.contains("\n")){
            String[] texts = discontinuedInfo.split("\\n");
            SpannableString firstLine = new SpannableString(texts[0]);
            firstLine.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.my_list_discontinued)), 0, texts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstLine.setSpan(new AbsoluteSizeSpan(Util.sp2px(12, mContext)), 0, texts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString secondLine = new SpannableString(texts[1]);
            secondLine.setSpan(new StyleSpan(Typeface.NORMAL), 0, texts[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondLine.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.my_list_discontinued)), 0, texts[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondLine.setSpan(new AbsoluteSizeSpan(Util.sp2px(12, mContext)), 0, texts[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(firstLine).append("   ").append(secondLine);
        } else {
            SpannableString text = new SpannableString(discontinuedInfo);
            text.setSpan(new StyleSpan(Typeface.NORMAL), 0, discontinuedInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.my_list_discontinued)), 0, discontinuedInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(Util.sp2px(12, mContext)), 0, discontinuedInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(text);
        }
        return ssb;
    }
}
