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

/**
 * Renders a cart response and keeps its QS token and the response on the user, the activity and
 * this fragment.
 */
class CartFragment$13 implements Listener<CartResponse> {
    final CartFragment this$0;

    CartFragment$13(CartFragment this$0) {
        this.this$0 = this$0;
    }

    public void onResponse(CartResponse mCartResponse) {
        // A response that arrives while the fragment is hidden is ignored entirely, including the
        // token update.
        if (this.this$0.isVisible()) {
            this.this$0.showCartItems(mCartResponse);
            User user = UserManager.getUser();
            this.this$0.bottomButton.setVisibility(0);
            if (CartData.getCartQuantity() > 0) {
                this.this$0.setHasItemsState();
            } else {
                this.this$0.setEmptyCartState(user.isLoggedIn());
            }
            user.setQsToken(mCartResponse.QSToken);
            this.this$0.mActivity.setCartResponse(mCartResponse);
            this.this$0.mCartResponse = mCartResponse;
            if (!TextUtils.isEmpty(this.this$0.mCartResponse.RemoveSpecialMessage)) {
                DialogUtil.showOneButtonAlert(this.this$0.getActivity(), this.this$0.mCartResponse.RemoveSpecialMessage);
            }
            // The delivery-delay note is added as a list header only when no header exists yet, so
            // repeated responses do not stack notes.
            if (!(TextUtils.isEmpty(this.this$0.mCartResponse.Cart.DeliveryDelayMessage) || this.this$0.itemListView.getHeaderViewsCount() > 0)) {
                View v = View.inflate(this.this$0.getActivity(), R.layout.please_note_layout, null);
                ((TextView) v.findViewById(R.id.text_view)).setText(PriceUtils.getString_Note(this.this$0.mCartResponse.Cart.DeliveryDelayMessage, this.this$0.getResources().getString(R.string.please_note)));
                this.this$0.itemListView.addHeaderView(v);
            }
            this.this$0.progress.setVisibility(8);
            // isRemove is cleared before the alert so the removed-item alert with its undo action
            // shows once per removal.
            if (this.this$0.isRemove) {
                this.this$0.isRemove = false;
                this.this$0.mActivity.showAlertWindow(R.drawable.ic_alert_cart_24dp, this.this$0.getString(R.string.item_removed_from_cart), null, new CartFragment$13$1(this));
            }
        }
    }
}
