/*
 * Builds the returns info popup. onCreate turns a string-array resource into styled entries, and
 * onCreateDialog places them in a ListView through RetunsInfoHopupAdapter, which reads this
 * fragment's data list. Each entry is parsed as HTML. The entry at index 4 also gets the catalog's
 * site name and a linked, underlined label, followed by the array's last string.
 */
package com.dalrodex.fragment.returns;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * "Info" popup is a ListView of text elements.
 *
 */

public class ReturnsInfoHopupFragment extends ReturnsDialogFragment{

    /**
     * Package-private so the adapter can read it; it is filled once in onCreate.
     */
    List<CharSequence> data;
    private int catalogId;
    private static final int PROCESS_INDEX = 4;
    private Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. getInt returns 0 when CATALOG_ID_EXTRA is absent.
        catalogId = getArguments().getInt("CATALOG_ID_EXTRA");
        resources = getActivity().getResources();
        data = getData(resources.getStringArray(R.array.retyrns_info_hopup));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Called only to set up mBuilder; the dialog it returns is discarded.
        super.onCreateDialog(savedInstanceState);

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_one_listview, null);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(new RetunsInfoHopupAdapter(this));

        AlertDialog i = mBuilder.create();
        i.setView(view);
        // Lets a tap outside the popup close it.
        i.setCanceledOnTouchOutside(true);

        return i;
    }

    private List<CharSequence> getData(String[] start) {

        List<CharSequence> dataval = new ArrayList<CharSequence>();

        // The last array element is never shown on its own; it is only appended to the index 4
        // entry. For example, a 6-element array yields 5 entries, indices 0 to 4. An array of five
        // or fewer elements never reaches the index 4 branch.
        for (int i = 0; i < (start.length - 1); i++) {

            switch (i) {
                case PROCESS_INDEX:    //Display text as HTML with link at index= 4

                    // The index 4 string is a format template that receives the site name plus
                    // ".com".
                    String siteNameWithExten = SiteUtil.getSiteNameByCatalogId(catalogId) + ".com";
                    Spanned starter = Html.fromHtml(String.format(start[i], siteNameWithExten));
                    // The result is the formatted template inserted at the front, then the linked
                    // label, then the array's last string.
                    Spannable start1 = Util.getUnderlineandLink(Color.rgb(255,145,37),resources.getString(R.string.square_trade_com), resources.getString(R.string.square_trade_site))
                            .append(start[start.length - 1])
                            .insert(0, starter);
                    dataval.add(start1);
                    break;

                default:
                    //Display text
                    CharSequence htmlstart = Html.fromHtml(start[i]);
                    dataval.add(htmlstart);
            }
        }
        return dataval;
    }
}
