/*
 * Shows the toddler shop's potty-training page. onCreate reads the template from the arguments,
 * and onViewCreated adds its hero banner as a list header and fills a ToddlerShopPottyAdapter with
 * the Pottys list. A row click opens the tapped item's Link through CMSUtil.
 */
package com.dalrodex.fragment.category.toddlershop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.adapter.toddlershop.ToddlerShopPottyAdapter;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopPottyCentralTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopPottyCentralTemplate.Potty;
import com.evvalio.util.CMSUtil;

public class ToddlerPottyFragment extends ToddlerShopFragment {

    private ToddlerShopPottyCentralTemplate apiData;

    public static ToddlerPottyFragment newInstance(ToddlerShopPottyCentralTemplate apiData) {
        ToddlerPottyFragment fragment = new ToddlerPottyFragment();
        Bundle args = new Bundle();
        args.putParcelable("API_DATA_EXTRA", apiData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiData = getArguments().getParcelable("API_DATA_EXTRA");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        act.setActionBarTitle("Potty Training");
        adapter = new ToddlerShopPottyAdapter(act);
        // The banner is added before setListAdapter, so the header view is in place before the
        // list gets its adapter.
        setBanner(apiData.PottyCentral.HeroBanner);
        adapter.setList(apiData.PottyCentral.Pottys);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        View rowName = v.findViewById(R.id.rowName);
        // The row's rowName view carries the Potty as its tag. Its Name is stored as TITLE_EXTRA
        // on the activity's intent before the screen switches to its Link.
        Potty potty = (Potty) rowName.getTag();
        getActivity().getIntent().putExtra("TITLE_EXTRA", potty.Name);
        CMSUtil.switchScreenToTurn(potty.Link, act, act.getCurrentSiteIndex());
    }
}
