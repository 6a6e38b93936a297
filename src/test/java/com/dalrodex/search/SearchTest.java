package com.dalrodex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.diapers.provider.SearchHistoryProvider;
import com.evvalio.activity.ProductListPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class SearchTest extends AppTest {

    /** The system creates the manifest's providers as the app's process starts; Robolectric waits for a first use. */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(SearchHistoryProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.search_provider));
    }

    static SearchEnabledActivity home() throws Exception {
        return launch(IntentHelper.createHomeScreenIntent(RuntimeEnvironment.getApplication()));
    }

    /** Types the text into the toolbar's search view, as a user does, and submits it. */
    static void search(SearchEnabledActivity screen, String text) {
        shadowOf(screen).clickMenuItem(R.id.actionbar_search);
        screen.searchViewMenuItem.expandActionView();
        ((SearchView) screen.searchViewMenuItem.getActionView()).setQuery(text, true);
        settle();
    }

    @Test
    public void searchingByTextShowsTheMatchingProducts() throws Exception {
        SearchEnabledActivity home = home();
        search(home, "wipes");

        Activity list = follow(home);
        assertTrue(list instanceof ProductListPageActivity);
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("wipes", "2 Results",
                "Sensitive Baby Wipes, 6 x 64 ct", "Unscented Wipes Refill, 720 ct")));
    }
}
