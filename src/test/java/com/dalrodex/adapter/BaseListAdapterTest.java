/*
 * Checks that the navigation adapter redraws its list when setList swaps in new rows, even rows of
 * another model type. It does this by laying out a real ListView and reading the text of each row.
 */
package com.dalrodex.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.adapter.yoyo.YoyoNavigationAdapter;
import com.evvalio.crosssite.model.YoyoBrand;
import com.evvalio.crosssite.model.YoyoCharacter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain Application replaces the app's own, so none of the app's start-up runs for this adapter
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    @Test
    public void aListReplacedBySetListShowsItsNewRows() {
        // A bare activity, created and resumed, serves only to host the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        // The toy site's navigation list, as YoyoNavigationActivity fills it: characters, then brands.
        YoyoNavigationAdapter adapter = new YoyoNavigationAdapter(activity);
        listView.setAdapter(adapter);
        ArrayList<YoyoCharacter> characters = new ArrayList<YoyoCharacter>();
        for (String code : new String[] {"Bear", "Robot"}) {
            YoyoCharacter character = new YoyoCharacter();
            character.CharacterCode = code;
            characters.add(character);
        }
        adapter.setList(characters);
        // Each row's text comes from that character's CharacterCode.
        assertEquals(Arrays.asList("Bear", "Robot"), shownRows(listView));

        ArrayList<YoyoBrand> brands = new ArrayList<YoyoBrand>();
        for (String code : new String[] {"Acme", "Blocks", "Crayons"}) {
            YoyoBrand brand = new YoyoBrand();
            brand.BrandCode = code;
            brands.add(brand);
        }
        // No notify call of the caller's own: setList alone refreshes the list.
        adapter.setList(brands);
        // Each brand's BrandCode becomes its row text, and the three rows replace the two earlier
        // ones.
        assertEquals(Arrays.asList("Acme", "Blocks", "Crayons"), shownRows(listView));
    }

    /** Lays the list out as a frame would and reads the text of each row it shows. */
    private static List<String> shownRows(ListView listView) {
        // A ListView creates its row views only during layout, so without measure and layout it
        // has no children to read. Rows lying beyond the 800 px height are not read.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            // Each row must hold a TextView with the id android.R.id.text1; otherwise this line
            // throws.
            rows.add(((TextView) listView.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }
}
