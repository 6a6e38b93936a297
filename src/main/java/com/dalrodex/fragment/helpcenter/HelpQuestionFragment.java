/*
 * Lists help center topics and passes a tapped topic to the host activity. onAttach requires the
 * host to implement onQuestionItemClickListener. onCreate builds the adapter and fills it from the
 * ARGS_EXTRA parcelable list when the arguments carry one. setTopicList later swaps the rows.
 */
package com.dalrodex.fragment.helpcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.api.marquis.response.helpcenter.Topic;

import java.util.ArrayList;

public class HelpQuestionFragment extends ListFragment {

	/**
	 * The host activity cast to the callback interface in onAttach; onListItemClick calls it.
	 */
	protected onQuestionItemClickListener mActivity;
	protected ArrayAdapter<Topic> questionAdapter;

	/**
	 * Contract the host activity must implement to receive the Topic of a tapped row.
	 */
	public interface onQuestionItemClickListener {
		public void onQuestionItemClick(Topic topic);
	}

	/**
	 * Replaces rather than appends the rows; before onCreate has built the adapter the call does
	 * nothing.
	 */
	public void setTopicList(ArrayList<Topic> list) {
		if (questionAdapter != null) {
			questionAdapter.clear();
			questionAdapter.addAll(list);
			questionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host that does not implement the interface fails here at attach time, not later at
			// the first tap.
			mActivity = (onQuestionItemClickListener) activity;
		} catch (Exception e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString() + " must implement onQuestionItemClickListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built only when missing, so an adapter that already exists keeps its rows and the
		// arguments list is added on top of them.
		if (questionAdapter == null) {
			questionAdapter = new ArrayAdapter<Topic>(getActivity(), R.layout.list_no_icon, R.id.rowDesc);
		}
		if ((getArguments() != null) && getArguments().containsKey("ARGS_EXTRA")) {
			ArrayList<Topic> list = getArguments().getParcelableArrayList("ARGS_EXTRA");
			questionAdapter.addAll(list);
		}
		setListAdapter(questionAdapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter holds Topic objects, so the row item is the Topic passed on unchanged.
		Topic index = (Topic) l.getItemAtPosition(position);
		mActivity.onQuestionItemClick(index);
	}

}
