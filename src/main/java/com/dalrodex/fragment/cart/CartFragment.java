package com.dalrodex.fragment.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.adapter.cart.CartAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse;
import com.dalrodex.api.dalrodex.response.cart.RemoveFromCartResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.UserManager;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCardNote;
import com.evvalio.model.PromotionItem;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cart in the right-hand drawer of every CartButtonEnabledActivity: the items grouped by
 * delivery, then promo codes, gift note, totals and the up-sell sections, with the checkout
 * button below. Its listeners are the CartFragment$N classes beside it, so this class declares no
 * anonymous class of its own.
 */
public class CartFragment extends Fragment implements View.OnTouchListener, TextWatcher {

    /**
     * What the cart needs from its host activity.
     */
    public interface CartDataInterface {
        void setCartResponse(CartResponse response);

        void showShippingOptionFragment(CartResponse.Cart.ShippingOption option);

        void createAlertWindow();

        void showAlertWindow(int icon, String title, String subTitle, View.OnClickListener listener);

        void dismissPopup();

        void closeRightDrawerLayout();

        void lockSlideCart();

        void unLockSlideCart();
    }

    /**
     * The budget shown when the cart reply gives no maximum for the gift note.
     */
    private static final int DEFAULT_GIFT_NOTE_LENGTH = 200;

    CartDataInterface mActivity;
    LayoutInflater mInflater;
    ViewGroup cartLayout;
    ExpandableListView itemListView;
    CartAdapter cartAdapter;
    CartResponse mCartResponse;
    ViewGroup cartUpSellLayout;
    ViewGroup cartEmptyTextLayout;
    View bottomButton;
    View progress;
    EditText promoInputText;
    EditText giftnoteEdit;
    Request<?> mGiftNoteReq;
    /**
     * Set by the activity after a removal: the next cart reply shows the removed-item alert with
     * Undo, and Undo adds lastResponse's item (and gift card note) back.
     */
    boolean isRemove;
    RemoveFromCartResponse lastResponse;
    GiftCardNote lastNote;
    /**
     * Each promo code shown, with its row; the row's tag is its CartFragment$PromoRowHolder.
     */
    Map<PromoCodeItem, View> promotionList = new LinkedHashMap<PromoCodeItem, View>();

    private View emptyLayout;
    private TextView emptyText;
    private View signButton;
    private ViewGroup promoLayout;
    private View giftNoteLayout;
    private TextView giftNoteCount;
    private int giftNoteMaxLength = DEFAULT_GIFT_NOTE_LENGTH;
    private TextView shippingMethodText;
    private View changeShippingButton;
    private TextView subTotalText;
    private TextView shippingText;
    private TextView taxText;
    private TextView totalText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CartDataInterface) context;
        // The host's popup is used by every alert below and by the activity's own cart actions.
        mActivity.createAlertWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        cartLayout = (ViewGroup) inflater.inflate(R.layout.cart_page, container, false);
        cartLayout.findViewById(R.id.close_button).setOnClickListener(new CartFragment$2(this));
        signButton = cartLayout.findViewById(R.id.sign_button);
        signButton.setOnClickListener(new CartFragment$3(this));
        bottomButton = cartLayout.findViewById(R.id.bottom_button);
        bottomButton.setOnClickListener(new CartFragment$4(this));
        progress = cartLayout.findViewById(R.id.progress_bar);
        emptyLayout = cartLayout.findViewById(R.id.scroll_view);
        emptyText = (TextView) cartLayout.findViewById(R.id.text_view);
        cartEmptyTextLayout = (ViewGroup) cartLayout.findViewById(R.id.cart_empty_text_layout);
        itemListView = (ExpandableListView) cartLayout.findViewById(R.id.expListView);

        View footer = inflater.inflate(R.layout.cart_footer, itemListView, false);
        footer.findViewById(R.id.image_button).setOnClickListener(new CartFragment$5(this));
        promoInputText = (EditText) footer.findViewById(R.id.promo_code_edit_text);
        promoInputText.setOnEditorActionListener(new CartFragment$6(this));
        footer.findViewById(R.id.promo_code_apply_button).setOnClickListener(new CartFragment$7(this));
        giftnoteEdit = (EditText) footer.findViewById(R.id.giftnote_edit);
        giftnoteEdit.setOnEditorActionListener(new CartFragment$8(this));
        giftnoteEdit.addTextChangedListener(this);
        giftNoteLayout = footer.findViewById(R.id.list_header_giftnote_layout);
        giftNoteCount = (TextView) footer.findViewById(R.id.textview_save);
        promoLayout = (ViewGroup) footer.findViewById(R.id.promo_layout);
        shippingMethodText = (TextView) footer.findViewById(R.id.shippingMessage);
        changeShippingButton = footer.findViewById(R.id.changeShip);
        subTotalText = (TextView) footer.findViewById(R.id.order_subtotal_textview);
        shippingText = (TextView) footer.findViewById(R.id.order_shipping_textview);
        taxText = (TextView) footer.findViewById(R.id.order_tax_textview);
        totalText = (TextView) footer.findViewById(R.id.order_total_textview);
        cartUpSellLayout = (ViewGroup) footer.findViewById(R.id.cart_up_sell_layout);
        // The footer holds its own controls and is no list item to select.
        itemListView.addFooterView(footer, null, false);

        // The adapter is built with the current activity, which handles the row actions.
        cartAdapter = new CartAdapter(getActivity());
        itemListView.setAdapter(cartAdapter);
        return cartLayout;
    }

    /**
     * The cart may have changed on another screen, so it is loaded each time the host comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        cartRequest();
    }

    void cartUpSellRequest() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(CartUpSellResponse.class, R.string.api_cart_up_sell, params,
                new CartFragment$11(this), new CartFragment$12(this));
    }

    public void cartRequest() {
        progress.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(CartResponse.class, R.string.api_cart_shopping_cart, params,
                new CartFragment$13(this), new CartFragment$14(this, getActivity()));
    }

    /**
     * Shows the reply's items, promo codes, gift note and totals, and keeps the cart count, which
     * is the sum of the quantities in stock. The up-sell sections are asked for after it, so they
     * go under the list or under the empty-cart text by the new count.
     */
    void showCartItems(CartResponse cartResponse) {
        CartResponse.Cart cart = cartResponse.Cart;
        int quantity = 0;
        for (CartItem item : cart.CartItems) {
            if (item.Quantity > 0) {
                quantity += item.Quantity;
            }
        }
        CartData.setCartQuantity(getActivity(), quantity);

        cartAdapter.setCartItems(cart.CartItems);
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            itemListView.expandGroup(i);
        }
        showPromotions(cart);
        showGiftNote(cartResponse.GiftNote);

        subTotalText.setText(Util.dealDiscount(cartResponse.getOrderSubTotal()));
        shippingText.setText(Util.dealDiscount(cart.ShippingFee));
        taxText.setText(Util.dealDiscount(cartResponse.getTax()));
        totalText.setText(Util.dealDiscount(cartResponse.getOrderTotal()));
        // Without a shipping option there is nothing to change, so the button is hidden.
        if (cart.ShippingOption != null) {
            shippingMethodText.setText(cart.ShippingOption.ShipOption);
            changeShippingButton.setVisibility(View.VISIBLE);
            changeShippingButton.setOnClickListener(new CartFragment$15(this, cartResponse));
        } else {
            shippingMethodText.setText(null);
            changeShippingButton.setVisibility(View.GONE);
        }

        cartUpSellRequest();
    }

    void setHasItemsState() {
        itemListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * The empty cart has nothing to check out. A signed-out visitor is offered sign-in, since a
     * cart saved with the account then shows.
     */
    void setEmptyCartState(boolean isLoggedIn) {
        itemListView.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(isLoggedIn ? R.string.empty_cart_text_logged_in : R.string.empty_cart_text_logged_out);
        signButton.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
    }

    public void setIsRemove(boolean isRemove) {
        this.isRemove = isRemove;
    }

    public void setLastResponse(RemoveFromCartResponse response, GiftCardNote note) {
        lastResponse = response;
        lastNote = note;
    }

    /**
     * Sends the item's new quantity, in the form of the removal request.
     */
    public void cartQuantityRequest(CartItem item) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("item.qty." + item.Id, item.Quantity);
        params.put(ApiParams.ITEM_ID, item.Id);
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        cartItemRequest(item, params, R.string.api_cart_update_quantity, new CartFragment$16(this));
    }

    /**
     * A cart change whose reply is read as a RemoveFromCartResponse. The error listener keeps the
     * arguments, so the same request is sent again after the session is restored.
     */
    void cartItemRequest(CartItem item, HashMap<String, Object> params, int apiId, Listener<RemoveFromCartResponse> onSuccess) {
        progress.setVisibility(View.VISIBLE);
        RequestFactory.createAndExecuteSessionApiRequest(RemoveFromCartResponse.class, apiId, params, onSuccess,
                new CartFragment$17(this, getActivity(), false, item, params, apiId, onSuccess));
    }

    /**
     * Adds the removed item back in the quantity removed. A gift card comes back with its note,
     * as the activity marked it with the item's type before the removal.
     */
    void undoItemRequest() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.Cart.SKU, lastResponse.Sku);
        params.put(ApiParams.Cart.QUANTITY, lastResponse.QtyRemoved);
        params.put(ApiParams.Cart.CATALOG_ID, lastResponse.CatalogId);
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        if (lastNote != null) {
            params.put(ApiParams.GiftCard.ITEM_TYPE, lastNote.ItemType);
            params.put(ApiParams.GiftCard.GC_FROM, Util.encode(lastNote.GcFrom));
            params.put(ApiParams.GiftCard.GC_TO, Util.encode(lastNote.GcTo));
            params.put(ApiParams.GiftCard.GC_MSG, Util.encode(lastNote.GcMessage));
            params.put(ApiParams.GiftCard.GC_SWATCH_ID, lastNote.GcSwatchId);
            if (!TextUtils.isEmpty(lastNote.GcToEmail)) {
                params.put(ApiParams.GiftCard.GC_TO_EMAIL, Util.encode(lastNote.GcToEmail));
                params.put(ApiParams.GiftCard.GC_RE_TO_EMAIL, Util.encode(lastNote.GcToEmail));
            }
        }
        // One undo per removal.
        lastResponse = null;
        lastNote = null;
        cartItemRequest(null, params, R.string.api_cart_add, new CartFragment$16(this));
    }

    /**
     * A signed-out visitor signs in first and then lands on the order review.
     */
    void checkout() {
        if (UserManager.getUser().isLoggedIn()) {
            startActivity(IntentHelper.createHomeIntent(getActivity(), ReviewOrderActivity.class));
        } else {
            ((BaseActivity) getActivity()).gotoLoginPage(LoginActivity.FROM_PAYMENT_FLAG);
        }
    }

    /**
     * Applies the code typed in the promo field; an empty field sends nothing.
     */
    void applyPromoCode() {
        String code = promoInputText.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            PromotionItem item = new PromotionItem();
            item.PromotionCode = code;
            applyPromoCode(item);
        }
    }

    void applyPromoCode(PromoCodeItem item) {
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_cart_input_promo_code,
                getPromoCodeParams(item), new CartFragment$22(this, item), new CartFragment$23(this, getActivity(), item));
    }

    void deletePromoCode(PromoCodeItem item) {
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_cart_delete_promo_code,
                getPromoCodeParams(item), new CartFragment$24(this, item), new CartFragment$25(this, getActivity(), item));
    }

    private HashMap<String, Object> getPromoCodeParams(PromoCodeItem item) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.Cart.PROMOTION_CODE, item.getCode());
        params.put(ApiParams.Cart.PROMOTION_CODE_TYPE, item.getType());
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        return params;
    }

    /**
     * One row per promo code and gift certificate of the cart. A code deleted here keeps its row,
     * with a re-apply button, until it is applied again.
     */
    private void showPromotions(CartResponse.Cart cart) {
        ArrayList<PromoCodeItem> items = new ArrayList<PromoCodeItem>();
        items.addAll(cart.getPromotionItemList());
        items.addAll(cart.getGiftCertificateItemList());
        for (PromoCodeItem shown : promotionList.keySet()) {
            if (shown.isDeleted && !items.contains(shown)) {
                items.add(shown);
            }
        }
        promotionList.clear();
        promoLayout.removeAllViews();
        for (PromoCodeItem item : items) {
            View row = mInflater.inflate(R.layout.cart_promotion_item, promoLayout, false);
            CartFragment$PromoRowHolder holder = new CartFragment$PromoRowHolder();
            holder.PromotionName = (TextView) row.findViewById(R.id.promotion_item_name);
            holder.PromotionDiscount = (TextView) row.findViewById(R.id.cart_discount);
            holder.PromotionDescription = (TextView) row.findViewById(R.id.promo_desc);
            holder.MoreLessButton = (Button) row.findViewById(R.id.more_or_less);
            holder.DeleteReapplyButton = (Button) row.findViewById(R.id.button);
            holder.PromotionName.setText(item.getCode());
            holder.PromotionDiscount.setText(item.getDiscount());
            holder.PromotionDescription.setText(item.getMessage());
            holder.PromotionDescription.setLines(1);
            holder.MoreLessButton.setText(R.string.more);
            holder.DeleteReapplyButton.setOnClickListener(new CartFragment$20(this, item));
            holder.MoreLessButton.setOnClickListener(new CartFragment$21(this, holder));
            row.setTag(holder);
            if (item.isDeleted) {
                holder.MoreLessButton.setVisibility(View.GONE);
                holder.DeleteReapplyButton.setText(R.string.reapply);
                holder.DeleteReapplyButton.setTextColor(getResources().getColor(R.color.ecoupon_title_text));
                holder.PromotionDiscount.setVisibility(View.GONE);
                holder.PromotionName.setTextColor(getResources().getColor(R.color.promotion_applied_text));
                holder.PromotionDescription.setVisibility(View.GONE);
            } else {
                holder.DeleteReapplyButton.setText(R.string.delete);
                holder.DeleteReapplyButton.setTextColor(getResources().getColor(R.color.sale_price_text));
                holder.PromotionName.setTextColor(getResources().getColor(R.color.sale_price_text));
                measureTextViewLength(holder.PromotionDescription, holder.MoreLessButton);
            }
            promotionList.put(item, row);
            promoLayout.addView(row);
        }
    }

    /**
     * GiftNoteOption 0 hides the gift note; any other option shows it with the saved note.
     */
    private void showGiftNote(CartResponse.GiftNote giftNote) {
        if (giftNote == null || giftNote.GiftNoteOption == 0) {
            giftNoteLayout.setVisibility(View.GONE);
            return;
        }
        giftNoteLayout.setVisibility(View.VISIBLE);
        giftNoteMaxLength = giftNote.GiftNoteMaxLength > 0 ? giftNote.GiftNoteMaxLength : DEFAULT_GIFT_NOTE_LENGTH;
        giftnoteEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(giftNoteMaxLength) });
        giftnoteEdit.setText(giftNote.Note);
    }

    /**
     * Saves the gift note; a note already on its way is not sent twice.
     */
    void AddAndUpdateGiftNote() {
        if (mGiftNoteReq != null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.Cart.GIFT_NOTE, Util.encode(giftnoteEdit.getText().toString()));
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        mGiftNoteReq = RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_giftwrapinfo_add_update_basket_gift_note, params, new CartFragment$18(this),
                new CartFragment$19(this, getActivity(), false));
        afterTextChanged(giftnoteEdit.getText());
    }

    /**
     * The more/less button shows only when the text needs more than one line, which is known once
     * the view is measured.
     */
    void measureTextViewLength(TextView textView, Button button) {
        textView.getViewTreeObserver().addOnPreDrawListener(new CartFragment$26(this, textView, button));
    }

    /**
     * A touch on an up-sell row keeps the drawer open, so a sideways swipe through the row does
     * not close it; a touch outside the drawer releases it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mActivity.lockSlideCart();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * While the note is being saved the counter says so; otherwise it shows the characters left,
     * for example "150/200".
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mGiftNoteReq != null) {
            giftNoteCount.setText(R.string.giftnote_saving);
        } else {
            giftNoteCount.setText((giftNoteMaxLength - s.length()) + "/" + giftNoteMaxLength);
        }
    }
}
