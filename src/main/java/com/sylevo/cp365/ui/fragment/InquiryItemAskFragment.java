/*
 * Holds one tappable item that sends a signed-in user to the web consultation page in
 * WebviewCanGoBackActivity and sends anyone else to MGNewLoginActivity. The account's user id is
 * added to the page URL as a userId query parameter. Views and click routing come from
 * InquiryItemAskFragment$$ViewBinder, which calls clickAsk and clickRight on taps. The user id is
 * cached in onViewCreated and refreshed on each ask.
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
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;

public class InquiryItemAskFragment extends BaseFragment {
    private static final String H5_URL = "http://open.clinic.example/chunyuDiagnose.action";

    private static final String CESHI_H5_URL ="http://topen.clinic.example/chunyuDiagnose.action";
    public ImageView iv_right;
    private String h5_url = "";
    private String userid = "";

    public void clickRight(){

    }

    /**
     * userid is read again from the current account here. If no account is signed in,
     * the URL ends in "?userId=".
     */
    public void clickAsk(){
        // isLogin() alone picks between the web page and the login screen; the account check
        // inside only decides whether userid is refreshed, otherwise keeping the value cached by
        // onViewCreated.
        if(isLogin()) {
            if (CaiboApp.getInstance().getCurrentAccount() != null) {
                userid = CaiboApp.getInstance().getCurrentAccount().userId;
            }
            h5_url = H5_URL;
            Intent intent = new Intent(getActivity(), WebviewCanGoBackActivity.class);
            intent.putExtra("h5_url", h5_url + "?userId=" + userid);
            intent.putExtra("title", "在线问诊");
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_inquiry_item,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caches the id early; clickAsk overwrites it whenever an account is present at click
        // time.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }
    }
}
