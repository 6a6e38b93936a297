/*
 * Shows the returns help note, filling the note template with the support phone number and email
 * account from string resources.
 */
package com.dalrodex.fragment.returns;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;

public class ReturnsHelpFragment extends Fragment {

    private TextView help_note;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returns_help=inflater.inflate(R.layout.returns_help_layout, container, false);
        help_note=(TextView)returns_help.findViewById(R.id.text_view);
        // The template's placeholders are filled in order, phone number first and then email
        // account.
        help_note.setText(String.format(getResources().getString(R.string.return_note_call),
                getResources().getString(R.string.return_phone_number),
                getResources().getString(R.string.return_email_account)));

        return returns_help;
    }
}
