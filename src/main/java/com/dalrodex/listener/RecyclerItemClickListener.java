/*
 * Turns single taps on RecyclerView rows into onItemClick calls that carry the tapped child view
 * and its adapter position. onInterceptTouchEvent finds the child under each touch and asks the
 * gesture detector whether the touch completes a tap. It then returns false, so the list still
 * scrolls and handles the event as usual.
 */
package com.dalrodex.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // The SimpleOnGestureListener defaults return false, so the detector reports true only
        // when a single tap lifts; down and move events never fire the callback.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (view.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // A tap counts only when a child is under the finger, a listener is set and the list
            // is not being dragged.
            if (childView != null && mListener != null && view.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING && mGestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) when the child no
                // longer maps to an adapter item.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false leaves the event to the RecyclerView and its children.
            return false;
        }
        // Swallow touches while the list is still settling
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
