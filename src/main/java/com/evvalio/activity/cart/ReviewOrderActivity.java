/*
 * Drives the checkout review screen: a list of cart items, a header with the shipping address and
 * payment method, a footer with totals, and a place-order button. Every server call except item
 * removal, card or address selection and contact phone goes through executeRequest, which sends
 * one of four Action_Request calls, and executeResponse, which handles the reply and often starts
 * the next call. A normal start fetches a QSToken if none is stored, then payment info, then the
 * review cart that fills the list through insertData. The fields hasPayment, shouldPlaceOrder and
 * isAddOrRemovePromotion decide which call comes next and whether the phone dialog appears. Child
 * screens for address, payment, CVV2 and rush shipping report back through onActivityResult, which
 * reloads data from the server.
 */
package com.evvalio.activity.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.activity.account.AddressActivity;
import com.dalrodex.activity.account.AddressListActivity;
import com.dalrodex.activity.account.CreditCardActivity;
import com.dalrodex.activity.cart.RushShippingOptionActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.listener.QsTokenRequiredErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.ResponseResult;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.api.dalrodex.response.cart.PaymentResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.cart.ShippingOptionsFragment.ShippingOptionsFragmentInterface;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.activity.LoginActivity;
import com.evvalio.adapter.cart.NewReviewCartAdapter;
import com.evvalio.fragment.cart.ConfirmPhoneNumberFragment;
import com.evvalio.fragment.cart.ConfirmPhoneNumberFragment.ContinueClickListener;
import com.evvalio.model.CartItem;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;
import com.evvalio.model.PayPal;
import com.evvalio.model.ShippingRestrictionItem;
import com.evvalio.model.infer.PromoCodeItem;
import com.evvalio.util.CartUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.PriceUtils;
import com.evvalio.util.ReviewAppUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the shipping-options callback so a shipping change reloads the review, and the
 * phone-confirm callback so a freight delivery number entered in the dialog is sent to the server.
 */
public class ReviewOrderActivity extends NavigationActivity
        implements ShippingOptionsFragmentInterface, ContinueClickListener
{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the address
     * code is shared by AddressActivity and AddressListActivity, and the payment code by
     * PaymentInfoActivity and CreditCardActivity, so both screens of a pair land in the same
     * branch.
     */
    private static final int REQUEST_CODE_CHANGE_SHIPPING_ADDRESS = 6800;

    private static final int REQUEST_CODE_CHANGE_PAYMENT_METHOD = 6801;

    private static final int REQUEST_CODE_CVV2_VERIFICATION = 6802;

    private static final int REQUEST_CODE_UPDATE_RUSH_SHIPPING = 6803;

    /**
     * Serves both as the fragment tag of the phone dialog and as the cart group name compared
     * case-insensitively in initConfirmFragment.
     */
    public static final String SHIP_FREIGHT = "ShipFreight";

    /**
     * Each value picks an API string and response class in executeRequest, and the same value
     * tells executeResponse how to read the reply.
     */
    enum Action_Request
    {
        Place_Order_Action_Request, Payment_Info_Action_Request, QSToken_Action_Request, Review_Order_Action_Request
    }

    /**
     * Set when a place-order call needed a new token; the token reply reads it to place the order
     * instead of only reviewing, then resets it to false.
     */
    boolean shouldPlaceOrder;

    private RelativeLayout placeOrderLayout;

    private ImageButton checkOutButton;

    private View footerView;

    /**
     * True once the payment reply holds a card or PayPal; it decides whether the checkout button
     * places an order and whether Review or Payment_Info is the next call.
     */
    boolean hasPayment;

    /**
     * Built in getHeaderView during onCreate, before any request is sent, so every response
     * handler can write to the header views.
     */
    private PaymentViewHolder paymentViewHolder;

    /**
     * The same list instance is handed to the adapter, so insertData clears and refills it in
     * place rather than replacing it.
     */
    private List<CartItem> mCartItems;

    NewReviewCartAdapter reviewCartAdapter;

    private ExpandedListView reviewList;

    private Button mChangeShippingButton;

    private Button mChangePaymentButton;

    private CustomerAddress mShippingAddress;

    CreditCard mCreditCard;

    private CartUtil cartUtil;

    /**
     * Starts empty and is filled from the shipping address phone, the cart pickup phone or the
     * dialog input; it seeds the confirm dialog and the adapter.
     */
    private String phoneNumber = "";

    /**
     * Stays null until initConfirmFragment finds a freight item; handlePaymentResponse shows it
     * again only when it exists and is not already added.
     */
    private ConfirmPhoneNumberFragment confirmPhoneNumberFragment;

    /**
     * Set from outside through the setter; while true, neither the review reply nor the payment
     * reply opens the phone dialog.
     */
    private boolean isAddOrRemovePromotion;

    /**
     * Pending shipping restriction items; the dialog always shows index 0, and a successful
     * removal drops that head.
     */
    ArrayList<ShippingRestrictionItem> srList;

    /**
     * True between onResume and onPause, so initConfirmFragment does not show a dialog while the
     * activity is paused.
     */
    private boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.review_list, mMainLayout);
        // The right drawer is locked closed, so the user cannot leave the review flow through it.
        lockRightDrawer();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        cartUtil = new CartUtil(this);
        placeOrderLayout = (RelativeLayout)findViewById(R.id.relative_layout);
        checkOutButton = (ImageButton)findViewById(R.id.checkOutButton);
        checkOutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without payment the order is not sent; the user gets an alert asking for payment
                // info instead.
                if (hasPayment)
                {
                    // Disable the checkout button until the order request answers.
                    setViewEnable(false);
                    executeRequest(Action_Request.Place_Order_Action_Request);
                }
                else
                {
                    DialogUtil.showOneButtonAlert(ReviewOrderActivity.this, R.string.cart_enter_payment_info);
                }
            }
        });
        TextView productPriceView = (TextView)findViewById(R.id.product_price);
        cartUtil.setCheckOutPrice(productPriceView);
        reviewList = (ExpandedListView)findViewById(R.id.expListView);
        // getHeaderView also fills paymentViewHolder and the change buttons, which the later
        // handlers need.
        reviewList.addHeaderView(getHeaderView());
        footerView = cartUtil.getFooterLayout(true, reviewList);
        reviewList.addFooterView(footerView);
        // The list starts empty; it is filled only when the review reply arrives.
        mCartItems = new ArrayList<CartItem>();
        reviewCartAdapter = new NewReviewCartAdapter(ReviewOrderActivity.this, mCartItems);
        reviewList.setAdapter(reviewCartAdapter);
        // With hasPayment false, a stored token makes the first call Payment_Info, and no token
        // makes it QSToken.
        hasPayment = false;
        reviewRequest();
    }
    
    /**
     * Chooses the first call of the chain. Example: a stored token with hasPayment true sends
     * Review_Order, while the same token with hasPayment false sends Payment_Info.
     */
    public void reviewRequest()
    {
        // Request a new QSToken first when none is stored.
        executeRequest(TextUtils.isEmpty(user.getQsToken()) ? Action_Request.QSToken_Action_Request
            : hasPayment ? Action_Request.Review_Order_Action_Request : Action_Request.Payment_Info_Action_Request);
    }

    /**
     * Fills the list, promotions, totals and gift note from a review reply, or hides the footer
     * and order bar when the reply carries no cart.
     */
    protected void insertData(CartResponse cartResponse)
    {
        if (cartResponse != null && cartResponse.Cart != null)
        {
            mCartItems.clear();
            mCartItems.addAll(cartResponse.Cart.CartItems);
            // Promotions, gift certificates and auto-applied gift certificates are merged in that
            // order into one list for the footer.
            ArrayList<PromoCodeItem> list = new ArrayList<PromoCodeItem>();
            list.addAll(cartResponse.Cart.getPromotionItemList());
            list.addAll(cartResponse.Cart.getGiftCertificateItemList());
            list.addAll(cartResponse.Cart.getAutoAppliedGcItemList());
            cartUtil.setPromoList(list);
            CartUtil.showErrorMessage(cartResponse.ErrorMessages, reviewList);
            boolean hasShippingOption =
                (cartResponse.Cart.ShippingOption != null) ? true : false;
            // The cart info uses the review footer attribute array, and it receives whether a
            // shipping option and a rush shipping item exist.
            cartUtil.setCartInfo(cartResponse, R.array.review_footer_attrs, hasShippingOption,
                cartResponse.Cart.HasRushShippingItem);
            cartUtil.setGiftNoteData(reviewList, cartResponse.GiftNote, false);
            reviewList.setDividerHeight(1);
            footerView.setVisibility(View.VISIBLE);
            placeOrderLayout.setVisibility(View.VISIBLE);
            // hide changeShip when every item is an e-gift card
            if (isCheckAllEGift(mCartItems))
            {
                reviewList.findViewById(R.id.changeShip).setVisibility(View.INVISIBLE);
                paymentViewHolder.shipAdd1.setVisibility(View.INVISIBLE);
            }
            reviewCartAdapter.notifyDataSetChanged();
        }
        else
        {
            // A null response or cart hides the footer and the place-order bar, so no order can be
            // placed from an empty review.
            reviewList.setDividerHeight(0);
            footerView.setVisibility(View.GONE);
            placeOrderLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows progress, adds the site parameter, and for each request sets the API, response class
     * and extra parameters. Payment_Info sends only the site; the other three also send qsToken,
     * and Place_Order adds the order source. The reply re-enables checkout and goes to
     * executeResponse. Token errors fetch a new token, a restored session repeats the same
     * request, and a login error opens the login page.
     */
    final void executeRequest(final Action_Request request)
    {
        showProgress();
        // These defaults stay only in the default branch; each of the four enum values sets both.
        int apiID = 0;
        Class<?> responseClass = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteName());
        switch (request)
        {
            case Place_Order_Action_Request:
                apiID = R.string.api_cart_place_order;
                responseClass = ResponseResult.class;
                params.put("orderFrom", getResources().getString(R.string.order_from_value));
                params.put("qsToken", user.getQsToken());
                break;
            case Payment_Info_Action_Request:
                apiID = R.string.api_cart_payment;
                responseClass = PaymentResponse.class;
                break;
            case QSToken_Action_Request:
                params.put("qsToken", user.getQsToken());
                apiID = R.string.api_cart_create_token;
                responseClass = CartResponse.class;
                break;
            case Review_Order_Action_Request:
                apiID = R.string.api_cart_review_cart;
                responseClass = CartResponse.class;
                params.put("qsToken", user.getQsToken());
                break;
            default:
                break;
        }
        // The raw class is cast to Class<Object> so one listener can take any of the three
        // response types; executeResponse casts each reply back.
        RequestFactory.createAndExecuteSessionApiRequest((Class<Object>) responseClass, apiID, params, new Response.Listener<Object>()
        {
            @Override
            public void onResponse(Object response)
            {
                setViewEnable(true);
                executeResponse(response, request);
            }
        }, new QsTokenRequiredErrorListener(this, false)
        {
            @Override
            public void onTokenRequiredOrNotMatch()
            {
                // Remembering the place-order intent lets the token reply place the order, instead
                // of falling back to a review or payment call.
                if (request.equals(Action_Request.Place_Order_Action_Request))
                {
                    shouldPlaceOrder = true;
                }
                executeRequest(Action_Request.QSToken_Action_Request);
            }

            @Override
            public void onSessionRetrieved()
            {
                // The identical request is sent again once the session is back, which keeps the
                // same Action_Request flow.
                executeRequest(request);
            }

            @Override
            public void onLoginRequired()
            {
                dismissProgress();
                setViewEnable(true);
                gotoLoginPage(ReviewOrderActivity.this, LoginActivity.FROM_PAYMENT_FLAG);
            }

            @Override
            public void onOtherErrorResponse(VolleyError error)
            {
                // Only the checkout button is re-enabled, so the user can try the order again.
                setViewEnable(true);
            }
        });
    }

    /**
     * Removes one restricted item from the cart. On success it lowers the local cart count, drops
     * the head restriction and shows the next one. Example: with two items pending, the first
     * removal shows the dialog for the second, and the second removal empties the list, so
     * showShippingRestriction refreshes the screen. A restored session repeats the call with the
     * same item id.
     */
    final void removeInCartRequest(final String itemId)
    {
        showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("itemid", itemId);
        params.put("site", SiteUtil.getApplicationSiteName());
        Class<ResponseResult> responseClass = ResponseResult.class;
        RequestFactory.createAndExecuteSessionApiRequest(responseClass, R.string.api_cart_remove_quantity, params, new Response.Listener<ResponseResult>()
        {
            @Override
            public void onResponse(ResponseResult response)
            {
                dismissProgress();
                CartData.decreaseCartQuantity(ReviewOrderActivity.this);
                // The removed item is the head, because the dialog that called this method was
                // built from srList.get(0).
                srList.remove(0);
                showShippingRestriction(srList, true);
            }
        }, new LoginRequiredErrorListener(this)
        {
            @Override
            public void onOtherErrorResponse(VolleyError error)
            {
            }

            @Override
            public void onSessionRetrieved()
            {
                removeInCartRequest(itemId);
            }

            @Override
            public void onLoginRequired()
            {
                dismissProgress();
                gotoLoginPage(ReviewOrderActivity.this, LoginActivity.FROM_PAYMENT_FLAG);
            }
        });
    }

    /**
     * Reads the reply according to the request that produced it, and may chain a further request.
     */
    final void executeResponse(Object response, Action_Request request)
    {
        switch (request)
        {
            case Place_Order_Action_Request:
                dismissProgress();
                final ResponseResult result = (ResponseResult)response;
                // Action 1 means the order was not placed, and diapersOrderLogic shows a dialog;
                // any other value counts as success.
                if (result.Action == 1)
                {
                    diapersOrderLogic(result);
                    break;
                }
                // After success the cart count is reloaded, the order count is recorded, and the
                // order detail screen opens with the completed-order flag.
                CartData.getCartQuantityFromApi();
                ReviewAppUtil.recordOrderTimes(getBaseContext());
                final String orderId = result.OrderId;
                Intent orderdetailIntent = new Intent(this, OrderDetailActivity.class);
                orderdetailIntent.putExtra("orderId", orderId);
                orderdetailIntent.putExtra("isFromCompletedOrder", true);
                startActivity(orderdetailIntent);
                break;
            case Payment_Info_Action_Request:
                handlePaymentResponse((PaymentResponse)response);
                break;
            case QSToken_Action_Request:
                CartResponse cartResponse = (CartResponse)response;
                // An empty token triggers another token request; a stored token moves on. Example:
                // shouldPlaceOrder true gives Place_Order, otherwise hasPayment picks Review or
                // Payment_Info. The flag is cleared before the call, so a later token refresh does
                // not place the order again.
                if (!TextUtils.isEmpty(cartResponse.QSToken))
                {
                    user.setQsToken(cartResponse.QSToken);
                    Action_Request actionRequest = shouldPlaceOrder ? Action_Request.Place_Order_Action_Request
                        : hasPayment ? Action_Request.Review_Order_Action_Request
                            : Action_Request.Payment_Info_Action_Request;
                    shouldPlaceOrder = false;
                    executeRequest(actionRequest);
                }
                else
                {
                    executeRequest(Action_Request.QSToken_Action_Request);
                }
                break;
            case Review_Order_Action_Request:
                CartResponse cartREResponse = (CartResponse)response;
                if (cartREResponse != null)
                {
                    if (cartREResponse.Cart != null)
                    {
                        // The pickup phone replaces the stored number only when it is present, so
                        // an earlier number from the shipping address is kept otherwise.
                        if (!TextUtils.isEmpty(cartREResponse.Cart.PickUpContactPhone))
                            phoneNumber = cartREResponse.Cart.PickUpContactPhone;
                        // A delivery delay message becomes a note under the header, prefixed by
                        // the please-note string; without one, the note is hidden.
                        if (!TextUtils.isEmpty(cartREResponse.Cart.DeliveryDelayMessage))
                        {
                            paymentViewHolder.noteText.setVisibility(View.VISIBLE);
                            paymentViewHolder.noteText.setText(PriceUtils.getString_Note(cartREResponse.Cart.DeliveryDelayMessage, getResources().getString(R.string.please_note)));
                        }
                        else
                        {
                            paymentViewHolder.noteText.setVisibility(View.GONE);
                        }
                    }
                    insertData(cartREResponse);
                }
                // The adapter gets the phone number even when the reply is null.
                reviewCartAdapter.setPhoneNumber(phoneNumber);
                dismissProgress();
                // The phone dialog is skipped when the review was reloaded for a promotion change.
                if (!isAddOrRemovePromotion)
                {
                    initConfirmFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateShippingOption()
    {
        showProgress();
        executeRequest(Action_Request.Review_Order_Action_Request);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isRunning = false;
    }

    /**
     * Action 0 is success. In that case it stores the address and card, updates the header, and
     * shows the removal message and shipping restrictions. It then decides the next step: no
     * address opens AddressActivity, no payment opens payment info, a required CVV2 opens
     * CVV2Activity, and otherwise a review call follows. Any other Action shows the server message
     * in an alert that finishes the activity.
     */
    private void handlePaymentResponse(PaymentResponse paymentResponse)
    {
        if (paymentResponse.Action == 0)
        {
            if (paymentResponse.ShippingAddress != null && !TextUtils.isEmpty(paymentResponse.ShippingAddress.PhoneNumber))
                phoneNumber = paymentResponse.ShippingAddress.PhoneNumber;
            mShippingAddress = paymentResponse.ShippingAddress;
            setCustomerAddressMessage(mShippingAddress);
            if (paymentResponse.CreditCard != null)
            {
                mCreditCard = paymentResponse.CreditCard;
                // The billing address is attached to the card so setCreditCardMessage can show it
                // under the card name.
                mCreditCard.billingAddress = paymentResponse.BillingAddress;
            }
            // PayPal takes over the payment header when present; the card header is drawn only
            // without PayPal.
            if (paymentResponse.HasPayPal)
            {
                setPayPal(paymentResponse.PayPal);
            }
            else
            {
                setCreditCardMessage(mCreditCard);
            }
            if (!TextUtils.isEmpty(paymentResponse.RemoveMessage))
            {
                DialogUtil.showOneButtonAlert(ReviewOrderActivity.this, paymentResponse.RemoveMessage);
            }
            // Only a non-empty list starts the restriction dialogs, one item at a time.
            if (paymentResponse.ShippingRestrictionItems != null && paymentResponse.ShippingRestrictionItems.size() > 0
                && !TextUtils.isEmpty(paymentResponse.ShippingRestrictionItems.toString()))
            {
                srList = paymentResponse.ShippingRestrictionItems;
                // Some items cannot be shipped to the selected address.
                showShippingRestriction(srList, false);
            }
            // A dialog created by an earlier review is reset and shown again, unless a promotion
            // change is in progress.
            if (!isAddOrRemovePromotion && confirmPhoneNumberFragment != null && !confirmPhoneNumberFragment.isAdded())
            {
                AppTracker.trackScreen(R.string.local_delivery_capture);
                confirmPhoneNumberFragment.reSetIsContinue();
                confirmPhoneNumberFragment.show(getSupportFragmentManager(), SHIP_FREIGHT);
            }
            // Either a card or PayPal counts as payment.
            hasPayment = mCreditCard != null || paymentResponse.HasPayPal ? true : false;
            dismissProgress();
            if (mShippingAddress == null)
            {
                Intent intent = new Intent(this, AddressActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_SHIPPING_ADDRESS);
            }
            else
            {
                if (!hasPayment)
                {
                    gotoPaymentInfo();
                }
                else
                {
                    if (paymentResponse.IsNeedCVV2Hopup)
                    {
                        gotoCvv2(mCreditCard, false);
                    }
                    else
                    {
                        executeRequest(Action_Request.Review_Order_Action_Request);
                    }
                }
            }
        }
        else
        {
            DialogUtil.showOneButtonAlertWithFinishActivity(ReviewOrderActivity.this, paymentResponse.Message);
        }
    }

    /**
     * Finds the first item that is ship-freight and belongs to the SHIP_FREIGHT group, then
     * creates a fresh phone dialog with the current number. The dialog appears only while running,
     * but the screen is tracked either way. Carts without such an item leave the field unchanged.
     */
    private void initConfirmFragment()
    {
        for (CartItem cartItem : mCartItems)
        {
            if (cartItem.IsShipFreight && cartItem.GroupName.equalsIgnoreCase(SHIP_FREIGHT))
            {
                confirmPhoneNumberFragment = new ConfirmPhoneNumberFragment();
                confirmPhoneNumberFragment.setPhoneNumber(phoneNumber);
                if (isRunning)
                {
                    confirmPhoneNumberFragment.show(this.getSupportFragmentManager().beginTransaction(), SHIP_FREIGHT);
                }
                AppTracker.trackScreen(R.string.local_delivery_capture);
                break;
            }
        }
    }

    /**
     * Turns a failed order's MessageCode into a two-button dialog with a message and an action
     * label. Codes 0, 2 and 1 use the update label; 3, 4, 6 and 8 use the change label. Any other
     * code leaves messageId at 0, so the server Message shows in a one-button alert. The action
     * button opens CVV2 for 0 and 2, card editing for 1, and payment info for the rest.
     */
    private void diapersOrderLogic(final ResponseResult result)
    {
        if (result != null)
        {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            };
            int messageId = 0, actionButtonTextId = 0;
            switch (result.MessageCode)
            {
                case "0":
                    messageId = R.string.order_enter_security_code;
                    actionButtonTextId = R.string.update;
                    break;
                case "1":
                    messageId = R.string.order_avs_mismatch;
                    actionButtonTextId = R.string.update;
                    break;
                case "2":
                    messageId = R.string.order_security_code;
                    actionButtonTextId = R.string.update;
                    break;
                case "3":
                    messageId = R.string.order_card_declined;
                    actionButtonTextId = R.string.change;
                    break;
                case "4":
                    messageId = R.string.order_card_expired;
                    actionButtonTextId = R.string.change;
                    break;
                case "6":
                    messageId = R.string.order_invalid_card_number;
                    actionButtonTextId = R.string.change;
                    break;
                case "8":
                    messageId = R.string.order_card_duplicate_transactions;
                    actionButtonTextId = R.string.change;
                    break;
                default:
                    break;
            }
            DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    switch (result.MessageCode)
                    {
                        case "0":
                        case "2":
                            gotoCvv2(mCreditCard, true);
                            break;
                        case "1":
                            Intent intent = new Intent(ReviewOrderActivity.this, CreditCardActivity.class);
                            intent.putExtra("CREDIT_CARD_EXTRA", mCreditCard);
                            startActivityForResult(intent, REQUEST_CODE_CHANGE_PAYMENT_METHOD);
                            break;
                        case "3":
                        case "4":
                        case "6":
                        case "8":
                            gotoPaymentInfo();
                            break;
                        default:
                            break;
                    }
                }
            };
            if (messageId > 0)
            {
                DialogUtil.showTwoButtonAlert(this, messageId, actionListener, getString(actionButtonTextId), listener,
                    getString(R.string.cancel));
            }
            else
            {
                DialogUtil.showOneButtonAlert(this, result.Message);
            }

        }
    }

    /**
     * isCheckOut is true when reached from a failed order and false when the payment reply
     * requests CVV2.
     */
    protected void gotoCvv2(CreditCard mCreditCard, boolean isCheckOut)
    {
        Intent intent = new Intent(this, CVV2Activity.class);
        intent.putExtra("CREDIT_CARD_EXTRA", mCreditCard);
        intent.putExtra("isCheckOut", isCheckOut);
        startActivityForResult(intent, REQUEST_CODE_CVV2_VERIFICATION);
    }

    /**
     * Shows the name and address, or hides that block and shows the add-address prompt when no
     * address exists.
     */
    private void setCustomerAddressMessage(CustomerAddress shippingAddress)
    {
        if (shippingAddress != null)
        {
            paymentViewHolder.shipLayout.setVisibility(View.VISIBLE);
            paymentViewHolder.shipName.setText(shippingAddress.Name);
            paymentViewHolder.shipAdd1.setText(shippingAddress.getAddressString());
            paymentViewHolder.addressText.setVisibility(View.GONE);
            // E-gift-only carts hide the address line, because nothing ships to it.
            if (isCheckAllEGift(mCartItems))
            {
                paymentViewHolder.shipAdd1.setVisibility(View.GONE);
            }
            else
            {
                paymentViewHolder.shipAdd1.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            paymentViewHolder.shipLayout.setVisibility(View.GONE);
            paymentViewHolder.addressText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PayPal hides the change-shipping button and the card number, and shows the PayPal text in
     * the billing line; a null value shows the enter-payment prompt instead.
     */
    private void setPayPal(PayPal paypal)
    {
        if (paypal != null)
        {
            mChangeShippingButton.setVisibility(View.GONE);
            paymentViewHolder.creditText.setVisibility(View.GONE);
            paymentViewHolder.cardNumber.setVisibility(View.GONE);
            paymentViewHolder.cardLayout.setVisibility(View.VISIBLE);
            paymentViewHolder.billName.setText(paypal.toString());
        }
        else
        {
            paymentViewHolder.cardLayout.setVisibility(View.GONE);
            paymentViewHolder.creditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the card name and billing address, or the enter-payment prompt when no card exists;
     * returns whether a card was shown.
     */
    private boolean setCreditCardMessage(CreditCard creditCard)
    {
        boolean hasCard = false;
        if (creditCard != null)
        {
            mChangeShippingButton.setVisibility(View.VISIBLE);
            paymentViewHolder.creditText.setVisibility(View.GONE);
            paymentViewHolder.cardLayout.setVisibility(View.VISIBLE);
            paymentViewHolder.cardNumber.setVisibility(View.VISIBLE);
            paymentViewHolder.cardNumber.setText(creditCard.getName());
            paymentViewHolder.billName.setText(creditCard.billingAddress.getAddressString());
            hasCard = true;
        }
        else
        {
            paymentViewHolder.cardLayout.setVisibility(View.GONE);
            paymentViewHolder.creditText.setVisibility(View.VISIBLE);
        }
        return hasCard;
    }

    /**
     * Shows the head restriction with two choices: change the address, or remove the item through
     * removeInCartRequest. An empty list ends the loop. After a removal it reloads review or
     * payment info, depending on hasPayment. Otherwise it returns without a call.
     */
    final void showShippingRestriction(ArrayList<ShippingRestrictionItem> srList, boolean isFromRemove)
    {
        if (srList == null || srList.size() == 0)
        {
            if (isFromRemove)
            {
                Action_Request request =
                    hasPayment ? Action_Request.Review_Order_Action_Request
                        : Action_Request.Payment_Info_Action_Request;
                executeRequest(request);
            }
            return;
        }
        final ShippingRestrictionItem item = srList.get(0);
        DialogInterface.OnClickListener changeListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startAddressSelection();
            }
        };
        DialogInterface.OnClickListener RemoveListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                removeInCartRequest("" + item.Id);
            }
        };
        DialogUtil.showTwoButtonAlert(this, getString(R.string.sr_title), item.ShippingRestrictionMessage,
            changeListener, getString(R.string.sr_change_address), RemoveListener, getString(R.string.sr_remove));
    }

    /**
     * Any result other than RESULT_OK reloads the review, whatever screen returned. An OK address
     * result is sent to the server as the selected address. A payment result with a card selects
     * that card, and one without data reloads payment info. A CVV2 result reopens payment info
     * when its boolean extra is true and reviews otherwise. Rush shipping restarts through
     * reviewRequest.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != RESULT_OK)
        {
            executeRequest(Action_Request.Review_Order_Action_Request);
            return;
        }
        switch (requestCode)
        {
            case REQUEST_CODE_CHANGE_SHIPPING_ADDRESS:
                mShippingAddress = data.getParcelableExtra("ARGS_EXTRA");
                updateSelectedAddress(mShippingAddress);
                break;
            case REQUEST_CODE_CHANGE_PAYMENT_METHOD:
                if (data != null)
                {
                    mCreditCard = data.getParcelableExtra("ARGS_EXTRA");
                    if (mCreditCard != null)
                        updateSelectedCreditCard(mCreditCard.CreditCardId);
                }
                else
                {
                    executeRequest(Action_Request.Payment_Info_Action_Request);
                }
                break;
            case REQUEST_CODE_CVV2_VERIFICATION:
                if (data != null)
                {
                    if (data.getBooleanExtra("CREDIT_CARD_EXTRA", false))
                    {
                        gotoPaymentInfo();
                    }
                    else
                    {
                        executeRequest(Action_Request.Review_Order_Action_Request);
                    }
                }
                else
                {
                    executeRequest(Action_Request.Review_Order_Action_Request);
                }
                break;
            case REQUEST_CODE_UPDATE_RUSH_SHIPPING:
                reviewRequest();
                break;
        }
    }

    /**
     * Tolerates a null button, so callbacks can call it without checking.
     */
    public void setViewEnable(boolean isEnable)
    {
        if (checkOutButton != null) checkOutButton.setEnabled(isEnable);
    }

    /**
     * Check all the items of Cart are EGift or not.
     * If all the items are EGift,  we will return true.
     */
    private boolean isCheckAllEGift(List<CartItem> cartItems)
    {
        // A null or empty list returns false, so an empty cart never hides the address.
        if (cartItems == null || cartItems.size() == 0)
        {
            return false;
        }
        boolean isAllEgift = true;
        for (CartItem cartItem : cartItems)
        {
            // Example: an EGiftCard and a shirt leave the flag false; the loop has no break, so it
            // checks every item.
            if (!cartItem.Type.equalsIgnoreCase("EGiftCard"))
            {
                isAllEgift = false;
            }
        }
        return isAllEgift;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Tracks the review screen each time the activity becomes visible.
        AppTracker.trackScreen(R.string.screen_name_order_review);
    }

    @Override
    public void clickContinue(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
        showProgress();
        setContactPhoneRequest();
    }

    /**
     * Sends the contact phone with the site param, not the site name used by executeRequest. On
     * Action 0 the adapter shows the number returned in the reply's Message; otherwise that
     * Message appears in an alert. A restored session repeats the call with the stored
     * phoneNumber.
     */
    final void setContactPhoneRequest()
    {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        params.put("contactPhone", phoneNumber);
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
            R.string.api_cart_set_contact_phone_for_ceva, params, new Response.Listener<ActionResponse>()
            {
                @Override
                public void onResponse(ActionResponse response)
                {
                    dismissProgress();
                    if (response.Action == 0)
                    {
                        reviewCartAdapter.setPhoneNumber(response.Message);
                    }
                    else
                    {
                        DialogUtil.showOneButtonAlert(ReviewOrderActivity.this, response.Message);
                    }
                }
            }, new SessionExpiredErrorListener(ReviewOrderActivity.this)
            {
                @Override
                public void onOtherErrorResponse(VolleyError error)
                {
                }

                @Override
                public void onSessionRetrieved()
                {
                    setContactPhoneRequest();
                }
            });
    }

    /**
     * Tracks the tap and rebuilds the phone dialog, which opens only if the cart has a freight
     * item.
     */
    public void changeNumberClick(View v)
    {
        AppTracker.trackEvent(R.string.orderreview, R.string.tap_change_local_delivery_number, "", 0L);
        initConfirmFragment();
    }

    /**
     * Uses the payment request code, so the result follows the card-selection branch of
     * onActivityResult.
     */
    public void gotoPaymentInfo()
    {
        Intent intent = new Intent(this, PaymentInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHANGE_PAYMENT_METHOD);
    }

    /**
     * Inflates the header against the list without attaching it, and stores its views in a new
     * PaymentViewHolder. Both the change-shipping button and the add-address prompt open the
     * address picker, while the change-card button opens payment info.
     */
    public View getHeaderView()
    {
        paymentViewHolder = new PaymentViewHolder();
        View view = getLayoutInflater().inflate(R.layout.payment_header_layout, reviewList, false);
        paymentViewHolder.shipName = (TextView)view.findViewById(R.id.shipName);
        paymentViewHolder.cardNumber = (TextView)view.findViewById(R.id.cardNumber);
        paymentViewHolder.billName = (TextView)view.findViewById(R.id.billName);
        paymentViewHolder.shipAdd1 = (TextView)view.findViewById(R.id.shipInfo);
        paymentViewHolder.noteText = (TextView)view.findViewById(R.id.text_view);
        paymentViewHolder.noteText.setVisibility(View.GONE);
        mChangeShippingButton = (Button)view.findViewById(R.id.changeShip);
        mChangePaymentButton = (Button)view.findViewById(R.id.changeCard);
        paymentViewHolder.shipLayout = view.findViewById(R.id.ship_layout);
        paymentViewHolder.cardLayout = view.findViewById(R.id.text_layout);
        paymentViewHolder.addressText = (TextView)view.findViewById(R.id.address_text);
        paymentViewHolder.creditText = (TextView)view.findViewById(R.id.credit_text);
        View.OnClickListener addressListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppTracker.trackEvent(R.string.orderreview, R.string.event_action_tap_change_shipping_address, "", 0L);
                startAddressSelection();
            }
        };
        mChangeShippingButton.setOnClickListener(addressListener);
        paymentViewHolder.addressText.setOnClickListener(addressListener);
        mChangePaymentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppTracker.trackEvent(R.string.orderreview, R.string.event_action_tap_change_payment_method, "", 0L);
                gotoPaymentInfo();
            }
        });
        return view;
    }

    public void setIsAddOrRemovePromotion(boolean isAddOrRemovePromotion)
    {
        this.isAddOrRemovePromotion = isAddOrRemovePromotion;
    }

    /**
     * Opens rush shipping with delivery refresh off; its result restarts the flow through
     * reviewRequest.
     */
    public void gotoRushShippingOption()
    {
        Intent intent = IntentHelper.createHomeIntent(ReviewOrderActivity.this, RushShippingOptionActivity.class);
        intent.putExtra("IS_REFRESH_DELIVERY_INFO", false);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_RUSH_SHIPPING);
    }

    /**
     * ACTION_PICK asks the address list to return a choice, which arrives under the same code as a
     * new address.
     */
    final void startAddressSelection()
    {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, REQUEST_CODE_CHANGE_SHIPPING_ADDRESS);
    }

    /**
     * Sends the encoded card id to the server as the selected card, then reloads payment info so
     * handlePaymentResponse runs again with the new card. A restored session repeats the call, and
     * a login error opens the login page.
     */
    final void updateSelectedCreditCard(final String creditCardId)
    {
        showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("creditCardId", Util.encode(creditCardId));
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
            R.string.api_customer_select_credit_card, params, new Response.Listener<ActionResponse>()
            {
                @Override
                public void onResponse(ActionResponse response)
                {
                    dismissProgress();
                    executeRequest(Action_Request.Payment_Info_Action_Request);
                }
            }, new LoginRequiredErrorListener(this)
            {
                @Override
                public void onSessionRetrieved()
                {
                    updateSelectedCreditCard(creditCardId);
                }

                @Override
                public void onOtherErrorResponse(VolleyError error)
                {
                }

                @Override
                public void onLoginRequired()
                {
                    dismissProgress();
                    gotoLoginPage();
                }
            });
    }

    /**
     * Sends the encoded address id as the selected shipping address, then reloads payment info so
     * the header, restrictions and next step follow the new address.
     */
    final void updateSelectedAddress(final CustomerAddress address)
    {
        showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("addressId", Util.encode(address.AddressId));
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
            R.string.api_customer_select_shipping_address, params, new Response.Listener<ActionResponse>()
            {
                @Override
                public void onResponse(ActionResponse response)
                {
                    dismissProgress();
                    executeRequest(Action_Request.Payment_Info_Action_Request);
                }
            }, new LoginRequiredErrorListener(this)
            {
                @Override
                public void onSessionRetrieved()
                {
                    updateSelectedAddress(address);
                }

                @Override
                public void onOtherErrorResponse(VolleyError error)
                {
                }

                @Override
                public void onLoginRequired()
                {
                    dismissProgress();
                    gotoLoginPage();
                }
            });
    }

    /**
     * Holds the header views found once in getHeaderView, so the response handlers can update them
     * without searching again.
     */
    static final class PaymentViewHolder
    {
        public TextView shipName;

        public TextView shipAdd1;

        public TextView addressText;

        public TextView cardNumber;

        public TextView billName;

        public TextView noteText;

        public View cardLayout;

        public View shipLayout;

        public TextView creditText;
    }
}
