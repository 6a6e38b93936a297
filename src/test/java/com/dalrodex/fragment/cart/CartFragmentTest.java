/*
 * Robolectric tests of the cart drawer. Each test drives the home screen reached from the
 * launcher, opens the drawer on it and acts on the CartFragment found there. Each check reads
 * either the last recorded request of a named kind, through last(...), or what the drawer now
 * shows. The static helpers are shared with other tests. openCart must run before addRecommended,
 * row or rowView, which all read the fragment's view or adapter. Each action is followed by
 * settle() before anything is read back, and each test starts signed out, so every test begins
 * with an empty cart.
 */
package com.dalrodex.fragment.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.account.AccountTest;
import com.dalrodex.activity.CartButtonEnabledActivity;
import com.dalrodex.activity.DrawerAndToolbarTest;
import com.dalrodex.activity.LogoActivity;
import com.dalrodex.app.UserManager;
import com.evvalio.activity.EasyReorderActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.activity.pdp.PersonalizeOptionsActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCardNote;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartFragmentTest extends AppTest {

    /** The app keeps its user across tests: each test starts as a new visitor, with an empty cart. */
    @Before
    public void newVisitor() {
        // Logging out first and then settling leaves no user or cart from an earlier test in place
        // before the test's first launch.
        UserManager.logout();
        settle();
    }

    /** The home screen, reached from the launcher. */
    public static CartButtonEnabledActivity home() throws Exception {
        // LogoActivity is only the entry point: follow hands back the activity that LogoActivity
        // starts next, and that activity is taken to be the home screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        return follow(launch(main));
    }

    /** Opens the cart drawer the way the toolbar's cart button does, without the animation. */
    public static CartFragment openCart(CartButtonEnabledActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
        // The drawer's fragment is looked up only after settling, so its view exists by the time
        // the caller reads it.
        settle();
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
    }

    /** Adds the first recommended item through the drawer's up-sell section; answers its cart row. */
    public static CartItem addRecommended(CartFragment cart) {
        // findViewById answers the first add_button in the drawer's view tree, which is why this
        // adds the first recommended item.
        cart.getView().findViewById(R.id.add_button).performClick();
        settle();
        // The added SKU is read back from the cart_add request just sent, then its row is found
        // among the reloaded lines. The answer is null if no such line exists.
        return row(cart, last("cart_add").param("sku"));
    }

    /** Adds a product to the cart as a product page does; the drawer reloads. */
    static void addToCart(CartButtonEnabledActivity home, String sku, int qty) {
        // The product is passed as a map of its SKU, its quantity and a catalogid of -1, the form
        // addToCartRequest takes.
        Map<String, Object> product = new HashMap<>();
        product.put("sku", sku);
        product.put("qty", qty);
        product.put("catalogid", -1);
        home.addToCartRequest(product, false);
        settle();
    }

    /** The cart row of a SKU (null when the cart has none) and the row's quantity spinner. */
    static CartItem row(CartFragment cart, String sku) {
        // Only group 0 of the adapter is searched. The getGroupCount() guard makes an empty cart,
        // which has no groups, return null instead of asking group 0 for its children. With
        // duplicate SKUs the first line wins.
        for (int i = 0; cart.cartAdapter.getGroupCount() > 0 && i < cart.cartAdapter.getChildrenCount(0); i++) {
            if (cart.cartAdapter.getChild(0, i).SKU.equals(sku)) {
                return cart.cartAdapter.getChild(0, i);
            }
        }
        return null;
    }

    static Spinner spinner(View view, String sku) {
        // A match is a Spinner tagged with a CartItem of that SKU. The tag is what ties a quantity
        // spinner to its line.
        if (view instanceof Spinner && view.getTag() instanceof CartItem && ((CartItem) view.getTag()).SKU.equals(sku)) {
            return (Spinner) view;
        }
        // This is a depth-first search in child order, so the first matching spinner found is the
        // answer. Views that are not ViewGroups end the search with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spinner found = spinner(((ViewGroup) view).getChildAt(i), sku);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The drawer's row that shows a SKU's line. */
    static View rowView(CartFragment cart, String sku) {
        // The search starts at the line's spinner and climbs parents until it reaches a direct
        // child of itemListView, which is the row. A SKU with no spinner makes row null, so the
        // first getParent() call throws a NullPointerException.
        View row = spinner(cart.itemListView, sku);
        while (row.getParent() != cart.itemListView) {
            row = (View) row.getParent();
        }
        return row;
    }

    static double amount(CartFragment cart, int id) {
        // The dollar sign is dropped before parsing: "$24.99" gives 24.99 and "-$2.50" gives -2.5.
        // A comma, as in "$1,024.00", makes parseDouble throw a NumberFormatException.
        return Double.parseDouble(text(cart, id).replace("$", ""));
    }

    static String text(CartFragment cart, int id) {
        // The id must name a TextView inside the fragment's view, or the cast fails.
        return ((TextView) cart.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void drawerListsTheCartAndAddsARecommendedItem() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.empty_cart_text_logged_out)));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.recommended_items)));
        cart.getView().findViewById(R.id.sign_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        CartItem item = addRecommended(cart);
        assertEquals("1", last("cart_add").param("qty"));
        assertEquals(1, item.Quantity);
        assertTrue(visibleTexts(home).contains(item.Name));
        // The check is at-least rather than equality, so the subtotal only has to cover the one
        // line's price.
        assertTrue(amount(cart, R.id.order_subtotal_textview) >= item.Price);
    }

    @Test
    public void viewAllOpensTheSavedOrTheEasyReorderList() throws Exception {
        AccountTest.register("saves@dalrodex.com");
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        CartItem item = addRecommended(cart);
        home.addToSaveForLater(item);
        settle();
        assertEquals(null, row(cart, item.SKU));
        cart.getView().findViewWithTag("SaveForLaterItemList").performClick();
        Intent saved = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyReorderActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(saved.getBooleanExtra("isPDP", false));

        AccountTest.signedOut();
        CartButtonEnabledActivity again = home();
        again.findViewById(R.id.login_button).performClick();
        // The drawer is opened again on the new home activity, because the earlier fragment
        // belongs to the first activity.
        AccountTest.signIn(follow(again), "pat@dalrodex.com", "diapers1");
        cart = openCart(again);
        assertTrue(visibleTexts(again).contains(again.getString(R.string.easy_reorder_items)));
        // its rows offer "Add to Cart" on an out-of-stock product too: none is added, and the customer is told
        addToCart(again, "SKU-10112", 1);
        TextView told = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alert_title_text);
        assertEquals("Overnight Diapers Size 3, 68 ct is out of stock.", told.getText().toString());
        // The out-of-stock product leaves no row in the cart; the popup's title is the only trace
        // of the attempt.
        assertEquals(null, row(cart, "SKU-10112"));
        cart.getView().findViewWithTag("EasyReorderItemList").performClick();
        Intent easyReorder = shadowOf(again).getNextStartedActivity();
        assertEquals(EasyReorderActivity.class.getName(), easyReorder.getComponent().getClassName());
        assertFalse(easyReorder.hasExtra("isPDP"));
    }

    @Test
    public void quantityChangeThenRemovalAndUndo() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        CartItem item = addRecommended(cart);
        double subTotal = amount(cart, R.id.order_subtotal_textview);

        cart.cartAdapter.onItemSelected(spinner(cart.itemListView, item.SKU), null, 3, 3);
        settle();
        assertEquals("3", last("cart_update_quantity").param("item.qty." + item.Id));
        assertEquals(subTotal + 2 * item.Price, amount(cart, R.id.order_subtotal_textview), 0.001);

        // Position 0 means removal. It takes a confirmation, then sends a quantity of -1 and hides
        // the list once its only line is gone.
        cart.cartAdapter.onItemSelected(spinner(cart.itemListView, item.SKU), null, 0, 0);
        AccountTest.confirm();
        assertEquals("-1", last("cart_remove_quantity").param("item.qty." + item.Id));
        assertEquals(null, row(cart, item.SKU));
        assertEquals(View.GONE, cart.itemListView.getVisibility());

        // The undo control lives in the most recent popup window. It re-adds the line with the
        // quantity it had when removed, here 3.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.undo_button).performClick();
        settle();
        assertEquals("3", last("cart_add").param("qty"));
        assertEquals(3, row(cart, item.SKU).Quantity);

        // with lines below it, the reload after a removal keeps each other line's quantity
        addToCart(home, "SKU-10311", 2);
        addToCart(home, "SKU-10121", 1);
        // Removing the first line again, now with two lines below it, checks that the other lines
        // keep their own quantities after the reload.
        cart.cartAdapter.onItemSelected(spinner(cart.itemListView, item.SKU), null, 0, 0);
        AccountTest.confirm();
        assertEquals(2, row(cart, "SKU-10311").Quantity);
        assertEquals(1, row(cart, "SKU-10121").Quantity);
    }

    @Test
    public void giftCardRecipientEditedThenTheCardRemoved() throws Exception {
        CartButtonEnabledActivity home = home();
        PersonalizeOptionsActivity personalise = launch(new Intent(home, PersonalizeOptionsActivity.class)
                .putExtra("PRODUCT_SKU_EXTRA", "SKU-19001-E50").putExtra("IS_E_GIFT_CARD_EXTRA", true).putExtra("SWATCH_ID", "22"));
        ((EditText) personalise.findViewById(R.id.edit_text)).setText("Pat");
        ((EditText) personalise.findViewById(R.id.edit_text_1)).setText("Sam");
        ((EditText) personalise.findViewById(R.id.edit_text_2)).setText("sam@dalrodex.com");
        personalise.findViewById(R.id.button).performClick();
        settle();
        CartFragment cart = openCart(home);
        cart.getView().findViewById(R.id.giftcard_edit_button).performClick();
        settle();
        // The drawer's gift card list numbers each card and shows its recipient as "To: ".
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).containsAll(List.of("E-Gift Card #1", "To: Sam")));

        home.findViewById(R.id.image_button).performClick();
        // The edit control on a card opens the personalise screen again, for the card already in
        // the cart.
        PersonalizeOptionsActivity edit = follow(home);
        ((EditText) edit.findViewById(R.id.edit_text_1)).setText("Sammy");
        edit.findViewById(R.id.button).performClick();
        settle();
        AccountTest.confirm();
        AccountTest.returnTo(home, edit);
        bringBack(home);
        // The fragment is fetched again after the home screen is brought back, rather than reusing
        // the earlier reference.
        cart = (CartFragment) home.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
        GiftCardNote card = row(cart, "SKU-19001-E50").GiftCardNotes.get(0);
        assertEquals("Sammy", card.GcTo);

        cart.getView().findViewById(R.id.giftcard_edit_button).performClick();
        settle();
        home.findViewById(R.id.btn_delete_gift_note).performClick();
        AccountTest.confirm();
        // Deleting the card sends its BasketGiftCardId in the removal request, and the card's line
        // leaves the cart.
        assertEquals(card.BasketGiftCardId, last("cart_remove_quantity").param("basketGiftCardId"));
        assertEquals(null, row(cart, "SKU-19001-E50"));
    }

    @Test
    public void promoCodeAppliedRefusedAndRemoved() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        addRecommended(cart);
        double total = amount(cart, R.id.order_total_textview);
        // The expected discount is a tenth of the subtotal rounded to cents. For example, a
        // subtotal of 24.99 gives 249.9, which rounds to 250, so the expected text is "-$2.50".
        String discount = String.format("-$%.2f", Math.round(amount(cart, R.id.order_subtotal_textview) * 10) / 100.0);

        cart.promoInputText.setText("NOSUCH");
        cart.getView().findViewById(R.id.promo_code_apply_button).performClick();
        settle();
        assertEquals("The promo code NOSUCH is not valid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        cart.promoInputText.setText("SAVE10");
        cart.getView().findViewById(R.id.promo_code_apply_button).performClick();
        settle();
        assertEquals(1, cart.promotionList.size());
        assertTrue(amount(cart, R.id.order_total_textview) < total);
        View row = cart.promotionList.values().iterator().next();
        assertEquals(discount, ((TextView) row.findViewById(R.id.cart_discount)).getText().toString());

        row.findViewById(R.id.button).performClick();
        settle();
        assertEquals("SAVE10", last("cart_delete_promo_code").param("PromotionCode"));
        row = cart.promotionList.values().iterator().next();
        assertEquals(home.getString(R.string.reapply), ((TextView) row.findViewById(R.id.button)).getText().toString());
        assertEquals(total, amount(cart, R.id.order_total_textview), 0.001);
    }

    @Test
    public void giftNoteIsKeptAndTheFooterLinksLead() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        addRecommended(cart);

        cart.giftnoteEdit.setText("Happy birthday");
        cart.giftnoteEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        // The note goes out form-encoded, so its space arrives as "+".
        assertEquals("Happy+birthday", last("giftwrapinfo_add_update_basket_gift_note").param("giftNote"));
        cart.giftnoteEdit.setText("");
        // After the field is cleared, a reload fills it back in from the note that was saved.
        cart.cartRequest();
        settle();
        assertEquals("Happy birthday", cart.giftnoteEdit.getText().toString());

        cart.getView().findViewById(R.id.image_button).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // While signed out, the bottom button leads to LoginActivity rather than to checkout.
        cart.bottomButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The sign-in screen is told where to go next by AIM_FLAG, and the test requires it to
        // hold the same value as FROM_PAYMENT_FLAG.
        assertEquals(LoginActivity.FROM_PAYMENT_FLAG, LoginActivity.AIM_FLAG);
    }

    @Test
    public void closeButtonClosesTheDrawer() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        cart.getView().findViewById(R.id.close_button).performClick();
        // Visibility is checked only after DrawerAndToolbarTest.slide has run on the activity.
        DrawerAndToolbarTest.slide(home);
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerVisible(Gravity.END));
    }

    @Test
    public void shippingMethodChosenInTheDrawer() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        addRecommended(cart);

        cart.getView().findViewById(R.id.changeShip).performClick();
        settle();
        View options = home.getSupportFragmentManager().findFragmentById(R.id.right_drawer).getView();
        ListView list = (ListView) options.findViewById(R.id.listview);
        // The adapter builds row 2 afresh, with a null convertView, so its radio button can be
        // clicked without scrolling the list.
        RadioButton nextDay = (RadioButton) list.getAdapter().getView(2, null, list).findViewById(R.id.radio_0);
        nextDay.performClick();
        options.findViewById(R.id.continue_button).performClick();
        settle();
        assertEquals("NEXTDAY", last("update_usps_shipping_method").param("shippingMethodCode"));
        assertEquals("Next Day Shipping", text(cart, R.id.shippingMessage));
        assertEquals("$24.99", text(cart, R.id.order_shipping_textview));
    }

    @Test
    public void giftWrapChosenForAUnit() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        CartItem item = addRecommended(cart);
        double total = amount(cart, R.id.order_total_textview);

        View row = rowView(cart, item.SKU);
        row.findViewById(R.id.gift_options_button).performClick();
        settle();
        View options = home.getSupportFragmentManager().findFragmentById(R.id.right_drawer).getView();
        ListView list = (ListView) options.findViewById(android.R.id.list);
        View unit = list.getAdapter().getView(1, null, list);
        ((CheckBox) unit.findViewById(R.id.row_checkbox)).setChecked(true);
        ((EditText) unit.findViewById(R.id.edit_text)).setText("For you");
        ((View) list.getAdapter().getView(2, null, list).findViewById(R.id.button)).performClick();
        settle();
        // The unit's note is sent inside the giftWrapOperate JSON under "Note".
        assertTrue(last("giftwrapinfo_add_multiple_wrap").param("giftWrapOperate").contains("\"Note\":\"For you\""));
        // After the wrap is applied, the drawer holds the same cart fragment instance again.
        assertSame(cart, home.getSupportFragmentManager().findFragmentById(R.id.right_drawer));
        assertEquals(1, row(cart, item.SKU).GiftQuantity);
        assertEquals(total + 4.99, amount(cart, R.id.order_total_textview), 0.001);

        // taking the wrap off reloads the line, whose row then shows no wrap
        rowView(cart, item.SKU).findViewById(R.id.gift_options_button).performClick();
        settle();
        options = home.getSupportFragmentManager().findFragmentById(R.id.right_drawer).getView();
        list = (ListView) options.findViewById(android.R.id.list);
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.row_checkbox)).setChecked(false);
        ((View) list.getAdapter().getView(2, null, list).findViewById(R.id.button)).performClick();
        settle();
        assertEquals(0, row(cart, item.SKU).GiftQuantity);
        assertEquals(View.GONE, rowView(cart, item.SKU).findViewById(R.id.gift_options_text).getVisibility());
    }

    @Test
    public void cartAndRecommendedRowsOpenTheirProductPages() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        CartItem item = addRecommended(cart);

        // The last child of group 0 is built with a null convertView and clicked, and that child
        // is the recommended item just added.
        cart.cartAdapter.getChildView(0, cart.cartAdapter.getChildrenCount(0) - 1, true, null, cart.itemListView).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(item.SKU, page.getStringExtra("PRODUCT_SKU_EXTRA"));

        ViewGroup recommended = (ViewGroup) cart.getView().findViewById(R.id.my_list_linearlayout);
        recommended.getChildAt(0).performClick();
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isFromCart", false));
    }

    @Test
    public void protectionPlanChosenForAStroller() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        addToCart(home, "SKU-10311", 1);
        double total = amount(cart, R.id.order_total_textview);

        rowView(cart, "SKU-10311").findViewById(R.id.warranty_button).performClick();
        settle();
        View plans = home.getSupportFragmentManager().findFragmentById(R.id.right_drawer).getView();
        ListView list = (ListView) plans.findViewById(android.R.id.list);
        RadioGroup years = (RadioGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.options_group);
        // The first choice in the options group is the one-year plan; so with a total of 100.00
        // the total becomes 115.00.
        years.getChildAt(0).performClick();
        plans.findViewById(R.id.continue_button).performClick();
        settle();
        assertTrue(last("update_warranty").param("warranties").contains("\"NumberOfYears\":1"));
        assertSame(cart, home.getSupportFragmentManager().findFragmentById(R.id.right_drawer));
        assertEquals(total + 15.00, amount(cart, R.id.order_total_textview), 0.001);
        assertTrue(row(cart, "SKU-10311").hasPlans);
    }
}
