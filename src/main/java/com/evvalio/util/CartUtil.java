/*
 * Drives the order-review cart footer and groups cart items by shipment. One constructor takes the
 * ReviewOrderActivity and builds the footer through getFooterLayout. That method must run before
 * setGiftNoteData, setNoteExpand, applyPromotionCode, setPromoList and setCartInfo, because they
 * use the views it stores; setCartInfo also needs setCheckOutPrice first. The other constructor
 * takes a list of cart items, and preparation groups them into groupList and childMap. Promo codes
 * are applied or deleted through ApplyOrDeletePromoCodeRequst, whose listeners call back into this
 * object, while deleted codes stay in a static list that is added to the promo list each time it
 * is shown.
 */
package com.evvalio.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.cart.CartUpSellAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellItemInfo;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.text.LegalTextHelper;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.activity.pdp.EcouponIntroActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.adapter.cart.CartFooterAdapter;
import com.evvalio.adapter.cart.PromoItemAdapter;
import com.evvalio.model.CartItem;
import com.evvalio.model.PromotionItem;
import com.evvalio.model.ShipDelivery;
import com.evvalio.model.infer.CartInfo;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.widget.MyListLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartUtil {

    private ArrayList<ShipDelivery> groupList;//dataset for listview
    /**
     * Keys are ShipDelivery objects built per item, so how items merge into one group depends on
     * ShipDelivery's equals and hashCode.
     */
    private Map<ShipDelivery, ArrayList<CartItem>> childMap; //dataset for listview
    private List<CartItem> baseList;//dataset from cartpage
    /**
     * Package-private so GiftNoteTextWatcher and GiftNoteTouchListener can read it.
     */
    EditText giftnoteEdit;
    private EditText promoEdit;
    private TextView giftnoteText;
    private TextView ruleText;
    /**
     * Shows the remaining gift-note characters, written by GiftNoteTextWatcher.
     */
    TextView saveText;
    private ListView promoListview;
    private ListView cartInfoListview;
    private TextView checkOutPrice;
    private LinearLayout leftLayout;
    private PromoItemAdapter promoAdapter;
    private CartFooterAdapter cartFooterAdapter;

    /**
     * Latest gift-note text, updated by GiftNoteTextWatcher on every change and read through
     * getNote.
     */
    String note;

    /**
     * Set only by the activity constructor; an instance built from a cart item list has no
     * activity.
     */
    ReviewOrderActivity act;

    public CartUtil(ReviewOrderActivity act) {
        this.act = act;
    }

    /**
     * Static, so every CartUtil instance shares it for the life of the process; it holds codes the
     * user deleted so they still show in the promo list.
     */
    private static ArrayList<PromoCodeItem> deletedItemList = null;


    /**
     * Creates the list lazily, so callers never get null.
     */
    public static ArrayList<PromoCodeItem> getDeletedItemList() {
        if (deletedItemList == null) {
            deletedItemList = new ArrayList<PromoCodeItem>();
        }
        return deletedItemList;
    }

    /**
     * Builds a grouping-only instance: act and all footer views stay null here, so only clear,
     * preparation and the getters apply.
     */
    public CartUtil(List<CartItem> baseList) {
        groupList = new ArrayList<ShipDelivery>();
        childMap = new HashMap<ShipDelivery, ArrayList<CartItem>>();
        this.baseList = baseList;
    }

    public void clear() {
        try {
            groupList.clear();
            childMap.clear();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Only items with an available date are grouped; the rest are skipped. A second pass then
     * decides the rush-shipping display for each group.
     */
    public void preparation() {
           /* add data*/
        ShipDelivery delivery;
        for (CartItem tmpItem : baseList) {
            if (tmpItem.hasAvailableDate()) {
                //set all the properties of a parent related to the same shipdate.
                delivery = new ShipDelivery(tmpItem);
                // The first item seen for a delivery creates the group, so groupList keeps the
                // order in which groups first appear in baseList.
                if (!childMap.containsKey(delivery)) {
                    groupList.add(delivery);
                    ArrayList<CartItem> tmpArray = new ArrayList<CartItem>();
                    tmpArray.add(tmpItem);
                    childMap.put(delivery, tmpArray);
                } else {
                    childMap.get(delivery).add(tmpItem);
                }
            }
        }// end for preparation over
        if (groupList != null && groupList.size() > 0) {
            if (childMap != null && childMap.size() > 0) {
                for (ShipDelivery ship : groupList) {
                    ArrayList<CartItem> cartItems = childMap.get(ship);
                    if (cartItems != null && cartItems.size() > 0) {
                        // Each flag starts true and is ANDed across the group's items, so it stays
                        // true only if every item agrees.
                        boolean isShowRushShippingEstmDeliveryMsg = true;
                        boolean isShowRushShippingNotification = true;
                        boolean isShowRushShippingTag = true;
                        // The first item's messages are the reference that every item in the group
                        // is compared against.
                        String str1 = cartItems.get(0).RushShipping.RushShippingEstmDeliveryMsg;
                        String str2 = cartItems.get(0).RushShipping.RushShippingNotification;

                        for (CartItem cartItem : cartItems) {
                            // Example: two items both showing rush shipping with the same estimate
                            // text keep this true; if the second item's text differs, it turns
                            // false and the stored message becomes null.
                            isShowRushShippingEstmDeliveryMsg = isShowRushShippingEstmDeliveryMsg
                                    && cartItem.RushShipping.ShowRushShipping
                                    && str1.equals(cartItem.RushShipping.RushShippingEstmDeliveryMsg);
                            isShowRushShippingTag = isShowRushShippingTag
                                    && cartItem.RushShipping.IsRushShipping;
                            // Notification also needs the tag flag as it stands at that item, so
                            // once any item is not rush shipping, the notification is off for the
                            // whole group.
                            isShowRushShippingNotification = isShowRushShippingNotification
                                    && isShowRushShippingTag
                                    && str2.equals(cartItem.RushShipping.RushShippingNotification);
                        }
                        ship.isShowRushShippingEstmDeliveryMsg = isShowRushShippingEstmDeliveryMsg;
                        ship.isShowRushShippingNotification = isShowRushShippingNotification;
                        ship.isShowRushShippingTag = isShowRushShippingTag;
                        // A message is stored only when its flag is true; otherwise the group gets
                        // null.
                        ship.rushShippingEstmDeliveryMsg = isShowRushShippingEstmDeliveryMsg ? str1 : null;
                        ship.rushShippingNotification = isShowRushShippingNotification ? str2 : null;
                    }
                }
            }
        }
    }

    public String getNote() {
        return note;
    }

    /**
     * The local note hides the field of the same name, so the note field is not set here directly.
     * lay is looked up in the list view, not in the footer.
     */
    public void setGiftNoteData(ListView listview, CartResponse.GiftNote giftNote, boolean isEditable) {
        String note = giftNote.Note;
        int option = giftNote.GiftNoteOption;
        View lay = listview.findViewById(R.id.list_header_giftnote_layout);

        if (isEditable) {

            // setText triggers GiftNoteTextWatcher, which also updates the note field and the
            // counter.
            giftnoteEdit.setText(note);


            // An existing note opens the field in its five-line expanded form.
            setNoteExpand(!TextUtils.isEmpty(note));

            // gift note option: 0 hides the note, 1 shows it, 2 also shows the rule text
            if (option == 0) {
                lay.setVisibility(View.GONE);
            }
            if (option == 1) {
                lay.setVisibility(View.VISIBLE);

                ruleText.setVisibility(View.INVISIBLE);
            }
            if (option == 2) {
                lay.setVisibility(View.VISIBLE);

                ruleText.setVisibility(View.VISIBLE);
            }

        } else {
            // In read-only mode, a missing or empty note hides the whole gift-note layout; option
            // is not consulted.
            giftnoteText.setText(note);
            if (TextUtils.isEmpty(note)) {
                lay.setVisibility(View.GONE);
            }
        }
    }

    public View getFooterLayout(boolean isReadOnly, ViewGroup view) {
        LayoutInflater li = LayoutInflater.from(act);
        // Inflated with the parent only for layout params and not attached; the caller adds the
        // view.
        View footer = li.inflate(R.layout.cart_footer_info_layout, view, false);
        giftnoteEdit = (EditText) footer.findViewById(R.id.giftnote_edit);
        giftnoteText = (TextView) footer.findViewById(R.id.giftnote_text);
        // Read-only mode swaps the editable field for plain text.
        if (isReadOnly) {
            giftnoteEdit.setVisibility(View.GONE);
            giftnoteText.setVisibility(View.VISIBLE);
        }
        ruleText = (TextView) footer.findViewById(R.id.textview_rule);
        leftLayout = (LinearLayout) footer.findViewById(R.id.layout_left);
        saveText = (TextView) footer.findViewById(R.id.textview_save);
        // Starts collapsed; leftLayout is shown only while the note is expanded.
        leftLayout.setVisibility(View.GONE);
        giftnoteEdit.setHorizontallyScrolling(false);
        giftnoteEdit.setSingleLine(false);
        giftnoteEdit.setLines(2);
        giftnoteEdit.setOnTouchListener(new GiftNoteTouchListener(this));
        giftnoteEdit.addTextChangedListener(new GiftNoteTextWatcher(this));
        promoEdit = (EditText) footer.findViewById(R.id.promocode_edit);
        // The no-suggestions flag keeps the keyboard from autocorrecting the typed code.
        promoEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        promoEdit.setOnEditorActionListener(new PromoEditorActionListener(this));
        // Prefills a code copied on the e-coupon intro screen, but only when the copied flag is
        // set and the code is not empty.
        if (EcouponIntroActivity.isPromoCodecopied
                && !TextUtils.isEmpty(EcouponIntroActivity.promotionCode)) {
            promoEdit.setText(EcouponIntroActivity.promotionCode);
        }

        Button doneButton = (Button) footer.findViewById(R.id.done_button);
        // The done button and the keyboard's done action (PromoEditorActionListener) both end in
        // applyPromotionCode.
        doneButton.setOnClickListener(new ApplyPromoClickListener(this));
        promoListview = (ListView) footer.findViewById(R.id.footer_promo_list);
        cartInfoListview = (ListView) footer.findViewById(R.id.footer_cart_info_list);

        if (isReadOnly) {
            TextView legalText = (TextView) footer.findViewById(R.id.legal_text);
            legalText.setMovementMethod(LinkMovementMethod.getInstance());
            legalText.setVisibility(View.VISIBLE);
            String siteString = act.getString(R.string.site_string);
            // Each link URL is the site string followed by the path from the resource.
            URLSpan eulaSpan = new URLSpan(siteString + act.getString(R.string.mweb_eula));
            URLSpan privacySpan = new URLSpan(siteString + act.getString(R.string.mweb_privacypolicy));
            legalText.setText(LegalTextHelper.getOrderReviewLegalText(act, eulaSpan, privacySpan));
        }
        return footer;
    }

    /**
     * Expanded means five lines, text at the top and leftLayout shown; collapsed means two lines,
     * text centered and leftLayout hidden.
     */
    public void setNoteExpand(boolean isExpand) {
        if (isExpand) {
            giftnoteEdit.setLines(5);
            leftLayout.setVisibility(View.VISIBLE);
            giftnoteEdit.setGravity(Gravity.TOP);
        } else {
            giftnoteEdit.setLines(2);
            giftnoteEdit.setGravity(Gravity.CENTER_VERTICAL);
            leftLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Empty input does nothing. view is null when the keyboard action calls this.
     */
    public void applyPromotionCode(View view) {
        String promoString = promoEdit.getText().toString();
        if (!TextUtils.isEmpty(promoString)) {
            // The field is cleared before the request, so a second tap finds it empty and sends
            // nothing.
            promoEdit.setText("");
            PromotionItem pItem = new PromotionItem();
            pItem.PromotionCode = promoString;
            ApplyOrDeletePromoCodeRequst(pItem, view, act, false);
            act.dismissKeyBoard();
            act.showProgress();
            if (promoAdapter != null) {
                // Remembers the submitted code so that removePromoItem can match it against
                // deleted codes once the request succeeds.
                promoAdapter.setReApplyCode(promoString);
            }

        }
    }

    /**
     * Disables the view until one of the listeners enables it again. A non-empty code sends the
     * code and its type to the delete or input URL. An empty code sends no code fields and uses
     * the auto-applied gift card reject or apply URL. For example, deleting "SAVE10" uses the
     * delete URL, while applying an item with an empty code uses the apply-auto-applied URL.
     */
    public void ApplyOrDeletePromoCodeRequst(final PromoCodeItem delPromoItem,
                                             final View view, final ReviewOrderActivity act, final boolean isDeletePromo) {
        if (view != null) {
            view.setEnabled(false);
        }
        int requestUrlId = 0;
        act.showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        if (delPromoItem.getCode().length() > 0) {
            params.put("PromotionCode", delPromoItem.getCode());
            params.put("PromotionCodeType", delPromoItem.getType());
            requestUrlId = (isDeletePromo) ? R.string.api_cart_delete_promo_code
                    : R.string.api_cart_input_promo_code;
        } else {
            requestUrlId = (isDeletePromo) ? R.string.api_cart_reject_auto_applied_gc
                    : R.string.api_cart_apply_auto_applied_gc;
        }
        // Every variant carries the site parameter.
        params.put("site", SiteUtil.getApplicationSiteParam());
        // The error listener keeps the same item, view and flag so it can resend this exact
        // request after a session is restored.
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, requestUrlId, params,
                new PromoCodeResponseListener(this, view, act, isDeletePromo),
                new PromoCodeErrorListener(this, act, delPromoItem, view, act, isDeletePromo));

    }

    public ArrayList<ShipDelivery> getGroupList() {
        return groupList;
    }

    public Map<ShipDelivery, ArrayList<CartItem>> getChildMap() {
        return childMap;
    }


    /**
     * Runs after a successful apply. If the reapplied code matches a deleted code, ignoring case,
     * the adapter is told and that entry leaves the deleted list, so setPromoList no longer adds
     * it.
     */
    public void removePromoItem() {
        if (promoAdapter != null) {
        /*just reapply will invoke
		 * mtd*/
            String promoCode = promoAdapter.getReApplyCode();
            int index = -1;
            if (deletedItemList != null && deletedItemList.size() > 0) {
                for (int i = 0; i < deletedItemList.size(); i++) {
                    // Locale.US keeps lowercasing independent of the device locale; for example,
                    // "Save10" and "SAVE10" match.
                    if ((deletedItemList.get(i).getCode().toLowerCase(Locale.US))
                            .equals(promoCode.toLowerCase(Locale.US))) {
                        promoAdapter.setItemIsDelete();
                        index = i;
                        break;
                    }
                }
                // Only the first match is removed.
                if (index != -1) {
                    deletedItemList.remove(index);
                }

            }
        }
    }

    /**
     * Runs after a successful delete and stores the adapter's removed item in the shared deleted
     * list. promoAdapter must already exist.
     */
    public void addPromoItem() {
        PromoCodeItem item = promoAdapter.getRemoveItem();
        if (deletedItemList == null) {
            deletedItemList = new ArrayList<PromoCodeItem>();
        }
        deletedItemList.add(item);
    }

    public void setPromoList(ArrayList<PromoCodeItem> list) {
        // Changes the caller's list by appending every deleted code after the live ones.
        list.addAll(getDeletedItemList());
        // The first call creates and attaches the adapter; later calls only swap its data.
        if (promoAdapter == null) {
            promoAdapter = new PromoItemAdapter(act, list);
            promoAdapter.setCartUtil(this);
            promoListview.setAdapter(promoAdapter);
        } else {
            promoAdapter.setList(list);
        }
        // The list height is set to the row height times the row count so every row fits; for
        // example, rows of 60px with two live codes and one deleted code give 180px.
        float listHeight = act.getResources().getDimension(R.dimen.item_normal_height);
        listHeight *= promoAdapter.getCount();
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) listHeight);
        promoListview.setLayoutParams(layoutParam);
    }

    public void setCartInfo(CartInfo cartInfo, int arrayId, boolean isTopVisible, boolean isBottomVisible) {
        if (cartFooterAdapter == null) {
            cartFooterAdapter = new CartFooterAdapter(act);
            // No notifyDataSetChanged is needed here, because setAdapter makes the list load the
            // new adapter.
            cartFooterAdapter.setCartInfo(cartInfo);
            cartFooterAdapter.setArrayId(arrayId);
            cartInfoListview.setAdapter(cartFooterAdapter);
        } else {
            cartFooterAdapter.setCartInfo(cartInfo);
            cartFooterAdapter.setArrayId(arrayId);
            cartFooterAdapter.notifyDataSetChanged();
        }
        // Row height times row count, plus one add-button height for each visible top or bottom
        // button; for example, four rows of 60px with both buttons at 40px give 240 + 80 = 320px.
        // The int cast drops any fraction.
        float listHeight = act.getResources().getDimension(R.dimen.item_normal_height);
        listHeight *= cartFooterAdapter.getCount();
        if (isTopVisible) {
            float addHeight = act.getResources().getDimension(R.dimen.addButton_height);
            listHeight += addHeight;
        }
        if (isBottomVisible) {
            float addHeight = act.getResources().getDimension(R.dimen.addButton_height);
            listHeight += addHeight;
        }
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) listHeight);
        cartInfoListview.setLayoutParams(layoutParam);
        // checkOutPrice must already have been set through setCheckOutPrice.
        checkOutPrice.setText(act.getString(R.string.addToCartPrice, Util.dealDiscount(cartInfo.getOrderTotal())));
    }

    public void setCheckOutPrice(TextView checkOutPrice) {
        this.checkOutPrice = checkOutPrice;
    }

    public static void setPlus(TextView textView, Boolean isShow) {
        if (isShow) {
            // Html.fromHtml lets the one label carry two font colors and italic text.
            textView.setText(Html.fromHtml("<font color='#82BF73'>+add</font><font color='#777777'><i>one</i></font>"));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Messages are joined with no separator, so ["A.", "B."] shows "A.B.". A null or empty list,
     * or messages that are all empty, leave any existing header untouched.
     */
    public static void showErrorMessage(List<String> errorMessages, ListView listView) {
        if ((errorMessages != null) && (errorMessages.size() > 0)) {
            StringBuilder errorMessageBuilder = new StringBuilder();
            for (String message : errorMessages) {
                errorMessageBuilder.append(message);
            }
            String errorMessage = errorMessageBuilder.toString();
            if (!TextUtils.isEmpty(errorMessage)) {
                // The header is added only the first time; later calls find it by id and replace
                // its text.
                TextView errorMessageView = (TextView) listView.findViewById(R.id.errorMessage);
                if (errorMessageView == null) {
                    LayoutInflater inflater = LayoutInflater.from(listView.getContext());
                    View layout = inflater.inflate(R.layout.cart_errormessage_layout, listView, false);
                    listView.addHeaderView(layout);
                    errorMessageView = (TextView) listView.findViewById(R.id.errorMessage);
                }
                errorMessageView.setText(errorMessage);
            }
        }
    }

    /**
     * Returns null when there are no upsell items, so the caller must check. The view is inflated
     * against listView for layout params but is not attached.
     */
    public static View addCartUpSellViews(Context context, List<? extends CartUpSellItemInfo> upSellItems,
                                          boolean upSellFromCart, View.OnTouchListener touchListener, ListView listView) {
        View rootView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if ((upSellItems != null) && !upSellItems.isEmpty()) {
            rootView = inflater.inflate(R.layout.cart_upsell_layout, listView, false);
            MyListLinearLayout upsellContainer = (MyListLinearLayout) rootView.findViewById(R.id.my_list_linearlayout);
            CartUpSellAdapter adapter = new CartUpSellAdapter(context);
            adapter.setTouchListener(touchListener);
            adapter.setList(upSellItems);
            // Item taps go to product detail only when upSellFromCart is set; that listener
            // expects CartRecommendedItem entries.
            if (upSellFromCart) {
                upsellContainer.setOnChildItemClickListener(new UpSellItemClickListener(upSellItems, context));
            }
            upsellContainer.setAdapter(adapter);
        }
        return rootView;
    }

    /**
     * Opens product detail with the SKU, the product id and a from-cart flag as extras.
     */
    public static void FromCartGoToPDP(final Context context, String productSku,
                                       int producrId, String productBrand) {
        Intent intent = IntentHelper.createHomeIntent(context, ProductDetailPageActivity.class);
        intent.putExtra("PRODUCT_SKU_EXTRA", productSku);
        intent.putExtra("isFromCart", true);
        intent.putExtra("PRODUCT_ID_EXTRA", producrId);
        context.startActivity(intent);


    }
}
