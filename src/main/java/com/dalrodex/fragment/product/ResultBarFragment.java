/*
 * Draws the bar above a product list, which holds a result count, a filter button and a grid/list
 * toggle. The host activity must implement OnViewFragmentSwitchListener; onAttach checks this, and
 * the activity is told of each toggle. The filter button forwards its clicks to whatever listener
 * was passed to setBtnFiltersOnClickListener. setNumberResults and setIsGrid use views that are
 * only found in onCreateView, so onCreateView has to run before either of them is called.
 */
package com.dalrodex.fragment.product;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;

import java.text.MessageFormat;

public class ResultBarFragment extends Fragment {
    private TextView txtNumberResults;
    private Button btnFilters;
    private Button btnViewSwitcher;
    private View mSeparator;
    /**
     * Set from outside and stays null until setBtnFiltersOnClickListener is called.
     */
    View.OnClickListener btnFilterListener;
    // 'true' if grid view, 'false' if list view
    boolean isGrid = true;

    OnViewFragmentSwitchListener mListener;

    public interface OnViewFragmentSwitchListener {
        public void onViewSwitch();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, when the fragment attaches,
            // rather than on its first toggle click.
            mListener = (OnViewFragmentSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnViewFragmentSwitchListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plp_filter_sort_bar, container, false);
        txtNumberResults = (TextView) view.findViewById(R.id.result_number);
        btnFilters = (Button) view.findViewById(R.id.btn_filter);
        btnViewSwitcher = (Button) view.findViewById(R.id.btn_grid_list_switcher);
        mSeparator = view.findViewById(R.id.line);

        btnFilters.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // If no filter listener has been set, the NullPointerException is logged
                    // instead of propagating.
                    btnFilterListener.onClick(v);
                } catch (NullPointerException e) {
                    AppLogger.logException(e);
                }
            }
        });

        btnViewSwitcher.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The activity is notified before isGrid flips, so during onViewSwitch the field
                // still holds the old mode; setIsGrid then updates the button for the new mode.
                mListener.onViewSwitch();
                setIsGrid(!isGrid);
            }
        });
        return view;
    }

    public void setNumberResults(int numberResults) {
        // The string resource is used as a MessageFormat pattern, with numberResults as argument
        // 0.
        txtNumberResults.setText(MessageFormat.format(getString(R.string.results_plural), numberResults));
    }

    public void setIsGrid(boolean isGrid) {
        this.isGrid = isGrid;
        // The button shows the mode the user can switch to: in grid mode it shows the list icon
        // and label, and in list mode the grid ones.
        if (isGrid) {
            btnViewSwitcher.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_view_list_grey600_36dp, 0);
            btnViewSwitcher.setText(R.string.list);
        } else {
            btnViewSwitcher.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_view_module_grey600_36dp, 0);
            btnViewSwitcher.setText(R.string.grid);
        }
    }

    public void setBtnFiltersOnClickListener(View.OnClickListener listener) {
        btnFilterListener = listener;
    }
}
