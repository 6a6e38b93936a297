package com.dalrodex.fragment.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.CartButtonEnabledActivity;
import com.dalrodex.activity.LogoActivity;
import com.dalrodex.stub.ShopRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class CartFragmentTest extends AppTest {

    /** The home screen, reached from the launcher. */
    static CartButtonEnabledActivity home() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        return follow(launch(main));
    }

    /** Opens the cart drawer the way the toolbar's cart button does, without the animation. */
    static CartFragment openCart(CartButtonEnabledActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
        settle();
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.right_drawer);
    }

    static ShopRequest last(String path) {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void drawerListsTheCartAndAddsARecommendedItem() throws Exception {
        CartButtonEnabledActivity home = home();
        CartFragment cart = openCart(home);
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.recommended_items)));

        View add = cart.getView().findViewById(R.id.add_button);
        add.performClick();
        settle();
        ShopRequest added = last("cart_add");
        assertEquals("1", added.param("qty"));

        texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Dalrodex")));
        assertEquals(1, cart.cartAdapter.getChildrenCount(0));
    }
}
