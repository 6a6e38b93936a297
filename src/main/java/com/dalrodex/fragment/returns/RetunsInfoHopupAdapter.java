/*
 * Fills the info popup's ListView with one TextView per entry in the fragment's data list. The
 * list is read on every call, so the count and text always follow whatever the fragment currently
 * holds.
 */
package com.dalrodex.fragment.returns;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RetunsInfoHopupAdapter extends BaseAdapter {
    final ReturnsInfoHopupFragment fragment;
    RetunsInfoHopupAdapter(final ReturnsInfoHopupFragment fragment) {this.fragment = fragment;}

    @Override
    public int getCount() {
        return fragment.data.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, so callers get an Integer rather than the
        // entry's text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Only views created here are recycled, so the TextView cast holds. Text and link handling
        // are set again on every bind, and LinkMovementMethod makes links inside the spanned text
        // clickable.
        if (view == null) {
            view = new TextView(fragment.getActivity());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        ((TextView) view).setText(fragment.data.get(position));
        ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

}
