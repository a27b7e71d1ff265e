/*
 * Shows a list of consultation service types plus two entry points. Each entry point sends a
 * logged-out user to the login screen and a logged-in user to its own screen. onCreateView
 * inflates the layout, binds the views, builds the list and its adapter, and only then requests
 * data. That order matters because the response callback refills the list and notifies the adapter
 * that initServiceTypeData creates. Tapping a row turns that row's department data into extras for
 * the doctor search screen.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.InquiryRecyclerAdapter;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData.ServiceItem;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.ListenListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.SearchConsultDoctorActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Deprecated
public class InquiryFragment extends BaseFragment implements MyClickListener, OnItemClickListener {

    /**
     * This is the backing list, shared with the adapter by reference. The response callback
     * refills it in place and never replaces it, so the adapter keeps seeing the same list.
     */
    private List<ServiceItem> serViceTypeList;
    RecyclerView inquiryServiceType;
    RelativeLayout inquiry;
    RelativeLayout listen;
    View rootView;
    /**
     * Screen width in pixels, read in initViews before the adapter is built and then passed to it.
     * It stays 0 until initViews runs.
     */
    private int mScreenWidth = 0;
    private InquiryRecyclerAdapter inquiryRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_inquiry, null);
        // Binding must come before initViews, which dereferences inquiry, listen and
        // inquiryServiceType.
        ButterKnife.bind(this, rootView);
        initViews();
        getVisitDoorIndexData();
        return rootView;
    }

    private void initViews() {

        DisplayMetrics dm = new DisplayMetrics();
        // This needs an attached activity. The width comes from the default display, not from the
        // fragment's own container.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mScreenWidth = dm.widthPixels;

        // Login is checked when the click happens, not at setup, so a user who logs in later gets
        // the consultation screen without the view being rebuilt.
        inquiry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin()) {
                    Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    startActivity(intent);
                }

            }
        });

        listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin()) {
                    Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ListenListActivity.class);
                    startActivity(intent);
                }

            }
        });

        initServiceTypeData();
    }

    private void getVisitDoorIndexData() {

        // Coordinates come from saved settings. With none stored, both default to empty and the
        // request key is just "_"; longitude 116.3 and latitude 39.9 give "116.3_39.9".
        String lon = CaiboSetting.getStringAttr(getActivity(), "LONGTITUDE", "");
        String lat = CaiboSetting.getStringAttr(getActivity(), "LATITUDE", "");

        // The dialog is closed in both the success and the error callbacks, so either response
        // path dismisses it.
        showDialog("正在加载，请稍后...");
        bindObservable(mAppClient.getOnLineOrderIndexData(lon + "_" + lat),
                new Action1<OnlineOrderIndexData>() {
                    @Override
                    public void call(OnlineOrderIndexData prePayChannel) {
                        closeDialog();
                        // Only a code equal to "0000" refreshes the list. Any other code leaves
                        // the current items in place and shows the server's message. Calling
                        // equals on the literal means a null code takes the else branch instead of
                        // throwing.
                        if ("0000".equals(prePayChannel.getCode())) {
                            List<ServiceItem> list = prePayChannel.getList();
                            // Clearing and then calling addAll keeps the same list instance the
                            // adapter holds, so notifyDataSetChanged shows the new items.
                            serViceTypeList.clear();
                            serViceTypeList.addAll(list);
                            inquiryRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), prePayChannel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }


    private void initServiceTypeData() {
        // The list is created here, inside initViews, so it exists before the callback from
        // getVisitDoorIndexData touches it.
        serViceTypeList = new ArrayList<OnlineOrderIndexData.ServiceItem>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // setHasFixedSize tells RecyclerView that changes to its content do not change its own
        // size, so it can skip relayout of itself when items change.
        inquiryServiceType.setHasFixedSize(true);
        inquiryServiceType.setLayoutManager(manager);
        inquiryRecyclerAdapter = new InquiryRecyclerAdapter(getActivity(), mScreenWidth, serViceTypeList, new MyClickListener() {
            @Override
            public void myOnclick(View v, int position) {
                // position is used directly as an index into the shared list, so adapter positions
                // have to match serViceTypeList one to one.
                ServiceItem serviceItem = serViceTypeList.get(position);
                String roleid = "";
                // The first department's role id is used. When the department list is null or
                // empty, the literal "001" is used instead.
                if (serviceItem.getDepartmentsList() != null && serviceItem.getDepartmentsList().size() > 0)
                    roleid = serviceItem.getDepartmentsList().get(0).getRoleId();
                else
                    roleid = "001";
                final String roleId = roleid;
                final String professionId = "";
                final String is_expert = serviceItem.getDepartName();
                final String serviceCode = "";
                final String serviceACode = "";

                Intent intent = new Intent(getActivity(), SearchConsultDoctorActivity.class);
                intent.putExtra("searchmatch_type", "0");
                intent.putExtra("KEY_FROMWHERE", 2);
                intent.putExtra("roleId", roleId);
                intent.putExtra("professionId", professionId);
                intent.putExtra("serviceCode", serviceCode);
                intent.putExtra("serviceACode", serviceACode);
                intent.putExtra("department", is_expert);

                // Split the department ids by their type ("1" or "2") into two comma-separated lists
                String department1 = "";
                String department2 = "";
                String[] departArr = serviceItem.getDepartIds().split(",");
                String[] typeArr = serviceItem.getTypes().split(",");
                // Example: departIds "11,12,13" with types "1,2,1" gives department1 "11,13" and
                // department2 "12". Types other than 1 or 2 are dropped. If the two lists differ
                // in length, both results stay empty.
                if (departArr.length == typeArr.length) {
                    for (int i = 0; i < typeArr.length; i++) {
                        if (typeArr[i].equals("1")) {
                            // The isEmpty check keeps the first id from getting a leading comma.
                            if (department1.isEmpty()) {
                                department1 = departArr[i];
                            } else {
                                department1 = department1 + "," + departArr[i];
                            }
                        }

                        if (typeArr[i].equals("2")) {
                            if (department2.isEmpty()) {
                                department2 = departArr[i];
                            } else {
                                department2 = department2 + "," + departArr[i];
                            }
                        }
                    }
                }

                intent.putExtra("department1", department1);
                intent.putExtra("department2", department2);
                intent.putExtra("matchtitle", serviceItem.getDepartName());
                startActivity(intent);
            }
        });
        inquiryServiceType.setAdapter(inquiryRecyclerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the bound view fields, so the fragment holds no
        // views between onDestroyView and the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void myOnclick(View v, int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
