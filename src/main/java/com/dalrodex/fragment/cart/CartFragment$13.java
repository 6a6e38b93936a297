/*
 * Applies a fresh cart response to the fragment while it is visible: it renders the items,
 * switches between the has-items and empty-cart states, stores the response and token, and shows
 * server messages. The delivery-delay note becomes a list header at most once, and a pending item
 * removal turns into an alert whose undo button is handled by CartFragment$13$1. A response that
 * arrives while the fragment is hidden changes nothing.
 */
package com.dalrodex.fragment.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.app.User;
import com.dalrodex.app.UserManager;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.PriceUtils;

class CartFragment$13 implements Listener<CartResponse> {
    final CartFragment fragment;

    CartFragment$13(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(CartResponse mCartResponse) {
        if (this.fragment.isVisible()) {
            this.fragment.showCartItems(mCartResponse);
            User user = UserManager.getUser();
            this.fragment.bottomButton.setVisibility(View.VISIBLE);
            if (CartData.getCartQuantity() > 0) {
                this.fragment.setHasItemsState();
            } else {
                this.fragment.setEmptyCartState(user.isLoggedIn());
            }
            // The token goes to the user, and the response goes to both the activity and the
            // fragment, so code that reads either one sees this cart.
            user.setQsToken(mCartResponse.QSToken);
            this.fragment.mActivity.setCartResponse(mCartResponse);
            this.fragment.mCartResponse = mCartResponse;
            if (!TextUtils.isEmpty(this.fragment.mCartResponse.RemoveSpecialMessage)) {
                DialogUtil.showOneButtonAlert(this.fragment.getActivity(), this.fragment.mCartResponse.RemoveSpecialMessage);
            }
            // The note header is added only when a delay message exists and the list has no header
            // yet; without the count check each refresh would stack another note.
            if (!(TextUtils.isEmpty(this.fragment.mCartResponse.Cart.DeliveryDelayMessage) || this.fragment.itemListView.getHeaderViewsCount() > 0)) {
                View v = View.inflate(this.fragment.getActivity(), R.layout.please_note_layout, null);
                ((TextView) v.findViewById(R.id.text_view)).setText(PriceUtils.getString_Note(this.fragment.mCartResponse.Cart.DeliveryDelayMessage, this.fragment.getResources().getString(R.string.please_note)));
                this.fragment.itemListView.addHeaderView(v);
            }
            this.fragment.progress.setVisibility(View.GONE);
            // isRemove is cleared before the alert is shown, so the next refresh does not show it
            // again.
            if (this.fragment.isRemove) {
                this.fragment.isRemove = false;
                this.fragment.mActivity.showAlertWindow(R.drawable.ic_alert_cart_24dp, this.fragment.getString(R.string.item_removed_from_cart), null, new CartFragment$13$1(this));
            }
        }
    }
}
