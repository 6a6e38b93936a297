/*
 * Shows an alphabetically grouped list of character or brand codes fetched from the API, with a
 * tappable letter sidebar for jumping between groups. onCreate picks the request from the shopWay
 * extra, builds the sidebar from the characters resource array and shows progress. The response
 * callback sorts the codes, lets setAllFirst build the flat row list allSubs (a header row per
 * group followed by its codes) and the header index firstList, then wires the adapter, item click
 * and scroll listeners. whichGroup maps any string to its sidebar letter and is shared by
 * grouping, scrolling and header display. Tapping a row looks up that code's URL with chooseUrl
 * and passes it to CMSUtil.
 */
package com.evvalio.crosssite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.home.YoyoResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.crosssite.adapter.YoyoViewAllAdapter;
import com.evvalio.crosssite.enums.Action;
import com.evvalio.crosssite.model.YoyoBrand;
import com.evvalio.crosssite.model.YoyoCharacter;
import com.evvalio.util.CMSUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class YoyoViewAllActivity extends SearchEnabledActivity {

	TextView promptText;
	ListView listView;
	LinearLayout layout;
	/**
	 * Only the group header rows, each holding its row position in allSubs, used by the sidebar to
	 * jump; setAllFirst appends to it.
	 */
	List<FirstClass> firstList = new ArrayList<FirstClass>();
	String[] characters;
	String[] urls;
	ArrayList<YoyoCharacter> CharacterList;
	ArrayList<YoyoBrand> BrandList;
	/**
	 * The tapped TextView's tag is its sidebar letter, and the list scrolls to the header with
	 * that letter, so a letter with no codes does nothing; if several headers match, the last
	 * one's position wins.
	 */
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View view) {
			for (FirstClass fc : firstList) {
				if (view.getTag().equals(fc.first)) {
					listView.setSelection(fc.id);
				}
			}
		}
	};
	OnItemClickListener itemClick;
	OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Guards positions past the built rows, such as when the list is still empty before
			// data loads.
			if (firstVisibleItem >= allSubs.size()) {
				return;
			}
			// Header rows hold the letter itself and entry rows hold a code, so both resolve to
			// the group letter shown in the floating prompt.
			FirstClass fc = whichGroup(allSubs.get(firstVisibleItem).first,
					firstVisibleItem);
			promptText.setText(fc.first);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.yoyo_view_all, mMainLayout);
		Intent intent = getIntent();
		int shopWay = intent.getIntExtra("shopWay", 0);

		actionBar.setTitle(intent.getStringExtra("TITLE_EXTRA"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only 2 (characters) and 3 (brands) send a request; for any other value nothing calls
		// dismissProgress and the list stays empty.
		switch (shopWay) {
		case 2:
			params.put("site", SiteUtil
					.getSiteParamBySiteIndex(currentSiteIndex));
			params.put("findall", "Y");
			RequestFactory.createAndExecuteApiRequest(YoyoResponse.class,
					R.string.api_find_all_characters, params,
					new Response.Listener<YoyoResponse>() {

						@Override
						public void onResponse(YoyoResponse response) {
							// The callbacks use characters, listView and promptText, which are
							// assigned further down in onCreate; if characters is still null the
							// data is dropped.
							if (response != null && characters != null) {
								CharacterList = response.CharacterList;
								int length = response.CharacterList.size();
								String[] _strs = new String[length];
								// 将获取到的data值存到_strs里面
								for (int i = 0; i < length; i++) {
									_strs[i] = response.CharacterList.get(i).CharacterCode;
								}
								// Sorting keeps the codes of one group next to each other, which
								// setAllFirst needs because it starts a new group whenever the
								// letter changes between neighbours.
								Arrays.sort(_strs);
								// 字母数组做好准备了

								// 分类
								setAllFirst(_strs);
								YoyoViewAllAdapter adapter = new YoyoViewAllAdapter(
										YoyoViewAllActivity.this, allSubs);
								listView.setAdapter(adapter);
								setItemClick(Action.YOYO_CHARACTER);
								listView.setOnItemClickListener(itemClick);

								// 头部的字母显示
								if (!firstList.isEmpty()) {
									promptText.setText(firstList.get(0).first);
								}

								listView.setOnScrollListener(scrollListener);

							}
							// Runs whether or not the data was used, so the progress indicator
							// closes after any delivered response.
							dismissProgress();
						}

					}, new ApiErrorListener(this) {

						@Override
						public void onOtherErrorResponse(VolleyError error) {

						}
					});
			break;
		case 3:
			params.put("site", SiteUtil
					.getSiteParamBySiteIndex(currentSiteIndex));
			params.put("findall", "Y");
			RequestFactory.createAndExecuteApiRequest(YoyoResponse.class,
					R.string.api_find_all_helper_brands, params,
					new Response.Listener<YoyoResponse>() {

						@Override
						public void onResponse(YoyoResponse response) {
							if (response.BrandList != null) {
								BrandList = response.BrandList;
								int length = response.BrandList.size();
								String[] _strs = new String[length];
								urls = new String[length];
								// 将获取到的data值存到_strs里面
								for (int i = 0; i < length; i++) {
									_strs[i] = response.BrandList.get(i).BrandCode;
									urls[i] = response.BrandList.get(i).Url;
								}
								Arrays.sort(_strs);
								// 字母数组做好准备了

								setAllFirst(_strs);
								YoyoViewAllAdapter adapter = new YoyoViewAllAdapter(
										YoyoViewAllActivity.this, allSubs);
								listView.setAdapter(adapter);
								setItemClick(Action.YOYO_BRAND);
								listView.setOnItemClickListener(itemClick);
								if (!firstList.isEmpty()) {
									promptText.setText(firstList.get(0).first);
								}
								listView.setOnScrollListener(scrollListener);

							}
							dismissProgress();
						}

					}, new ApiErrorListener(this) {

						@Override
						public void onOtherErrorResponse(VolleyError error) {

						}
					});
			break;
		}
		promptText = (TextView) findViewById(R.id.text_view);
		listView = (ListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0x00000000);
		layout = (LinearLayout) findViewById(R.id.linearlayout_container);

		// Each array entry becomes one sidebar letter, and weight 1 makes the letters share the
		// container evenly; the same array drives whichGroup.
		characters = getResources().getStringArray(R.array.characters);
		for (String str : characters) {
			TextView tv = new TextView(this);
			tv.setText(str);
			tv.setTag(str);
			tv.setOnClickListener(click);
			tv.setOnTouchListener(touch);
			tv.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.addView(tv);
		}

		showProgress();
	}

	private OnTouchListener touch = new OnTouchListener() {

		@SuppressLint("ResourceAsColor")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layout.setBackgroundColor(getResources().getColor(
						R.color.light_gray));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.setBackgroundColor(Color.alpha(0));
			}
			// Returning false leaves the event unconsumed so the click listener still fires;
			// Color.alpha(0) is 0, a fully transparent colour, so the gray shows only while a
			// finger is down.
			return false;
		}
	};

	/**
	 * Flat row list for the adapter, with each group's header followed by its codes in sorted
	 * order.
	 */
	List<FirstClass> allSubs = new ArrayList<FirstClass>();

	final void setItemClick(final Action action) {

		itemClick = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				int i = (int) id;
				// Stores the tapped row's text as this activity's title extra before navigating.
				getIntent().putExtra("TITLE_EXTRA", allSubs.get(i).first);
				switch (action) {
				case YOYO_CHARACTER:
					CMSUtil.switchScreenToTurn(
							chooseUrl(allSubs.get(i).first, action),
							YoyoViewAllActivity.this, currentSiteIndex);
					break;
				case YOYO_BRAND:
					CMSUtil.switchScreenToTurn(
							chooseUrl(allSubs.get(i).first, action),
							YoyoViewAllActivity.this, currentSiteIndex);
					break;
				}
			}
		};
	}

	/**
	 * 将_strs转成格式化好的allSubs
	 * 
	 * @param _strs
	 */
	final void setAllFirst(String[] _strs) {
		// 先分出A-Z和#组
		// 进行字符类型分割
		int length = _strs.length;
		// The first pass records, for each run of equal group letters, the letter and the index in
		// _strs where the run starts.
		List<FirstClass> tempList = new ArrayList<FirstClass>();
		for (int i = 0; i < length; i++) {
			if (i == 0) {
				tempList.add(whichGroup(_strs[i], i));
			} else if (!whichGroup(_strs[i - 1], i - 1).first
					.equals(whichGroup(_strs[i], i).first)) {
				tempList.add(whichGroup(_strs[i], i));
			}
		}
		int len3 = tempList.size();
		for (int i = 0; i < len3; i++) {
			FirstClass fc = new FirstClass();
			fc.first = tempList.get(i).first;
			// Adding i counts the header rows placed before this one, turning a code index into a
			// row position in allSubs; for APPLE, AXE, BOX the runs start A at 0 and B at 2, so
			// the B header lands at row 2 + 1 = 3.
			fc.id = tempList.get(i).id + i;
			fc.isClickAble = false;
			firstList.add(fc);

			// 获取每个分组比下一个分组的id少多少是那个组的个数
			int k;
			// The group size is the gap to the next run's start, or to the end of _strs for the
			// last run; in the example A gets 2 - 0 = 2 entries and B gets 3 - 2 = 1.
			if (i < len3 - 1) {
				k = tempList.get(i + 1).id - tempList.get(i).id;
			} else {
				k = length - tempList.get(i).id;
			}
			allSubs.add(fc);
			for (int j = 0; j < k; j++) {
				FirstClass fc_firstSub = new FirstClass();
				fc_firstSub.first = _strs[tempList.get(i).id + j];
				// Entry rows keep their index in _strs as id and stay clickable by the field
				// default.
				fc_firstSub.id = tempList.get(i).id + j;

				allSubs.add(fc_firstSub);
			}
		}
	}

	/**
	 * 判断字符串属于哪个字母分组
	 * 
	 * @param str
	 * @param count
	 * @return
	 */
	public FirstClass whichGroup(String str, int count) {
		FirstClass fc = new FirstClass();
		// A string that starts with no sidebar letter falls into the first letter's group;
		// matching uses the upper-cased string, and the first matching letter in array order wins.
		fc.first = characters[0];
		fc.id = count;
		for (String s : characters) {
			if (str.toUpperCase(Locale.US).startsWith(s)) {
				fc.first = s;
				fc.id = count;
				break;
			}
		}

		return fc;
	}

	/**
	 * 用来存放每类里面最顶部的字母和这些字母对应的位置
	 * 
	 */
	public static class FirstClass {
		public String first;
		public int id;
		/**
		 * False only for the header rows built in setAllFirst.
		 */
		public boolean isClickAble = true;
	}

	public String chooseUrl(String Code, Action action) { // Code=first,
		// The whole list is scanned, so when several items share the code the last one's Url is
		// returned; no match, or a null or empty list, yields an empty string.
		String url = "";
		switch (action) {
		case YOYO_CHARACTER:
			if (CharacterList != null && CharacterList.size() > 0) {
				for (YoyoCharacter chara : CharacterList) {
					url = Code.equals(chara.CharacterCode) ? chara.Url : url;
				}
			}
			break;
		case YOYO_BRAND:
			if (BrandList != null && BrandList.size() > 0) {
				for (YoyoBrand brand : BrandList) {
					url = Code.equals(brand.BrandCode) ? brand.Url : url;
				}
			}
			break;
		}
		return url;
	}
}
