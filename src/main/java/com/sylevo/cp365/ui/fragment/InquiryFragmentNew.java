/*
 * Shows a screen with two image buttons: one opens the web consultation page in
 * WebviewCanGoBackActivity with the signed-in user's id appended as a userId query parameter, and
 * the other opens ListenListActivity. The consultation button sends the user to MGNewLoginActivity
 * instead when isLogin() is false or no current account exists. The account's user id is read once
 * when the view is created and again on each consultation click, so a sign-in that happens after
 * the view appears is still picked up.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.ListenListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;

import java.util.ArrayList;

public class InquiryFragmentNew extends BaseFragment {
    private static final String H5_URL = "http://open.clinic.example/chunyuDiagnose.action";
    private static final String CESHI_H5_URL ="http://topen.clinic.example/chunyuDiagnose.action";
    ImageView inquiry_iv;
    ImageView listen_iv;
    private String h5_url = "";
    private String userid = "";
    ArrayList<View> mViewList=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against container; the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_inquiry_new,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no account signed in, userid keeps its "" default. The click handler reads it again
        // from the current account.
        if(CaiboApp.getInstance().getCurrentAccount() != null){
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }

        // inquiry_iv and listen_iv must already point at views in the inflated layout here, since
        // calling setOnClickListener on a null field throws NullPointerException.
        inquiry_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Two checks guard the web page, isLogin() from the base class and a non-null
                // current account; failing either one ends in the same MGNewLoginActivity launch.
                if(isLogin()) {
                    h5_url = H5_URL;
                    if (CaiboApp.getInstance().getCurrentAccount() != null) {

                        userid = CaiboApp.getInstance().getCurrentAccount().userId;
                        Intent intent = new Intent(getActivity(), WebviewCanGoBackActivity.class);
                        // The id goes on as a query string after the constant URL, e.g. userId
                        // "42" gives the URL followed by "?userId=42"; the URL and the fixed title
                        // travel under the keys "h5_url" and "title".
                        intent.putExtra("h5_url", h5_url + "?userId=" + userid);
                        intent.putExtra("title", "在线问诊");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        listen_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list screen with no extras and no login check.
                Intent intent = new Intent(getActivity(), ListenListActivity.class);
                startActivity(intent);
            }
        });
    }

}
