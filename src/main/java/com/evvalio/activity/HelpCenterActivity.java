/*
 * Shows a tree of help topics. One request loads either the full topic list or a single aliased
 * topic, a shared question fragment shows the current level, and an answer fragment shows leaf
 * content. The parents stack holds the chain of opened levels: item clicks push onto it, and the
 * back key pops it before leaving. Network callbacks fill the fragment after it has been added, so
 * list contents arrive asynchronously.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.marquis.response.helpcenter.Topic;
import com.dalrodex.api.marquis.response.helpcenter.Topic.TopicListResponse;
import com.dalrodex.fragment.helpcenter.HelpAnswerFragment;
import com.dalrodex.fragment.helpcenter.HelpQuestionFragment;
import com.dalrodex.fragment.helpcenter.HelpQuestionFragment.onQuestionItemClickListener;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class HelpCenterActivity extends SearchEnabledActivity implements onQuestionItemClickListener {
	
	/**
	 * Compared with the HELPCENTER_EXTRA int. Any value other than HELPCENTER_ALIAS loads the full
	 * topic list, including this one and a missing extra, which is read as -1.
	 */
	public static final int HELPCENTER_ROOT = 6000;
	public static final int HELPCENTER_ALIAS = 6001;
	
	HelpQuestionFragment helpQuestionFragment;	
	private HelpAnswerFragment helpAnswerFragment;
	
	/**
	 * The bottom entry is the root level pushed by a response, and each deeper entry is a clicked
	 * topic whose children were put on screen.
	 */
	protected Stack<Topic> parents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		currentSiteIndex = SiteUtil.getApplicationSiteIndex();
		
		parents = new Stack<Topic>();
		
		getLayoutInflater().inflate(R.layout.help_center_activity, mMainLayout);
		actionBar.setTitle(getIntent().getStringExtra("TITLE_EXTRA"));
		
		helpQuestionFragment = new HelpQuestionFragment();	

		// Both branches add the same question fragment; the request is only queued here, and its
		// callback fills the list later.
		switch (getIntent().getIntExtra("HELPCENTER_EXTRA", -1)) {
		
			case HELPCENTER_ALIAS: 
				
				requestHelpCenterAlias(getIntent().getStringExtra("HELP_CENTER_ALIAS"));	
				getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, helpQuestionFragment).commit();		
				break;
							
			default:
				
				requestHelpCenter();
				getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, helpQuestionFragment).commit();				
		}
	};

	//push items on stack at click
	@Override
	public void onQuestionItemClick(Topic topic) {
		// A topic with children becomes a new list level. A leaf goes to the answer screen with a
		// back-stack entry, so back returns to this list.
		if (!topic.Topics.isEmpty()) {
			parents.push(topic);				
			actionBar.setTitle(topic.Name);		
			helpQuestionFragment.setTopicList(topic.Topics);
		}
		else {
			showHelpAnswerFragment(topic, true);
		}
	}
	
	protected void showHelpAnswerFragment(Topic topic, boolean addToBackStack) {
		// One answer fragment is created lazily and reused; each call gives it new arguments
		// holding the topic's href before swapping it into frame_layout.
		if(helpAnswerFragment == null){
			helpAnswerFragment = new HelpAnswerFragment();
		}	
		
		Bundle args = new Bundle();
		args.putString("HELP_CENTER_HREF", topic.TopicContent.Href);
		helpAnswerFragment.setArguments(args);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.frame_layout, helpAnswerFragment);
		
		// False is passed for an aliased single topic, so nothing sits behind the answer and back
		// leaves the activity instead of showing an empty list.
		if (addToBackStack) {			
			ft.addToBackStack(null);
		}
		
		ft.commit();
	}
	
	@Override
	public void onBackPressed() { 
		//pop back to the parent topic list
	 if(helpAnswerFragment != null && helpAnswerFragment.canGoBack()) {
		 helpAnswerFragment.goBack();
	 }
	 else  {
		 // Example: root R, then clicks on A and B, gives size 3. Back pops B and shows A's
		 // children titled A.Name. Back again pops A, leaving size 1, so R's children show under
		 // TITLE_EXTRA, and a third back reaches super. The isVisible check keeps an open answer
		 // from also popping a level.
		 if ((parents.size() > 1) && helpQuestionFragment.isVisible()) {	
			 parents.pop();			
			 actionBar.setTitle(parents.size() > 1 ? parents.peek().Name : getIntent().getStringExtra("TITLE_EXTRA"));
			 helpQuestionFragment.setTopicList(parents.peek().Topics);
		 }
		 else {
			 super.onBackPressed();
		 }
	 }
	}
	
	@Override
	protected void onStart() { 
		super.onStart();
		AppTracker.trackScreen(R.string.help_contact);
	}
	
	public void requestHelpCenter() {
		showProgress();
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("site", SiteUtil.getApplicationSiteParam());
		postParams.put("platform", "android");
		
		RequestFactory.createAndExecuteMarquisRequest(
				Method.GET, 
				TopicListResponse.class,
				R.string.marquis_help_center_topics, 
				postParams,
				new Listener<TopicListResponse>() {
					@Override
					public void onResponse(TopicListResponse topicListResponse) {
						dismissProgress();
						Topic topic;				
						 	// A leading "Section" becomes the root and is pushed; otherwise the
						 	// list is wrapped in a pushed placeholder, so an empty response
						 	// shows an empty list.
						 	if(topicListResponse.Topics.size()>0 && topicListResponse.Topics.get(0).TopicType.equals("Section")){	
						 		topic = parents.push(topicListResponse.Topics.get(0));
						 	}
						 	else {
						 		topic = new Topic();
						 		topic.Topics = topicListResponse.Topics;
						 		parents.push(topic);
						 	}
						 	helpQuestionFragment.setTopicList(topic.Topics);				
						 	// A link to one topic (INT_ID_EXTRA, as the cart's rush-shipping link) opens it.
						 	Topic asked = findTopic(topic.Topics, getIntent().getIntExtra("INT_ID_EXTRA", -1));
						 	if (asked != null) {
						 		openTopic(topic.Topics, asked);
						 	}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {						
						// A failed load only hides the progress; the question fragment gets no new
						// list.
						dismissProgress();						
					}
				});
	}
	
	/**
	 * Searches depth-first, a parent before its children, and returns the first topic whose Id
	 * matches, or null when none does.
	 */
	private static Topic findTopic(List<Topic> topics, int id) {
		for (Topic topic : topics) {
			Topic found = topic.Id == id ? topic : findTopic(topic.Topics, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Walks one level at a time and clicks the child that is asked or contains it (compared by
	 * identity), so every ancestor is pushed and titled just as a user tap would do. Example: for
	 * C under B under A, A is clicked and entered, then B, then C itself, which opens its answer
	 * if it has no children.
	 */
	private void openTopic(List<Topic> topics, Topic asked) {
		for (Topic topic : topics) {
			if (topic == asked || findTopic(topic.Topics, asked.Id) == asked) {
				onQuestionItemClick(topic);
				if (topic != asked) {
					openTopic(topic.Topics, asked);
				}
				return;
			}
		}
	}

	public void requestHelpCenterAlias(String alias) {
		showProgress();
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("site", SiteUtil.getApplicationSiteParam());
		postParams.put("platform", "android");
		
		RequestFactory.createAndExecuteMarquisRequest(
				Method.GET, 
				Topic.class,
				R.string.marquis_help_center_alias, 
				alias,
				postParams,
				new Listener<Topic>() {
					@Override
					public void onResponse(Topic response) {
						dismissProgress();
						
						// A Category becomes a pushed list level, and a Topic opens straight to
						// its answer with no back entry. Any other type leaves the list empty.
						if(response.TopicType.equals("Category")) {							
							parents.push(response);
							helpQuestionFragment.setTopicList(response.Topics);
						} 
						
						else if (response.TopicType.equals("Topic")) {							 
							showHelpAnswerFragment(response, false);
						}						
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {						
						dismissProgress();						
					}
				});
	}
}
