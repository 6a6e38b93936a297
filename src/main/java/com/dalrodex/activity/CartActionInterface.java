/*
 * Declares the cart actions a host screen must handle for a cart item. It also defines two request
 * codes, 6500 for gift card personalization and 6501 for save-for-later.
 */
package com.dalrodex.activity;

import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCardNote;

public interface CartActionInterface {
    int REQUEST_PERSONALIZE_GIFT_CARD = 6500;
    int REQUEST_ADD_TO_SAVE_FOR_LATER = 6501;
    
    void removeCartItem(CartItem cartItem, GiftCardNote giftCardNote);
    void setCartItemQuantity(CartItem cartItem);
    void addToSaveForLater(CartItem cartItem);
    void showProtectionPlanFragment(CartItem item);
    void showGiftOptionsFragment(CartItem cartItem);
    void showGiftCardFragment(final CartItem cartItem);
    
}
