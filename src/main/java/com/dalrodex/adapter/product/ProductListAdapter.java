/*
 * RecyclerView adapter for a product list that can be followed by rows of search results from
 * other sites. Positions run in three bands: products from mList first, then mSearchSiteList
 * entries, then anything past both, which is handed to the base class. getItemViewType decides the
 * band and every other method maps positions the same way, so the product list and the search-site
 * list must change only through setList, addCrossSiteSearchResult and clearCrossSiteSearchList,
 * which keep the change notifications in line. The grid span lookup makes rows outside the product
 * band span 2.
 */
package com.dalrodex.adapter.product;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseProgressAdapter;
import com.dalrodex.model.SearchResult;
import com.dalrodex.model.SiteInfo;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.factory.PriceViewFactory;
import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.Product;
import com.evvalio.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseProgressAdapter<Product> {
	/**
	 * View type for cross-site search result rows.
	 */
	public static final int SEARCH_SITE_VIEW_TYPE = 8675309;
	/**
	 * Site this list belongs to; it chooses which picks badge a product row may show.
	 */
	private final int siteIndex;
	private final ArrayList<SearchResult> mSearchSiteList;
	private int mLayout;
	
	public ProductListAdapter(Context context, int siteIndex, boolean gridView) {
		super(context);
		this.siteIndex = siteIndex;
		// The initial capacity is the number of sites, at most one result per site being the
		// expected size.
		mSearchSiteList = new ArrayList<SearchResult>(SiteUtil.getNumberOfSites());
		changeLayout(gridView);
	}
	
	@Override
	public int getItemCount() {
		// The search-site rows come on top of the base class count.
		return super.getItemCount() + mSearchSiteList.size();
	}
	
	@Override
	public long getItemId(int position) {
		// Product rows use the product id and search rows the site id, so ids stay stable across
		// changes; every other row gets the same fixed id.
		long index;
		switch(getItemViewType(position)) {
			case 0:
			case 1:
			case 2:
				index = mList.get(position).ProductId;
				break;
				
			case SEARCH_SITE_VIEW_TYPE:
				// Search rows start right after the products: with 10 products, position 12 is
				// mSearchSiteList index 2.
				index = mSearchSiteList.get(position - mList.size()).Site.SiteId;
				break;
				
			default:
				index = 10952101L;
				break;
		}
		
		return index;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh;
		
		switch (viewType) {
			case 0:
			case 1:
			case 2:
				// Product rows are inflated from the grid or list layout chosen by changeLayout;
				// the view type is passed on so the holder builds the matching price view.
				vh = new ProductViewHolder(mInflater.inflate(mLayout, parent, false), viewType);
				break;
				
			case SEARCH_SITE_VIEW_TYPE:
				vh = new OtherSiteViewHolder(mInflater.inflate(R.layout.site_row, parent, false));
				break;
				
			default:
				vh = super.onCreateViewHolder(parent, viewType);
				break;
		}
		
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int c;
		switch(getItemViewType(position)) {
			case 0:
			case 1:
			case 2:
				ProductViewHolder vh = (ProductViewHolder) holder;
				Product product = mList.get(position);
				List<String> productNames = product.getProductNames();
				
				vh.mProductImage.setImageUrl(ProductUtil.getImageUrl(product, mContext));
				vh.mPriceLayout.setFields(product);
				vh.mProductName.setText(productNames.get(0));
				
				// The second name line is hidden when the product has only one name, and shown
				// again otherwise, because the holder may be recycled from a row where it was
				// changed.
				if (productNames.size() < 2) {
					vh.mProductName2.setVisibility(View.GONE);
				} else {
					vh.mProductName2.setVisibility(View.VISIBLE);
					vh.mProductName2.setText(productNames.get(1));
				}
				
				// A product gets the picks badge only when this list is for the matching site and
				// the product carries that site's picks flag; otherwise the badge is hidden so a
				// recycled holder does not keep a previous row's badge.
				if (siteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id) && mList.get(position).IsYoYoPicks) {
					vh.mYoyoPicksImg.setBackgroundResource(R.drawable.shop_yoyopicks);
					vh.mYoyoPicksImg.setVisibility(View.VISIBLE);
				}
				else if (siteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.casa_id) && mList.get(position).IsCasaPicks) {
					vh.mYoyoPicksImg.setBackgroundResource(R.drawable.casapicks);
					vh.mYoyoPicksImg.setVisibility(View.VISIBLE);
				}
				else {
					vh.mYoyoPicksImg.setVisibility(View.GONE);
				}

				Util.setStars(vh.mRatingBar, mList.get(position).ReviewStars);
				break;
				
			case SEARCH_SITE_VIEW_TYPE:
				c = position - mList.size();
				OtherSiteViewHolder osvh = (OtherSiteViewHolder) holder;
				SearchResult result = mSearchSiteList.get(c);
				osvh.mSiteIcon.setImageResource(result.Site.IconResourceId);
				// The first line is the formatted results text, for example "12 results in Shop",
				// styled by getStyledResultsString.
				osvh.mTextLine1.setText(getStyledResultsString(MessageFormat.format(mContext.getString(R.string.search_results_plural), result.Count, result.Site.Description)));
				osvh.mTextLine2.setText(result.Site.Domain);
				break;
				
			default:
				super.onBindViewHolder(holder, position);
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		int viewType;
		// Product rows take their type from their price view type, so each kind of price layout
		// gets its own holders.
		if (position < mList.size()) {
			viewType = PriceViewFactory.getPriceViewType(mList.get(position));
		} else if (position < mList.size() + mSearchSiteList.size()) {
			viewType = SEARCH_SITE_VIEW_TYPE;
		} else {
			viewType = 775269;
		}
		
		return viewType;
	}

	@Override
	public void setList(List<? extends Product> productList) {
		// Search results refer to the product positions before them, so they are dropped before
		// the base class replaces the product list.
		mSearchSiteList.clear();
		super.setList(productList);
	}
	
	public void clearCrossSiteSearchList() {
		// The size is read before clearing so the removed range can be reported; it starts right
		// after the last product.
		int size = mSearchSiteList.size();
		mSearchSiteList.clear();
		notifyItemRangeRemoved(mList.size(), size);
	}
	
	public void changeLayout(boolean gridView) {
		// Only holders created after this call use the new layout; existing ones keep theirs until
		// recreated.
		mLayout = gridView ? R.layout.plp_grid : R.layout.plp_list;
	}
	
	public void addCrossSiteSearchResult(SearchResult result) {
		mSearchSiteList.add(result);
		// The new result is the last search row: with 10 products and now 2 results, position 11
		// is reported as inserted.
		notifyItemInserted(mList.size() + mSearchSiteList.size() - 1);
	}
	
	/**
	 * Takes an adapter position in the search band, not an index into the search list.
	 */
	public SiteInfo getSearchSite(int position) {
		return mSearchSiteList.get(position - mList.size()).Site;
	}
	
	@Override
	public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
		return new ProductSpanSizeLookup(this);
	}
	
	/**
	 * Colours and bolds the text before the first "in" and bolds the text from three characters
	 * after it. For "12 results in Shop", "in" is at 11, so 0 to 10 covers "12 results" and 14
	 * onward covers "Shop".
	 */
	private SpannableString getStyledResultsString(String resultsString) {
		SpannableString styledString = new SpannableString(resultsString);
		int inPos = resultsString.indexOf("in");

		styledString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.secondary)), 0, inPos - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, inPos - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Bold whatever string comes after 'in' (should be the site name)
		styledString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), inPos + 3,
				resultsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return styledString;
	}
	
	final class ProductViewHolder extends RecyclerView.ViewHolder {
		public TextView mProductName;
		public TextView mProductName2;
		public VolleyImageView mProductImage;
		public PriceView mPriceLayout;
		public ImageView mYoyoPicksImg;
		public RatingBar mRatingBar;
		
		public ProductViewHolder(View parent, int viewType) {
			super(parent);
			
			mProductName = (TextView) parent.findViewById(R.id.productName);
			mProductName2 = (TextView) parent.findViewById(R.id.product_name_2);
			mProductImage = (VolleyImageView) parent.findViewById(R.id.productIcon);
			// The price view is created from the stub according to the view type, so a holder is
			// tied to one price layout.
			mPriceLayout = PriceViewFactory.createPriceView(viewType, (ViewStub) parent.findViewById(R.id.product_price_stub));
			mYoyoPicksImg = (ImageView) parent.findViewById(R.id.yoyopicks_img);
			mRatingBar = (RatingBar) parent.findViewById(R.id.ratingBar_avg);
		}
	}
	
	/**
	 * Holder for a cross-site search row, using the same site_row layout as SearchSiteAdapter.
	 */
	final class OtherSiteViewHolder extends RecyclerView.ViewHolder {
		public ImageView mSiteIcon;
		public TextView mTextLine1;
		public TextView mTextLine2;
		
		public OtherSiteViewHolder(View parent) {
			super(parent);
			
			mSiteIcon = (ImageView) parent.findViewById(R.id.site_icon);
			mTextLine1 = (TextView) parent.findViewById(R.id.site_desc);
			mTextLine2 = (TextView) parent.findViewById(R.id.site_name);
		}
	}
	
	/**
	 * Grid span lookup: search rows and rows of type 775269 take a span of 2, product rows a span
	 * of 1.
	 */
	public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
		
		final ProductListAdapter adapter;
		
		public ProductSpanSizeLookup(ProductListAdapter adapter) {
			this.adapter = adapter;
		}
		
		@Override
		public final int getSpanSize(int position) {
			int span;
			switch (adapter.getItemViewType(position)) {
				case 775269:
				case SEARCH_SITE_VIEW_TYPE:
					span = 2;
					break;

				default:
					span = 1;
					break;
			}
			return span;
		}
		
	}
}
