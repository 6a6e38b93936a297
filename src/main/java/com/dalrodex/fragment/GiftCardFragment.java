/*
 * Shows a gift card edit list for the CartItem passed in the arguments under CART_ITEM_EXTRA, with
 * its first group opened and kept open.
 */
package com.dalrodex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dalrodex.R;
import com.dalrodex.adapter.cart.GiftCardEditAdapter;
import com.evvalio.model.CartItem;

public class GiftCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.giftcart_edit_fragment_layout, container, false);
        ExpandableListView expListView = (ExpandableListView) rootView.findViewById(R.id.expListView);
        // GiftCardGroupClickListener consumes group clicks, so together with expandGroup(0) below,
        // the first group stays expanded.
        expListView.setOnGroupClickListener(new GiftCardGroupClickListener(this));
        expListView.setGroupIndicator(null);
        GiftCardEditAdapter cardAdapter = new GiftCardEditAdapter(getActivity(), (CartItem)getArguments().getParcelable("CART_ITEM_EXTRA"));
        expListView.setAdapter(cardAdapter);
        // Runs after setAdapter so that the adapter's groups are known when group 0 is expanded.
        expListView.expandGroup(0);
        return rootView;
    }

}
