/*
 * Shows a dialog explaining the card security code, closed by its single OK view.
 */
package com.dalrodex.fragment.cart;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;

public class CVVNoteFragment extends DialogFragment {

    /**
     * Arguments are only attached when a non-null bundle is given.
     */
    public static CVVNoteFragment newInstance(Bundle bundle) {
        CVVNoteFragment fragment = new CVVNoteFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.security_code_layout, container, false);
        // This text view acts as the OK button and dismisses the dialog when tapped.
        TextView ok_button = (TextView) view.findViewById(R.id.text_view);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
