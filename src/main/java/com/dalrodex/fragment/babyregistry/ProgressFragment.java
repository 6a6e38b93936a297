/*
 * Shows a baby registry's purchase progress as a bar plus three labels for percent purchased,
 * items wanted and items received. onCreateView binds the views. setData fills them from a server
 * response and caches the counts. updateProgressBar later recomputes the percentage from those
 * cached counts after the wanted quantity changes, so setData must run first.
 */
package com.dalrodex.fragment.babyregistry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryResponse;

public class ProgressFragment extends Fragment {
    protected ProgressBar progressBar;
    protected TextView percentComplete;
    protected TextView wanted;
    protected TextView received;
    /**
     * Percent purchased. setData takes it from the response ratio, while updateProgressBar takes
     * it from the cached counts and may push it above 100.
     */
    protected int progress;
    protected int wantCount;
    protected int receivedCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.baby_registry_progress, container, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        percentComplete = (TextView) root.findViewById(R.id.text_view);
        wanted = (TextView) root.findViewById(R.id.text_view_1);
        received = (TextView) root.findViewById(R.id.text_view_2);

        return root;
    }

    public void setData(BabyRegistryResponse response) {
        // The ratio is scaled to a percent and truncated by the int cast, so 0.456 becomes 45.
        progress = (int) (response.CensusForFilter.PurchasedRatio * 100.0);
        wantCount = response.RegistryTotalQty;
        receivedCount = response.ReceivedTotalQty;

        progressBar.setProgress(progress);

        // getString needs the fragment attached to its activity, so the labels are only updated
        // while it is added.
        if (isAdded()) {
            percentComplete.setText(String.format(getString(R.string.registry_progress_purchased), progress));
            wanted.setText(String.format(getString(R.string.registry_progress_wants), response.RegistryTotalQty));
            received.setText(String.format(getString(R.string.registry_progress_received), response.ReceivedTotalQty));
        }
    }

    public void updateProgressBar(int adjust) {
        wantCount += adjust;
        // Integer division truncates, so 3 received of 4 wanted gives 75 and 2 of 3 gives 66. A
        // zero or negative wanted count shows 0.
        progress = wantCount > 0 ? receivedCount  * 100 / wantCount : 0;
        //keep the bar at or below 100 when wantCount drops below receivedCount
        int updatedProgress = Math.min(progress, 100);
        progressBar.setProgress(updatedProgress);
        if (isAdded()) {
            percentComplete.setText(String.format(getString(R.string.registry_progress_purchased), progress));
            wanted.setText(String.format(getString(R.string.registry_progress_wants), wantCount));
        }
    }
}
