/*
 * Group click handler for GiftCardFragment's expandable list; returning true marks every click as
 * handled, so the list never toggles a group by itself.
 */
package com.dalrodex.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GiftCardGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final GiftCardFragment fragment;
    
    GiftCardGroupClickListener(GiftCardFragment fragment){
        this.fragment = fragment;
    }
    
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        //return so that we won't collapse the group.
        return true;
    }
}
