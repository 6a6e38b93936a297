/*
 * Builds a product from server-style JSON and lets PriceViewFactory pick and fill its price view,
 * as a list row does. It checks that a sale shows the sale amount on the first line. The second
 * line must show the regular price struck through, followed by the saving.
 */
package com.evvalio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.view.widget.product.SalePriceView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application class stands in for the one the manifest names, so no app start-up code
 * runs in this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPriceTest {

    @Test
    public void aProductOnSaleShowsItsRegularPriceStruckThroughBeforeTheSaving() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A ViewStub can only inflate into a parent ViewGroup, so the stub sits in a FrameLayout
        // before the factory receives it.
        FrameLayout row = new FrameLayout(activity);
        ViewStub stub = new ViewStub(activity);
        row.addView(stub);
        // A list product as the server sends it, on sale and at an everyday low price at once.
        Product product = new Gson().fromJson("{\"ProductId\":7,\"ProductName\":\"Wipes\","
                + "\"RetailPrice\":9.99,\"RegularPrice\":12.99,\"SavingMessage\":\"$3.00\","
                + "\"IsSalePrice\":true,\"IsLowPrice\":true}", Product.class);

        // As a product row builds its price: the sale wins over the low price.
        PriceView priceView = PriceViewFactory.createPriceView(product, stub);
        priceView.setFields(product);

        assertTrue(priceView instanceof SalePriceView);
        assertEquals("$9.99", ((TextView) priceView.findViewById(R.id.product_price)).getText().toString());
        CharSequence line2 = ((TextView) priceView.findViewById(R.id.product_price_line_2)).getText();
        assertEquals("$12.99 You save $3.00", line2.toString());
        StrikethroughSpan[] strikes = ((Spanned) line2).getSpans(0, line2.length(), StrikethroughSpan.class);
        assertEquals(1, strikes.length);
        assertEquals(0, ((Spanned) line2).getSpanStart(strikes[0]));
        // The strike runs from 0 to 6, the length of "$12.99", so only the regular price is struck
        // and " You save $3.00" stays plain.
        assertEquals("$12.99".length(), ((Spanned) line2).getSpanEnd(strikes[0]));
    }
}
