/*
 * Walks from a site's home list into its category screens, checking which rows each screen shows
 * and what tapping them starts. Each step uses ShopHomeActivityTest's helpers: home opens a site's
 * home screen, and tap gives the Intent a row would start. launch turns that Intent into the next
 * screen, so each test chains home, tap and launch down the category tree.
 */
package com.evvalio.crosssite.activity;

import static com.evvalio.crosssite.activity.ShopHomeActivityTest.home;
import static com.evvalio.crosssite.activity.ShopHomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.model.Navigation;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The h2000dp qualifier gives a screen 2000dp tall, which leaves room for long lists whose rows
 * are read by visibleTexts and tapped.
 */
@Config(qualifiers = "h2000dp")
public class CategoryScreensTest extends AppTest {

    @Test
    public void clothingSaleAndOutletListsOpenTheirRows() throws Exception {
        Activity diapers = home(R.integer.diapers_id);
        // On the diapers site, Clothing is launched as a screen of its own here. Its Baby Girl row
        // leads to SubNavigationActivity, flagged isClothing, with navigation Id 201.
        Activity clothing = launch(tap(diapers, "Clothing"));
        Intent girl = tap(clothing, "Baby Girl");
        assertEquals(SubNavigationActivity.class.getName(), girl.getComponent().getClassName());
        assertTrue(girl.getBooleanExtra("isClothing", false));
        assertEquals("201", ((Navigation) girl.getParcelableExtra("navObject")).Id);

        assertTrue(visibleTexts(launch(tap(diapers, "Sale"))).containsAll(List.of("Diapering Deals", "Clearance")));

        Activity outlet = launch(tap(home(R.integer.look_id), "Outlet"));
        List<String> texts = visibleTexts(outlet);
        // Checks order, not just presence: Outlet, Shoes, Last Chance and Bags must appear in that
        // order, and the list's text is the failure message.
        assertTrue(texts.toString(), texts.indexOf("Outlet") < texts.indexOf("Shoes")
                && texts.indexOf("Shoes") < texts.indexOf("Last Chance") && texts.indexOf("Last Chance") < texts.indexOf("Bags"));
        Intent shoes = tap(outlet, "Shoes");
        assertEquals(ProductListPageActivity.class.getName(), shoes.getComponent().getClassName());
        assertEquals("/subcat-shoes-10012", shoes.getStringExtra("bannerLink"));
    }

    @Test
    public void petShopCategoryListsItsSubCatalog() throws Exception {
        Activity cats = launch(tap(home(R.integer.wag_id), "Cat"));
        List<String> texts = visibleTexts(cats);
        assertTrue(texts.toString(), texts.containsAll(List.of("Cat Shop", "Cat Food", "Cat Litter")) && !texts.contains("Dog Food"));
        assertEquals("4022", ((Navigation) tap(cats, "Cat Litter").getParcelableExtra("navObject")).Id);
    }

    @Test
    public void toySiteListsByAgeCharacterAndBrand() throws Exception {
        Activity yoyo = home(R.integer.yoyo_id);
        Activity ages = launch(tap(yoyo, "Shop by Age"));
        List<String> toddlers = visibleTexts(launch(tap(ages, "1-2 Years")));
        assertTrue(toddlers.toString(), toddlers.containsAll(List.of("Age 1-2 Years", "Bath Toys")) && !toddlers.contains("Puzzles"));

        Activity characters = launch(tap(yoyo, "Shop by Character"));
        assertTrue(visibleTexts(characters).containsAll(List.of("Robot Rex", "Ada Owl", "View All")));
        Intent all = tap(characters, "View All");
        assertEquals(YoyoViewAllActivity.class.getName(), all.getComponent().getClassName());
        // The character list's View All carries shopWay 2, while ShopHomeActivityTest expects 3
        // from the home screen's Shop by Brand row.
        assertEquals(2, all.getIntExtra("shopWay", 0));
        assertTrue(visibleTexts(launch(tap(yoyo, "Shop by Brand"))).containsAll(List.of("Blockwell", "Brightway")));
        assertTrue(visibleTexts(launch(tap(yoyo, "Deals"))).contains("Toy Deals"));
    }
}
