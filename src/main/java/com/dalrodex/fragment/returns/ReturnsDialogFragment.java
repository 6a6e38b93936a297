/*
 * Base dialog fragment for the returns screens. It holds the returnable item, chosen action,
 * adapter and card digits that subclasses display. onAttach binds the host activity as the click
 * callback. onCreateDialog builds a plain AlertDialog and keeps its builder in mBuilder, so a
 * subclass can call super and then create its own dialog from the builder. The setters only store
 * values for subclasses to read and do no view work.
 */
package com.dalrodex.fragment.returns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.returns.ReturnsDialogAdapter;
import com.dalrodex.api.dalrodex.response.orders.AvailableActionsResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse;

import java.util.HashMap;

/**
 * This Dialog Fragment is a Abstract class for Returns.
 * The classes that extends this class should be Dialog Fragment on
 * the Returns section in the App.
 *
 */
public abstract class ReturnsDialogFragment extends DialogFragment {
    protected AlertDialog.Builder mBuilder;
    protected AlertDialog dialog;
    protected OrderReturnsResponse.ReturnableItem mItem;
    protected AvailableActionsResponse.AvailableAction mAction;
    protected ReturnsDialogAdapter adapter;
    protected ReturnsDialogFragmentInterface rAct;
    protected String LastFourCardNumber;

    public void setLastFourCardNumber(String lastFourCardNumber) {
        // Null or empty input becomes an empty string, so subclasses can concatenate it without a
        // null check.
        this.LastFourCardNumber=TextUtils.isEmpty(lastFourCardNumber)? "":lastFourCardNumber;
    }

    @Override
    public void onAttach (Activity activity){
        // Throws ClassCastException when the host activity does not implement
        // ReturnsDialogFragmentInterface.
        rAct = (ReturnsDialogFragmentInterface) activity;
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder is kept for subclasses; a subclass that builds its own dialog discards the
        // one created here.
        mBuilder = new AlertDialog.Builder(getActivity());
        return mBuilder.create();
    }

    protected TextView getNoteFooter(){
        TextView t = new TextView(getActivity());
        // Full width, with height fixed to the remote_image_height dimension. The AbsListView
        // params suit adding this view as a list footer.
        t.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.remote_image_height)));
        t.setPadding(20,20,20,20);
        t.setText(R.string.return_please_note);
        t.setTextSize(12f);
        return t;
    }

    public void setItem(OrderReturnsResponse.ReturnableItem item){
        this.mItem = item;
    }

    public void setAvailableAction(AvailableActionsResponse.AvailableAction action){
        this.mAction = action;
    }

    /**
     * Interface hooking up click events back to the calling Activity
     */
    public interface ReturnsDialogFragmentInterface {
        /**
         * sendClick reports a chosen return method. The itemClick overloads report an action and a
         * list position, and the second also passes a title map.
         */
        public void sendClick(String returnMethod);

        public void itemClick(int action, int position);

        public void itemClick(int action, int postion, HashMap<String, String> title);
    }
}
