/*
 * Shows a single tappable text view; tapping it opens MainActivity and closes the hosting
 * activity.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;

public class DummyFragment5 extends BaseFragment {

    private TextView tv_dummy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dummy5, container, false);
        // tv_dummy is looked up here so that onViewCreated, which runs after this returns, can
        // attach the click listener to it.
        tv_dummy = view.findViewById(R.id.tv_dummy);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_dummy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump();
            }
        });
    }

    private void Jump(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host after starting MainActivity takes it off the back stack, so Back from
        // MainActivity does not return here.
        getActivity().finish();
    }
}
