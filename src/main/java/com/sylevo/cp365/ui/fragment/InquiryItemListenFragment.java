/*
 * Shows one tappable item that opens VoiceTextViewActivity with no extras and no login check. Its
 * views and click routing come from InquiryItemListenFragment$$ViewBinder, which calls
 * clickToListen and clickLeft.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;

public class InquiryItemListenFragment extends BaseFragment {
    public ImageView iv_left;

    public void clickLeft(){

    }

    public void clickToListen(){
        Intent intent = new Intent(getActivity(),VoiceTextViewActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_inquiry_listen_item,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
