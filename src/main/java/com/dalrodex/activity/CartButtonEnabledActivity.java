/*
 * Adds a cart to every screen built on it: a toolbar cart button with a quantity badge, a
 * right-hand drawer that holds the cart fragment and its subpages, and a popup alert that drops
 * below the toolbar. Quantity changes arrive through local broadcasts and CartData, and each one
 * updates the badge. Add and remove requests go to the session API. Their listeners refresh the
 * cart fragment, mark the user's lists dirty and report results through showAlertWindow.
 * createAlertWindow must run before showAlertWindow or dismissPopup, because those methods use the
 * views and popup it creates. Login detours come back through onActivityResult under fixed request
 * codes.
 */
package com.dalrodex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.api.dalrodex.response.cart.RemoveFromCartResponse;
import com.dalrodex.api.dalrodex.response.pdp.AddToCartResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.GiftCardFragment;
import com.dalrodex.fragment.cart.CartFragment;
import com.dalrodex.fragment.cart.ShippingOptionsFragment;
import com.dalrodex.fragment.product.GiftOptionsFragment;
import com.dalrodex.fragment.product.ProtectionPlanFragment;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCardNote;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.SaveForLaterUtil;
import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.Map;

public abstract class CartButtonEnabledActivity extends NavigationActivity implements OnClickListener, CartActionInterface, CartFragment.CartDataInterface {
    /**
     * Registered in onCreate. A "cart_quantity" broadcast without a "quantity" extra falls back to
     * the count stored in CartData. Logging out removes the cart fragment and nulls it, so the
     * next drawer open builds a fresh one.
     */
    protected final  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
            case "cart_quantity":
                int quantity = intent.getIntExtra("quantity", CartData.getCartQuantity());
                setCartQuantity(quantity);
                break;
            case "USER_LOGGED_OUT":
                if (cartFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(cartFragment).commitAllowingStateLoss();
                    cartFragment = null;
                }
                break;
            default:
                break;
            }
        }
    };
    
    protected MenuItem mActionHome;
    protected MenuItem      cartMenuItem;
    protected TextView      cartQuantityText;
    protected CartFragment  cartFragment;

    /**
     * Set through setCartResponse. showGiftOptionsFragment reads it, so it must be set before gift
     * options are opened.
     */
    protected CartResponse   mCartResponse;
    /**
     * Created in createAlertWindow together with the icon, title, subtitle and undo views below.
     * Each alert reuses it.
     */
    protected PopupWindow    popupWindow;

    /**
     * Set by a RESULT_OK under request code 6500 and read once in onStart, which pops one back
     * stack entry and clears the flag.
     */
    protected boolean        shouldPopStack;
    protected ImageView      icon;
    protected TextView       alertTitle;
    protected TextView       alertSubTitle;
    protected Button         undoButton;

    /**
     * Posted on the toolbar by showAlertWindow to close the alert after 3000 ms.
     */
    private final Runnable mDismissPopupRunnable = new Runnable() {
        @Override
        public void run() {
            dismissPopup();
        }
    };

    @Override
    protected ActionBarDrawerToggle createActionBarToggle() {
        return new CartActionBarToggle(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment Layout Touch
        mDrawerLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Rect rightBounds = new Rect();
                if (!mRightLayout.getGlobalVisibleRect(rightBounds)
                        || !rightBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    unLockSlideCart();
                }
                return false;
            }
        });

        // Handle Broad Cast Receive Message
        IntentFilter filter = new IntentFilter();
        filter.addAction("cart_quantity");
        filter.addAction("USER_LOGGED_OUT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
        // The receiver is also kept in the inherited mBroadcastReceivers collection.
        mBroadcastReceivers.add(mBroadcastReceiver);
        /*
         * keep a focused input field visible when the soft keyboard is up
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts cleared, so onStart pops nothing until a login result sets it.
        shouldPopStack = false;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.include_cart, menu);
        cartMenuItem = menu.findItem(R.id.actionbar_cart);
        View cartActionView = MenuItemCompat.getActionView(cartMenuItem);
        // Tapping the cart action view lands in onClick, which toggles the cart drawer.
        cartActionView.setOnClickListener(this);
        cartQuantityText = (TextView) cartActionView.findViewById(R.id.cart_button_text);
        // Seeds the badge from CartData, because the text view only exists after the menu is
        // inflated.
        cartQuantityText.setText(String.valueOf(CartData.getCartQuantity()));
        mActionHome = menu.findItem(R.id.actionbar_home);
        return super.onCreateOptionsMenu(menu);
    }
        
    public void setCartQuantity(int quantity) {
        // Before onCreateOptionsMenu runs there is no badge view, so the update is skipped.
        // onResume and the menu setup later show the stored count.
        if (cartQuantityText != null) {
            cartQuantityText.setText(String.valueOf(quantity));
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Pops the back stack here rather than inside onActivityResult. It runs once after a
        // successful 6500 result and then clears the flag.
        if (shouldPopStack) {
            getSupportFragmentManager().popBackStack();
            shouldPopStack = false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        setCartQuantity(CartData.getCartQuantity());
    }
    @Override
    public void onClick(View v) {
        // If the cart drawer is open, this closes it. Otherwise it closes the start drawer, if
        // that is open, so only one drawer shows, then opens the cart drawer.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    public class CartActionBarToggle extends NavigationActionBarToggle {
        protected CartActionBarToggle(CartButtonEnabledActivity drawerActivity) {
            super(drawerActivity);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            if (drawerView.getId() == R.id.right_drawer) {
                showCartFragment();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            if (drawerView.getId() == R.id.right_drawer) {
                Util.hideSoftKeyBoard(drawerView);
            }
        }
    }

    @Override
    public void setCartItemQuantity(final CartItem item) {
        if (cartFragment != null) {
            cartFragment.cartQuantityRequest(item);
        }
    }

    @Override
    public void removeCartItem(final CartItem item, final GiftCardNote note) {
        // Cancelling without a gift card note asks the cart fragment to reload the cart. With a
        // note, cancelling does nothing more.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (note == null && cartFragment != null) {
                    cartFragment.cartRequest();
                }
            }
        };

        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The removal request is sent first, then the deletion is tracked with the item's
                // SKU.
                removeCartItemRequest(item, note);
                AppTracker.trackEvent(
                    R.string.cart,
                    R.string.delete_from_cart,
                    item.SKU, 0);
        }
        };
        DialogUtil.showTwoButtonAlert(this, R.string.cart_qty_zero, confirmListener, cancelListener);
    }

    /**
     * Without a note, the item's own Quantity is set to -1 and sent under "item.qty." plus the
     * item Id. For example, Id 42 gives "item.qty.42" = -1. With a note, the item's current
     * quantity is sent together with the note's BasketGiftCardId, and the note takes the item's
     * Type. On success, a note removal pops the gift card subpage off the back stack, while a
     * plain removal reloads the cart.
     */
    public void removeCartItemRequest(final CartItem item, final GiftCardNote note) {
        int endPointId = R.string.api_cart_remove_quantity;
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (note != null) {
            map.put("basketGiftCardId", note.BasketGiftCardId);
            note.ItemType = item.Type;
        } else {
            item.Quantity = -1;
        }
        map.put("item.qty." + item.Id, item.Quantity);
        map.put("itemid", item.Id);
        map.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(RemoveFromCartResponse.class, endPointId, map,
                new Listener<RemoveFromCartResponse>() {
                    @Override
                    public void onResponse(RemoveFromCartResponse response) {
                        if (response.Action == ActionResponse.SUCCESS) {
                            // Removing an item marks the easy reorder list dirty so it is fetched
                            // again.
                            user.getEasyReorderList().setDirty();
                            if (cartFragment != null) {
                                cartFragment.setIsRemove(true);
                                cartFragment.setLastResponse(response, note);
                                if (note != null) {
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    cartFragment.cartRequest();
                                }
                            }
                            AppTracker.trackRemoveFromCart(item);
                        } else if (response.Action == ActionResponse.FAIL) {
                            if (!TextUtils.isEmpty(response.Message)) {
                                showAlertWindow(R.drawable.ic_alert_warning_24dp,
                                        response.Message, null, null);
                            }
                        }
                    }
                }, 
                new LoginRequiredErrorListener(this, false) {

                    @Override
                    public void onSessionRetrieved() {
                        // Retries with the same item and note once the session is back. On the
                        // note-less path Quantity is set to -1 again, so the repeat request is the
                        // same.
                        removeCartItemRequest(item, note);
                    }

                    @Override
                    public void onLoginRequired() {
                        // FROM_PAYMENT_FLAG has no case in onActivityResult here, so it goes to super.
                        gotoLoginPage(CartButtonEnabledActivity.this, LoginActivity.FROM_PAYMENT_FLAG);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) { // volley client error
                            showAlertWindow(R.drawable.ic_alert_warning_24dp,
                                    error.getMessage(), null, null);
                        }
                    }
                });
    }

    /*
     * Do add to cart request.
     *
     * @param  map params -  should send to server for the request.
     */
    public void addToCartRequest(final Map<String, Object> map, final boolean isSaveForLater) {
        // The caller's map is changed in place: "site" and "addedFrom" are added to it. The
        // save-for-later endpoint is chosen when isSaveForLater is true, otherwise the add
        // endpoint. A retry after session recovery passes the same map, and the retry overwrites
        // those two keys.
        String addedFrom = "MyList";
        int endPointId = R.string.api_cart_add;
        if (isSaveForLater) {
            endPointId = R.string.api_cart_add_to_cart_from_saved_for_later;
            addedFrom = "SaveForLater";
        }
        map.put("site", SiteUtil.getApplicationSiteParam());
        map.put("addedFrom", addedFrom);
        showProgress();
        RequestFactory.createAndExecuteSessionApiRequest(AddToCartResponse.class, endPointId, map,
                new Listener<AddToCartResponse>() {
                    @Override
                    public void onResponse(AddToCartResponse response) {
                        int iCon = R.drawable.ic_alert_truck_24dp;
                        String message;
                        String subMessage = null;
                        // An empty InventoryMessage means success. Otherwise that message is the
                        // warning title.
                        if (TextUtils.isEmpty(response.InventoryMessage)) {
                            getAlertSubTitleText().setVisibility(View.VISIBLE);

                            message = getString(R.string.added_to_cart);
                            // For a US territory the subtitle is "", so showAlertWindow hides the
                            // subtitle line even though it is made visible just above.
                            if (response.IsUsTerr) {
                                subMessage = "";
                            } else {
                                if (response.AmountAwayFromFreeShipping > 0) {
                                    // The amount is formatted with two decimals inside bold tags.
                                    // For example, 12.5 becomes "<b>$12.50</b>" in the chosen
                                    // string. The rush-shipping flag picks the standard-shipping
                                    // wording.
                                    subMessage = getString(response.HasRushShippingItem ? 
                                            R.string.alert_away_free_standard_shipping :
                                            R.string.alert_away_free_shipping,
                                            String.format("<b>$%.2f</b>", response.AmountAwayFromFreeShipping));
                                } else {
                                    subMessage = getString(R.string.alert_reached) + " <b>"
                                            + getString(R.string.alert_free_shipping) + "</b>";
                                }
                                // Html.fromHtml turns the markup into plain text, so the bold tags
                                // never reach the TextView as literal text.
                                subMessage = Html.fromHtml(subMessage).toString();
                            }

                            // Only the list the item came from is marked dirty.
                            if (isSaveForLater) {
                                user.getSaveForLaterList().setDirty();
                            } else {
                                user.getEasyReorderList().setDirty();
                            }
                            // On success the response's Message carries the new cart count. It is
                            // stored in CartData and broadcast, and the broadcast reaches
                            // mBroadcastReceiver, which updates the badge.
                            CartData.setCartQuantity(CartButtonEnabledActivity.this, Util.parseInt(response.Message));
                            CartData.sendUpdateCartBroadCast(CartButtonEnabledActivity.this);
                            onAddToCartSuccess(isSaveForLater);
                        } else { // failure
                            iCon = R.drawable.ic_alert_warning_24dp;
                            message = response.InventoryMessage;
                        }
                        // Progress is dismissed on every path that ends this request: response,
                        // other error and login required.
                        dismissProgress();
                        showAlertWindow(iCon, message, subMessage, null);
                    }
                }, 
                new LoginRequiredErrorListener(this, false) {
                    @Override
                    public void onSessionRetrieved() {
                        addToCartRequest(map, isSaveForLater);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        dismissProgress();
                        // An error with no message falls back to the generic add_failed text.
                        if ( error != null &&  !TextUtils.isEmpty(error.getMessage()) ) { // volley client error
                            showAlertWindow(R.drawable.ic_alert_warning_24dp,
                                    error.getMessage(), null, null);
                        } else {
                            showAlertWindow(R.drawable.ic_alert_warning_24dp,
                                    getString(R.string.add_failed), null, null);
                        }
                    }

                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        // Neither flag is handled here, so both go to super.
                        int requestCode = isSaveForLater ? LoginActivity.FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG : LoginActivity.FROM_MYLIST_FLAG;
                        gotoLoginPage(CartButtonEnabledActivity.this, requestCode);
                    }

                });
    }

    @Override
    public void setCartResponse(CartResponse response) {
        // Stores the latest cart response for later gift option lookups.
        mCartResponse = response;
    }

    /**
     * Hook for subclasses after a successful add. The default reloads the cart drawer, which shows the item added.
     */
    public void onAddToCartSuccess(boolean isSaveForLater){
        if (cartFragment != null) {
            cartFragment.cartRequest();
        }
    }

    @Override
    public void showProtectionPlanFragment(CartItem item) {
        Fragment pfF = new ProtectionPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CART_ITEM_EXTRA", item);
        pfF.setArguments(bundle);
        changeFragment(pfF);
    }

    @Override
    public void showGiftOptionsFragment(CartItem item) {
        Fragment giftF = new GiftOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CART_ITEM_EXTRA", item);
        // Reads mCartResponse.Cart, so a cart response must already have been set.
        bundle.putString("about", mCartResponse.Cart.AboutGiftWrapImageUrl);
        giftF.setArguments(bundle);
        changeFragment(giftF);
    }

    @Override
    public void addToSaveForLater(CartItem item) {
        // The product and catalog ids are stored in SaveForLaterUtil before the login check, so
        // the ids are stored even when this call only starts the login screen.
        SaveForLaterUtil.setPdpId(item.ProductId);
        SaveForLaterUtil.setCatalogId(item.CatalogId);
        if (!user.isLoggedIn()) {
            Intent intent = IntentHelper.createHomeIntent(this, LoginActivity.class);
            intent.putExtra("ARGS_EXTRA", item); // used to identify the add to save for later flow
            // Request code 6501 brings the item back through onActivityResult, which calls this
            // method again once login succeeds.
            startActivityForResult(intent, 6501);
        } else {
            SaveForLaterUtil.saveForLater(item.SKU, Float.toString(item.Price), item.Quantity, this, true);
            showProgress();
        }
    };

    @Override
    public void showGiftCardFragment(CartItem item) {
        Fragment giftCardF = new GiftCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CART_ITEM_EXTRA", item);
        giftCardF.setArguments(bundle);
        changeFragment(giftCardF);
    }

    @Override
    public void showShippingOptionFragment(CartResponse.Cart.ShippingOption option) {
        changeFragment(ShippingOptionsFragment.newInstance(option, false));
    }

    public void showCartFragment() {
        // Lazily creates the cart fragment in the right drawer and retains it across configuration
        // changes. A detached fragment is reattached. If the fragment is already attached, an
        // empty transaction is committed. commitAllowingStateLoss lets this run even after state
        // has been saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            cartFragment.setRetainInstance(true);
            ft.add(R.id.right_drawer, cartFragment);
        } else if (cartFragment.isDetached()) {
            ft.attach(cartFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back only pops a cart subpage while the cart drawer is open. Otherwise the usual back
        // handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && mDrawerLayout.isDrawerOpen(Gravity.END)) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
    
    protected void changeFragment(Fragment frag) {
        // Replacing the drawer content and adding the step to the back stack lets popBackStack
        // restore the cart fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, frag).addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
    }
    @Override
    public void createAlertWindow() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the drawer layout without attaching to it, so the popup can own the
        // view.
        View layout = inflater.inflate(R.layout.alert_window_layout, mDrawerLayout, false);
        icon = (ImageView) layout.findViewById(R.id.alert_Icon);
        alertTitle = (TextView) layout.findViewById(R.id.alert_title_text);
        alertSubTitle = (TextView) layout.findViewById(R.id.alert_subtitle_text);
        undoButton = (Button) layout.findViewById(R.id.undo_button);
        alertTitle.setTextColor(getResources().getColor(R.color.popup_window_text));
        alertSubTitle.setTextColor(getResources().getColor(R.color.popup_window_free_shipping_text));
        popupWindow = new PopupWindow(
                layout,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_bg));
        // Outside touches and focus let the popup be closed by tapping away.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    @Override
    public void showAlertWindow(int icon, String title, String subTitle, OnClickListener listener) {
        // Skipped while the activity is finishing, so no popup is shown for a closing window.
        if (!isFinishing()) {
            this.icon.setImageResource(icon);
            alertTitle.setText(title);
            // An empty or null subtitle hides the subtitle line. A null listener hides the undo
            // button.
            if (!TextUtils.isEmpty(subTitle)) {
                alertSubTitle.setText(subTitle);
                alertSubTitle.setVisibility(View.VISIBLE);
            } else {
                alertSubTitle.setVisibility(View.GONE);
            }

            if (listener != null) {
                undoButton.setVisibility(View.VISIBLE);
                undoButton.setOnClickListener(listener);
            } else {
                undoButton.setVisibility(View.GONE);
            }

            popupWindow.showAsDropDown(toolbar);

            // Removing the pending dismiss first restarts the timer, so each alert stays up for a
            // full 3000 ms even when alerts follow each other.
            toolbar.removeCallbacks(mDismissPopupRunnable);
            toolbar.postDelayed(mDismissPopupRunnable, 3000);
        }
    }

    @Override
    public void dismissPopup() {
        // Safe to call when no alert is showing. It only needs popupWindow to have been created.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 6500:
            if (resultCode == Activity.RESULT_OK) {
                // Only sets a flag. The actual pop happens in onStart.
                shouldPopStack = true;
            }
            break;
        case 6501:
            if (resultCode == Activity.RESULT_OK) {
                // Reads the item that addToSaveForLater put under "ARGS_EXTRA" and retries the
                // save now that login has succeeded.
                CartItem item = data.getParcelableExtra("ARGS_EXTRA");
                addToSaveForLater(item);
            }
            break;
            
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    public void closeRightDrawerLayout() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void lockSlideCart() {
        // Keeps the cart drawer open until the touch listener from onCreate unlocks it with a
        // touch outside mRightLayout.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.END);
    }

    @Override
    public void unLockSlideCart() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
    }

    /**
     * The view's tag picks the list. "SaveForLaterItemList", in any letter case, opens save for
     * later, and any other non-null tag opens easy reorder. A view without a tag does nothing and
     * is not tracked.
     */
    public void viewAll(View v) {
        boolean viewSaveForLaterList = false;
        int resource = R.string.event_action_view_easy_reorder_from_cart;
        
        if (v.getTag() != null) {
            viewSaveForLaterList = v.getTag().toString().equalsIgnoreCase("SaveForLaterItemList");
            if (viewSaveForLaterList) {
                resource = R.string.event_action_view_save_for_later_from_cart;
            }
            AppTracker.trackEvent(R.string.cart, resource, null, 0);
            GotoMyListActivity(viewSaveForLaterList);
        }
    }

    /**
     * Returns the subtitle view created by createAlertWindow. It is null before that method runs.
     */
    public TextView getAlertSubTitleText() {
        return alertSubTitle;
    }
}
