/*
 * Handles taps in a navigation list by reading the tapped entry from a terms list. It then either
 * opens a CMS target directly or starts SubNavigationActivity with that entry. setAction and
 * setTerms must be called first and must agree, since the action decides what element type terms
 * is cast to; a mismatch throws ClassCastException on the tap.
 */
package com.evvalio.crosssite.listener;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvalio.activity.BaseActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.crosssite.enums.Action;
import com.evvalio.crosssite.model.SaleCategory;
import com.evvalio.model.Navigation;
import com.evvalio.util.CMSUtil;

import java.util.List;

public class NavigationListViewOnItemClickListener implements AdapterView.OnItemClickListener {
    private BaseActivity context;
    private Object terms;
    private Action action;

    public NavigationListViewOnItemClickListener(final BaseActivity context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the row id, not the position, is used as the index into the terms list
        int index = (int) id;
        Intent intent = null;
        // A null action makes this switch throw NullPointerException, so setAction must run before
        // the first click.
        switch (action) {
        case SALE:
            @SuppressWarnings("unchecked")
            final List<SaleCategory> terms = (List<SaleCategory>)this.terms;
            // A negative id or an empty LinkUrl does nothing; SALE returns here so no intent is
            // started.
            if (id >= 0 && !TextUtils.isEmpty(terms.get(index).LinkUrl)) {
                CMSUtil.switchScreenToTurn(terms.get(index).LinkUrl, this.context, this.context.getCurrentSiteIndex());
            }
            return;
        case YOYO_AGE:
            @SuppressWarnings("unchecked")
            final List<Navigation> turnNavs = (List<Navigation>)this.terms;
            final Navigation turnNav = turnNavs.get(index);
            // The name is stored on the current activity's own intent, not a new one; intent stays
            // null, so the launch step below is skipped.
            this.context.getIntent().putExtra("TITLE_EXTRA", turnNav.Name);
            CMSUtil.switchScreenToTurn(turnNav.NavigationUrl, this.context, this.context.getCurrentSiteIndex());
            break;
        case AFTERSCHOOL:
            final List<?> navs = (List<?>)this.terms;
            intent = new Intent(this.context, SubNavigationActivity.class);
            intent.putExtra("fromTopMenuNav", true);
            // Entries must be Parcelable to travel as the navObject extra.
            intent.putExtra("navObject", (Parcelable) navs.get(index));
            break;
        case DIAPERS_CLOTHING:
        case WAG:
        case YOYO:
            final List<?> mainTermNavs = (List<?>)this.terms;
            intent = new Intent(this.context, SubNavigationActivity.class);
            // The three main-term actions share this path; only DIAPERS_CLOTHING adds the
            // isClothing flag.
            if (this.action == Action.DIAPERS_CLOTHING){
                intent.putExtra("isClothing", true);
            }
            intent.putExtra("navObject", (Parcelable) mainTermNavs.get(index));
            break;
        case YOYO_BRAND:
        case YOYO_CHARACTER:
        // Brand and character taps, and any unlisted action, leave intent null and do nothing.
        default:
            break;
        }
        if (intent != null) {
            // Every launched SubNavigationActivity receives the current site index.
            intent.putExtra("SITE_INDEX_EXTRA", this.context.getCurrentSiteIndex());
            this.context.startActivity(intent);
        }
    }

    public void setTerms(Object terms) {
        this.terms = terms;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
