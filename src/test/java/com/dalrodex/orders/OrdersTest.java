package com.dalrodex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.account.AccountTest;
import com.dalrodex.app.IntentHelper;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Orders, returns and the help centre. */
public class OrdersTest extends AppTest {

    @Before
    public void startSignedOut() {
        AccountTest.signedOut();
    }

    static String lastPath() {
        return server.getRequests().get(server.getRequests().size() - 1).getPath();
    }

    @Test
    public void helpCentreListsTopicsFromTheContentHostAndOpensAnAnswer() throws Exception {
        SettingActivity settings = launch(IntentHelper.createHomeIntent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        ExpandableListView rows = settings.findViewById(android.R.id.list);
        rows.expandGroup(0);
        rows.performItemClick(null, rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        HelpCenterActivity help = follow(settings);
        ListView topics = help.findViewById(android.R.id.list);
        assertTrue(visibleTexts(help).toString(), visibleTexts(help).containsAll(List.of("Orders and Shipping", "Returns")));

        topics.performItemClick(null, 0, 0);
        settle();
        assertTrue(visibleTexts(help).toString(), visibleTexts(help).contains("What is rush shipping?"));
        topics.performItemClick(null, 1, 0);
        settle();
        assertEquals("/marquis/content/220", lastPath());
    }

    @Test
    public void theCartsRushShippingLinkOpensItsTopic() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity.class).putExtra("INT_ID_EXTRA", 219);
        launch(link);
        assertEquals("/marquis/content/219", lastPath());
    }
}
