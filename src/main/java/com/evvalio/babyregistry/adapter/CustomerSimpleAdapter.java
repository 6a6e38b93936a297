package com.evvalio.babyregistry.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrodex.R;
import com.evvalio.babyregistry.activity.BabyRegistryMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The first map in the data is a header row. It is shown in the closed view, and the drop-down
 * lists the remaining entries.
 */
public class CustomerSimpleAdapter extends BaseAdapter {
	private List<? extends Map<String, ?>> mData;
	private int mDropDownResource;
	private int mResource;
	private LayoutInflater mInflater;
	String[] mFrom;
	Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context where the View associated with this adapter is running
	 * @param data
	 *            A List of Maps. Each entry in the List corresponds to one row in the list; the
	 *            first entry is shown as the header row.
	 * @param resource
	 *            Resource identifier of a view layout for both list and drop-down items. The
	 *            layout file should include the rowDesc and rowCount views.
	 * @param from
	 *            Map keys of the description and, optionally, the count of each row.
	 * @param to
	 *            Unused.
	 */
	public CustomerSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		mData = data;
		mDropDownResource = resource;
		mResource = resource;
		mFrom = from;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<? extends Map<String, ?>> data){
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		// The header is excluded from the count. Example: 5 maps give 4 items. The data must hold
		// at least one map.
		return mData.size() - 1;
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		// Indexes the data directly, without the header offset used by getDropDownView.
		return mData.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	private View createViewFromResource(int position, View convertView, ViewGroup parent,
			int resource) {
		View v;
		if (convertView == null) {
			v = mInflater.inflate(resource, parent, false);
		} else {
			v = convertView;
		}
		TextView txtDesc = (TextView) v.findViewById(R.id.rowDesc);
		TextView txtRewardCount = (TextView) v.findViewById(R.id.rowCount);
		// Count visibility, gravity and padding are reset on every bind because convert views may
		// come from the drop-down, which changes them.
		txtRewardCount.setVisibility(View.GONE);
		txtDesc.setGravity(Gravity.CENTER);
		txtDesc.setPadding(0, 0, 0, 0);
		txtRewardCount.setPadding(0, 0, 0, 0);
		if(position == 0){
			txtDesc.setTextSize(18);
		}else{
			txtDesc.setTextSize(14);
		}
		
		// Each entry must be a HashMap, not just any Map, or this cast fails.
		HashMap<String, ?> dataSet = (HashMap<String, ?>) mData.get(position);

		final String text = (String) dataSet.get(mFrom[0]);
		if (mFrom.length > 1) {
			// Row 1 hides the count but keeps its space.
			if (position == 1) {
				txtRewardCount.setVisibility(View.INVISIBLE);
			} else {
				txtRewardCount.setText((CharSequence) dataSet.get(mFrom[1]));
				txtRewardCount.setVisibility(View.VISIBLE);
			}
		}
		txtDesc.setText(text);

		return v;
	}

	/**
	 * @see android.widget.SpinnerAdapter#getDropDownView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Shifted by one to skip the header. Drop-down row 0 shows data entry 1.
		View v = createViewFromResource(position + 1, convertView, parent, mDropDownResource);
		// The tag keeps the unshifted position for the click handler.
		v.setTag(Integer.valueOf(position));
		TextView txtDesc = (TextView) v.findViewById(R.id.rowDesc);
		TextView txtRewardCount = (TextView) v.findViewById(R.id.rowCount);
		txtDesc.setGravity(Gravity.LEFT);
		txtDesc.setPadding(20, 0, 0, 0);
		txtRewardCount.setPadding(0, 0, 20, 0);
		v.setBackgroundResource(android.R.drawable.list_selector_background);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be a BabyRegistryMainActivity, or this cast throws.
				final BabyRegistryMainActivity activity = (BabyRegistryMainActivity) context;
				int pos = ((Integer) v.getTag()).intValue();

				// When the first key is "filterName" the choice goes to onSortSelected, otherwise
				// to onFilterSelected. Both receive the data index, so drop-down row 0 passes 1.
				if (mFrom[0].equals("filterName")) {
					activity.onSortSelected(pos + 1);
				} else {
					activity.onFilterSelected(pos + 1);
				}
			}

		});
		return v;
	}
}
