/*
 * Last tutorial page, whose button closes the hosting activity and returns to the screen beneath
 * it.
 */
package com.bridelio.chilo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridelio.chilo.R;

public class TutorialFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutorial_fragment2, container, false);

        Button button = (Button) view.findViewById(R.id.buttonIniciar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the hosting activity itself, not just this page.
                getActivity().finish();
            }
        });

        return view;
    }
}
