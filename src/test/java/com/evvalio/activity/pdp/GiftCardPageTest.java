/*
 * Tests the gift card page and the personalising screen it opens. The first test launches
 * GiftCardPageActivity, checks the card detail lookup and the values shown, and reads the extras
 * of the Intent that Add to Cart starts. It does this for a fresh page and for one opened with an
 * e-gift SKU and type. The second test launches PersonalizeOptionsActivity with such extras
 * directly. It checks that a missing recipient email blocks the cart add and that a full form
 * sends the SKU, type, swatch and message.
 */
package com.evvalio.activity.pdp;

import static com.evvalio.activity.pdp.ProductDetailPageTest.last;
import static com.evvalio.activity.pdp.ProductDetailPageTest.messageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.stub.ShopRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The gift card page and personalising a gift card (products.md D1-D2; D3 is in CartFragmentTest). */
@Config(qualifiers = "w480dp-h2400dp")
public class GiftCardPageTest extends AppTest {

    @Test
    public void thePageLooksUpTheSitesCardAndOpensPersonalisingTheChosenOne() throws Exception {
        GiftCardPageActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), GiftCardPageActivity.class));
        // Opened without extras, the page looks up card 19001.
        assertEquals("19001", last("gift_card_detail").param("id"));
        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Card Type", "$25", "$50", "$100", "Add Gift Card to Cart")));

        // Choosing e-gift with the first value leads to an Intent for the $25 e-gift SKU, with
        // swatch 21.
        page.findViewById(R.id.btn_egift).performClick();
        page.findViewById(R.id.addToCartButton).performClick();
        Intent personalise = shadowOf(page).getNextStartedActivity();
        assertEquals("SKU-19001-E25", personalise.getStringExtra("PRODUCT_SKU_EXTRA"));
        assertTrue(personalise.getBooleanExtra("IS_E_GIFT_CARD_EXTRA", false));
        assertEquals("21", personalise.getStringExtra("SWATCH_ID"));

        // opened from an e-gift card's cart row, the e-gift card is chosen
        page = launch(new Intent(RuntimeEnvironment.getApplication(), GiftCardPageActivity.class)
                .putExtra("PRODUCT_SKU_EXTRA", "SKU-19001-E50").putExtra("PRODUCT_GIFT_CARD_TYPE_EXTRA", "EGiftCard"));
        page.findViewById(R.id.addToCartButton).performClick();
        personalise = shadowOf(page).getNextStartedActivity();
        assertEquals("SKU-19001-E50", personalise.getStringExtra("PRODUCT_SKU_EXTRA"));
        assertTrue(personalise.getBooleanExtra("IS_E_GIFT_CARD_EXTRA", false));
    }

    @Test
    public void anEGiftCardNeedsTheRecipientsAddressBeforeItIsAdded() throws Exception {
        PersonalizeOptionsActivity personalise = launch(new Intent(RuntimeEnvironment.getApplication(), PersonalizeOptionsActivity.class)
                .putExtra("PRODUCT_SKU_EXTRA", "SKU-19001-E50").putExtra("IS_E_GIFT_CARD_EXTRA", true).putExtra("SWATCH_ID", "22"));
        ((EditText) personalise.findViewById(R.id.edit_text)).setText("Pat");
        ((EditText) personalise.findViewById(R.id.edit_text_1)).setText("Sam");
        ((EditText) personalise.findViewById(R.id.edit_text_3)).setText("Happy birthday");
        // Counting cart_add requests before and after the click shows the refused form sent
        // nothing.
        long before = count("cart_add");
        personalise.findViewById(R.id.button).performClick();
        assertEquals("Please enter the recipient's email address.", messageOf(ShadowDialog.getLatestDialog()));
        assertEquals(before, count("cart_add"));

        ((EditText) personalise.findViewById(R.id.edit_text_2)).setText("sam@dalrodex.com");
        personalise.findViewById(R.id.button).performClick();
        settle();
        ShopRequest add = last("cart_add");
        assertEquals("SKU-19001-E50", add.param("sku"));
        assertEquals("EGiftCard", add.param("itemType"));
        assertEquals("22", add.param("gcSwatchId"));
        // The message is sent form-encoded, so its space becomes "+".
        assertEquals("Happy+birthday", add.param("gcMessage"));
    }
}
