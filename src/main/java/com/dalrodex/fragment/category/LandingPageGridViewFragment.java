/*
 * Shows landing page groups in a two-column expandable grid, with each group's products as
 * children, under a banner header. onCreateView builds the grid and header. onActivityCreated then
 * reads the layout id, click view id, group list and entity from the arguments and wires the
 * adapter. setBanner fills the header and depends on onCreateView having run. Group clicks with a
 * link go through CMSUtil, and product clicks open the product detail page.
 */
package com.dalrodex.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.BannerTemplate;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.crosssite.adapter.LandingPageProductAdapter;
import com.evvalio.crosssite.model.infer.LandingPageGroupItem;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Product;
import com.evvalio.util.CMSUtil;
import com.evvalio.widget.ExpandableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LandingPageGridViewFragment extends Fragment {

    /**
     * Created in onCreateView and null before it, so setBanner must not be called earlier.
     */
    protected FrameLayout bannerFrame;
    protected VolleyImageView bannerView;
    protected TextView bannerText;
    protected ExpandableGridView gridView;

    /**
     * Read from the fragment arguments in onActivityCreated.
     */
    protected int groupLayoutId;
    protected int groupOnClickViewId;
    protected ArrayList<? extends LandingPageGroupItem> groupList;

    protected LandingPageEntity entity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.landing_page_gridview_fragment, container, false);
        gridView = (ExpandableGridView) v.findViewById(R.id.pubGridView);
        bannerFrame = (FrameLayout) inflater.inflate(R.layout.landing_page_banner_frame, gridView, false);
        bannerView = (VolleyImageView) bannerFrame.findViewById(R.id.banner);
        bannerText = (TextView) bannerFrame.findViewById(R.id.banner_text);
        // The banner becomes the grid's header before the adapter is set in onActivityCreated.
        gridView.addHeadView(bannerFrame);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are required here. The keys must match those used by whoever creates this
        // fragment; note the entity key is "entity".
        groupLayoutId = getArguments().getInt("groupLayoutId");
        groupOnClickViewId = getArguments().getInt("groupOnClickViewId");
        groupList = getArguments().getParcelableArrayList("LandingPageGroupItem");
        entity = getArguments().getParcelable("entity");

        final LandingPageProductAdapter adapter = new LandingPageProductAdapter(getActivity(), groupLayoutId, entity);
        Map<LandingPageGroupItem, ArrayList<Product>> map = getBrandAttributeItemChildMap(groupList);
        adapter.setGroupList(groupList);
        adapter.setChildMap(map);

        gridView.setGroupOnClickViewId(groupOnClickViewId);
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        // Returning true consumes the click. Returning false, when the group has no link, leaves
        // the default expand or collapse handling in place.
        gridView.setGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                LandingPageGroupItem lpgi = (LandingPageGroupItem) adapter.getGroup(groupPosition);
                if (lpgi != null && lpgi.getLinkUrl() != null) {
                    int siteIndex = ((BaseActivity) getActivity()).getCurrentSiteIndex();
                    CMSUtil.switchScreenToTurn(lpgi.getLinkUrl(), getActivity(), siteIndex);
                    return true;
                }
                return false;
            }
        });

        gridView.setChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Product p = adapter.getChild(groupPosition, childPosition);
                Intent i = new Intent(getActivity(), ProductDetailPageActivity.class);
                // Only the product id is passed; the detail page gets no catalog or site extras
                // from here.
                i.putExtra("PRODUCT_ID_EXTRA", p.ProductId);
                startActivity(i);

                return true;
            }

        });

    }

    /**
     * Shows the theme graphic when its URL is non-empty; otherwise it shows the alt text in the
     * text view instead.
     */
    public void setBanner(final BannerTemplate template) {
        if (!TextUtils.isEmpty(template.ThemeGraphic)) {
            bannerView.setImageUrl(template.ThemeGraphic);
        } else {
            bannerText.setText(template.ThemeGraphicAltText);
            bannerText.setVisibility(View.VISIBLE);
        }
        
        // The listener is always installed but does nothing when there is no link URL.
        bannerFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (template.ThemeGraphicLinkUrl != null) {
                    int siteIndex = ((BaseActivity) getActivity()).getCurrentSiteIndex();
                    CMSUtil.switchScreenToTurn(template.ThemeGraphicLinkUrl, getActivity(), siteIndex);
                }
            }
        });
        // setPadding takes pixels, so this is 20 pixels at the bottom, not scaled by density.
        bannerFrame.setPadding(0, 0, 0, 20);        
    }

    /**
     * Pairs each group with its own product list for the adapter. Groups that are equal under
     * equals and hashCode collapse into one key, with the later list kept.
     */
    private Map<LandingPageGroupItem, ArrayList<Product>> getBrandAttributeItemChildMap(ArrayList<? extends LandingPageGroupItem> groupList) {
        Map<LandingPageGroupItem, ArrayList<Product>> map = new HashMap<LandingPageGroupItem, ArrayList<Product>>();
        for (LandingPageGroupItem item : groupList) {
            map.put(item, item.getProducts());
        }
        return map;
    }

}
