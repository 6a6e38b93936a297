/*
 * Opens the WAG navigation listing for one sub catalog. It sets the action bar title from the sub
 * catalog id, shows progress, and sends a cached navigation request built from the site and the
 * sub catalog, with this activity as the response listener.
 */
package com.dalrodex.activity.wag;

import android.os.Bundle;

import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.crosssite.activity.NavigationActivity;
import com.evvalio.crosssite.enums.Action;

import java.util.HashMap;

public class WagNavigationActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = Action.WAG;

        // A missing "cid" extra gives 0, which matches no case below and leaves the title empty.
        int subCatalogId = getIntent().getIntExtra("cid", 0);
        setBannerImage(subCatalogId);

        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        params.put("SubCatalogId", subCatalogId);
        RequestFactory.createCachedApiRequest(NavigationResponse.class,
                R.string.api_find_all_navigations, params, this, new String[] {"site", "SubCatalogId"}, errorListener);

        onItemClickListener.setAction(action);
    }

    private void setBannerImage(int subCatalogId) {
        // Set banner image
        if (shopview.getHeaderViewsCount() == 0) {
            shopview.addHeaderView(mBannerFrame);
        }

        // A value of -1 marks an unmatched id. For example, 402 picks the cat shop title, while
        // 500 stays -1 and the title becomes an empty string.
        int titleResourceId = -1;
        switch (subCatalogId) {
            case 401:
                titleResourceId = R.string.wag_dog_shop;
                break;
            case 402:
                titleResourceId = R.string.wag_cat_shop;
                break;
            case 403:
                titleResourceId = R.string.wag_bird_shop;
                break;
            case 404:
                titleResourceId = R.string.wag_fish_shop;
                break;
            case 405:
                titleResourceId = R.string.wag_reptile_shop;
                break;
            case 406:
                titleResourceId = R.string.wag_small_pet_shop;
                break;
        }

        final String actionBarTitle = titleResourceId >= 0 ?  getResources().getString(titleResourceId) : "";
        actionBar.setTitle(actionBarTitle);
    }
}
