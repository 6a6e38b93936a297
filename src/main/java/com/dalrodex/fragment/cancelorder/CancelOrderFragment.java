/*
 * Shows the confirmation after an order is cancelled, with the message text taken from the host
 * activity and a button that returns to the home page. The host must implement
 * CancelOrderFragmentInterface. onAttach stores the host, and the framework calls it before
 * onCreateView, so onCreateView can read the text.
 */
package com.dalrodex.fragment.cancelorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrodex.R;
import com.evvalio.util.Util;

public class CancelOrderFragment extends Fragment {

    private Button continu_shopping_button;
    private TextView cancel_succeed_note;
    private CancelOrderFragmentInterface cofc;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cancel_order_fragment,container,false);
        continu_shopping_button = (Button)view.findViewById(R.id.shoppingButton);
        cancel_succeed_note = (TextView)view.findViewById(R.id.text_view);
        continu_shopping_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Opens the home page class chosen by Util and finishes the current activity,
               // removing it from the back stack.
               Intent intent = new Intent(getActivity(), Util.getHomePageClass(getActivity()));
               startActivity(intent);
               getActivity().finish();
            }
        });

        // A null or empty text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(cofc.getCancelSucceedText())){
            cancel_succeed_note.setText(cofc.getCancelSucceedText());
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host activity does not implement the interface.
        cofc = (CancelOrderFragmentInterface) activity;
        super.onAttach(activity);
    }

    public interface CancelOrderFragmentInterface {
        public CharSequence getCancelSucceedText();
    }

}
