/*
 * Loads the current user's order list from the server and shows it through
 * `CommunityOrderListAdapter`. Tapping an order opens its detail screen. Tapping its chat action
 * fetches chat info for the order's product, stores the nurse record and chat id, and starts a
 * chat through the host `BaseActivity`. The list is requested in `onViewCreated` and again in
 * every `onResume`, so on first display both run. `initData` starts its request before `initView`
 * creates the adapter that its response handler writes to.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommunityOrderListAdapter;
import com.sylevo.cp365.caibodata.CommunityOrderListData;
import com.sylevo.cp365.caibodata.ListenGoodsChatInfo;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.community.CommunityOrderDetailActivity;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

/**
 * 订单列表
 */
public class ListenOrderListFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The hosting activity, captured in `onCreateView`; `toChat` casts it to `BaseActivity`, so
     * the fragment must be hosted by one.
     */
    private Context context;

    private CommunityOrderListAdapter communityOrderListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_community_order_list, container, false);
        // Binding here sets `recyclerview` before `onViewCreated` uses it, and `onDestroyView`
        // undoes it.
        ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume picks up order changes made while another screen was in front.
        initData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        communityOrderListAdapter = new CommunityOrderListAdapter(context);
        recyclerview.setAdapter(communityOrderListAdapter);
        communityOrderListAdapter.setOnItemClickListener(new CommunityOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommunityOrderListData.DataBean data) {
                // Opens the detail screen by the order's `ORDER_ID`.
                CommunityOrderDetailActivity.startAction(context, data.getORDER_ID());
            }

            @Override
            public void onChatClick(CommunityOrderListData.DataBean data) {
                toChat(data);
            }
        });
    }

    private void toChat(CommunityOrderListData.DataBean data) {
        // Asks for chat info by the order's `PRODUCT_ID`, with an empty second argument. Request
        // errors go to `ErrorAction`.
        bindObservable(mAppClient.getPayToListenGoodsChatInfo(getUserId(), "", String.valueOf(data.getPRODUCT_ID())),
                new Action1<ListenGoodsChatInfo>() {
                    @Override
                    public void call(ListenGoodsChatInfo data) {
                        // Code `0000` marks success; any other code shows the server message as a
                        // toast and no chat is started.
                        if (TextUtils.equals("0000", data.getCode())) {
                            ListenGoodsChatInfo.DataBean dataBean = data.getData();
                            // Nurse record built from the response with order type `6`, empty
                            // message status and empty order id. It is saved with `CaiboSetting`
                            // before the chat is started.
                            Nurse nurse = new Nurse();
                            nurse.setUserId(String.valueOf(dataBean.getNURSE_USER_ID()));
                            nurse.setUserRealName(dataBean.getNAME());
                            nurse.setHeadPicUrl(dataBean.getHEAD_PIC_URL());
                            nurse.setMsgStatus("");
                            nurse.setOrderType("6");
                            nurse.setOrderId("");

                            CaiboSetting.setObject(context, nurse);
                            // The response `ID` is kept on the app instance as the current chat id
                            // before the chat opens.
                            CaiboApp.getInstance().chatId = String.valueOf(dataBean.getID());

                            ((BaseActivity) context).startTimChat(String.valueOf(dataBean.getNURSE_USER_ID()),
                                    dataBean.getNAME(), dataBean.getHEAD_PIC_URL());
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this));
    }

    private void initData() {
        // On code `0000` the whole order list is handed to the adapter through `setData`;
        // otherwise the server message is shown.
        bindObservable(mAppClient.activityOrderList(getUserId()), new Action1<CommunityOrderListData>() {
            @Override
            public void call(CommunityOrderListData data) {
                if (TextUtils.equals("0000", data.getCode())) {
                    communityOrderListAdapter.setData(data.getData());
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views along with the fragment's view.
        ButterKnife.unbind(this);
    }

}
