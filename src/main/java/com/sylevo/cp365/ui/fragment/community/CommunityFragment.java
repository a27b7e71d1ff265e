/*
 * Shows a list of community items fetched from a remote call and opens a detail screen chosen by
 * each item's type. A tap on the sign-up control sends users who are not logged in to the login
 * screen. onCreateView inflates the layout and binds the views. onViewCreated then subscribes to
 * the list request and builds the adapter that the success callback fills. onDestroyView releases
 * the bindings.
 */
package com.sylevo.cp365.ui.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommunityAdapter;
import com.sylevo.cp365.caibodata.CommunityListData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.community.CommunityDetailActivity;
import com.sylevo.cp365.ui.activity.community.KnowledgePaymentDetailActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;

import rx.functions.Action1;

public class CommunityFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_my_sign_up)
    TextView tvMySignUp;
    View rootView;
    private CommunityAdapter communityAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_community, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    private void initData(){
        // The success callback receives the parsed list, and request errors go to ErrorAction with
        // this fragment.
        bindObservable(mAppClient.activityProduct(),
                new Action1<CommunityListData>() {
                    @Override
                    public void call(CommunityListData data) {
                        // Only the code "0000" counts as success, and its data replaces the
                        // adapter's items. Any other code shows the server's message as a toast.
                        if (TextUtils.equals("0000", data.getCode())) {
                            communityAdapter.setData(data.getData());
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this));
    }


    private void initView(){
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        communityAdapter = new CommunityAdapter(getActivity());
        recyclerview.setAdapter(communityAdapter);
        // The adapter reports which item was submitted. TYPE "1" opens the community detail and
        // "2" opens the knowledge-payment detail, each with that item. Any other TYPE opens
        // nothing.
        communityAdapter.setOnSubmitClickListener(new CommunityAdapter.OnSubmitClickListener() {
            @Override
            public void onSubmit(CommunityListData.DataBean bean) {
                //跳转详情
                if (TextUtils.equals("1",bean.getTYPE())){
                    CommunityDetailActivity.startAction(getActivity(),bean);
                }
                if (TextUtils.equals("2",bean.getTYPE())){
                    KnowledgePaymentDetailActivity.startAction(getActivity(),bean);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_my_sign_up)
    public void onViewClicked() {
        // Logged-in users get no action from this tap.
        if (!isLogin()) {
            startActivity(new Intent( getActivity(), MGNewLoginActivity.class));
        }
    }
}
