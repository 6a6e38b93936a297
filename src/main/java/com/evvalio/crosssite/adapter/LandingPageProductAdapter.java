/*
 * Feeds an expandable list in which each group is a landing-page header and its children are
 * product rows. setGroupList and setChildMap must both be called before the list asks for counts
 * or views. Every child lookup goes from a group position to groupList, then through childMap to
 * that group's products. Group headers use the layout given at construction. Child rows reuse a
 * ViewHolder kept in the row's tag and are filled with an image, a price and one or two name
 * lines.
 */
package com.evvalio.crosssite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.BannerTemplate.SubThemeBannerItem;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.crosssite.model.BrandAttributeItem;
import com.evvalio.crosssite.model.infer.LandingPageGroupItem;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandingPageProductAdapter extends BaseExpandableListAdapter {
    /**
     * Each element must be a key in childMap; otherwise childMap.get gives null and the size or
     * get call after it throws.
     */
    private ArrayList<? extends LandingPageGroupItem> groupList;
    private Map<LandingPageGroupItem, ArrayList<Product>> childMap;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Compared in getGroupView against two known layouts to decide which group subtype each group
     * is cast to.
     */
    private final int mGroupLayoutId;
    private final LandingPageEntity mEntity;

    public LandingPageProductAdapter(Context context, final int groupResource, final LandingPageEntity entity) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mGroupLayoutId = groupResource;
        this.mEntity = entity;
    }

    /**
     * Two-step lookup: group position to group object, then group object to its product list; both
     * positions must be in range.
     */
    @Override public Product getChild(int groupPosition, int childPosition) {
        return this.childMap.get(this.groupList.get(groupPosition)).get(childPosition);
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).ProductId;
    }

    @Override public boolean areAllItemsEnabled() {
        return true;
    }

    @Override public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView,
            final ViewGroup parent) {
        ViewHolder holder;
        View rowLayout = convertView;

        // With no recycled row, the row is inflated and its child views are found once and kept in
        // a ViewHolder tag; a recycled row takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            rowLayout = this.mInflater.inflate(R.layout.plp_grid, parent, false);
            ((LinearLayout)rowLayout).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rowLayout.setClickable(false);
            holder.productIcon = (VolleyImageView)rowLayout.findViewById(R.id.productIcon);
            holder.ProductName = (TextView)rowLayout.findViewById(R.id.productName);
            holder.productName2 = (TextView)rowLayout.findViewById(R.id.product_name_2);
            holder.priceLayout = (PriceView)rowLayout.findViewById(R.id.price_layout);
            holder.linearLayout = (LinearLayout)rowLayout.findViewById(R.id.linearLayout1);
            rowLayout.setTag(holder);
        }
        else {
            holder = (ViewHolder)rowLayout.getTag();
        }

        Product p = getChild(groupPosition, childPosition);
        List<String> lines = p.getProductNames();

        holder.productIcon.setImageUrl(ProductUtil.getImageUrl(p, mContext));
        // When the row has no price_layout view, a PriceView is built from the product_price_stub
        // ViewStub and kept in the holder, so later binds on the same row reuse it.
        if (holder.priceLayout == null) holder.priceLayout = PriceViewFactory.createPriceView(p, (ViewStub)rowLayout.findViewById(R.id.product_price_stub));
        holder.priceLayout.setFields(p);

        // The first name line is read without a check, so getProductNames must return at least
        // one. For example ["Crib", "White"] shows both lines, while ["Crib"] hides the second
        // view so a recycled row does not keep an old line.
        holder.ProductName.setText(lines.get(0));
        if (lines.size() < 2) {
            holder.productName2.setVisibility(View.GONE);
        } else {
            holder.productName2.setVisibility(View.VISIBLE);
            holder.productName2.setText(lines.get(1));
        }
        return rowLayout;
    }

    @Override public int getChildrenCount(int groupPosition) {
        return this.childMap.get(this.groupList.get(groupPosition)).size();
    }

    @Override public Object getGroup(int groupPosition) {
        return this.groupList.get(groupPosition);
    }

    @Override public int getGroupCount() {
        return this.groupList.size();
    }

    @Override public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = this.mInflater.inflate(mGroupLayoutId, parent, false);
        // The brand-attribute layout requires BrandAttributeItem groups; the banner layout
        // requires SubThemeBannerItem groups. Any other layout is returned as inflated.
        if (this.mGroupLayoutId == R.layout.list_row_landingpage_group_layout) {
            final TextView titleView = (TextView)view.findViewById(R.id.title);
            titleView.setText(((BrandAttributeItem)getGroup(groupPosition)).BrandAttribute.AttributeName);
        }
        else if (this.mGroupLayoutId == R.layout.landing_page_banner_frame) {
            final SubThemeBannerItem subTheme = (SubThemeBannerItem)getGroup(groupPosition);
            // With a graphic URL the banner image is loaded; with none, the alt text goes into
            // banner_text, which is made visible only in that case.
            if (!TextUtils.isEmpty(subTheme.SubThemeGraphic)) {
                final VolleyImageView banner = (VolleyImageView)view.findViewById(R.id.banner);
                banner.setImageUrl(subTheme.SubThemeGraphic);
            }
            else {
                final TextView bannerText = (TextView)view.findViewById(R.id.banner_text);
                bannerText.setText(subTheme.SubThemeGraphicAltText);
                bannerText.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns, so the list hands a
        // recycled row only to a product of the same type.
        return 3;
    }

    // 0 = normal, 1 = low price, 2 = on sale
    @Override public int getChildType(int groupPosition, int childPosition) {
        int type = 0;
        Product p = getChild(groupPosition, childPosition);
        // Sale is checked first, so a product flagged both sale and low price gets type 2.
        if (p.IsSalePrice) {
            type = 2;
        }
        else if (p.IsLowPrice) {
            type = 1;
        }
        return type;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both setters only swap the reference; nothing here calls notifyDataSetChanged, so the caller
     * must refresh the list itself.
     */
    public void setChildMap(Map<LandingPageGroupItem, ArrayList<Product>> childMap) {
        this.childMap = childMap;
    }

    public void setGroupList(ArrayList<? extends LandingPageGroupItem> groupList) {
        this.groupList = groupList;
    }

    /**
     * Holds a child row's looked-up views in its tag so rebinding skips findViewById.
     */
    static final class ViewHolder {
        public VolleyImageView productIcon;
        public TextView ProductName;
        public TextView productName2;
        public PriceView priceLayout;
        public LinearLayout linearLayout;
    }
}
