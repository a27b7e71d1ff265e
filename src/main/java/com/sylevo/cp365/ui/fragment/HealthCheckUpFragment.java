/*
 * Lists service items in a vertical RecyclerView and opens a detail screen when one is tapped. A
 * factory method stores the request parameters in the arguments bundle, and onCreate reads them
 * back. onViewCreated sets up the adapter before it requests data, so the callback always has
 * mAdapter to notify. physicalExaminationType chooses which of two item endpoints is called, and
 * both callbacks replace the shared mData list that ListAdapter reads. The adapter always adds one
 * footer row after the items, even when the list is empty.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.AppointmentChineseMedicineTherapy;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionHasNextStepActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class HealthCheckUpFragment extends BaseFragment {

    /**
     * These request parameters are copied from the arguments in onCreate; roleType and serviceCode
     * default to "" when absent, and the others stay null.
     */
    String roleType;
    String serviceCode;
    String type_code;
    String page_name;
    String physicalExaminationType;
    String healthPlanOrderId;

    /**
     * Set by HealthCheckUpFragment$$ViewBinder.bind and cleared by its unbind; initView needs it
     * to be set.
     */
    RecyclerView mRecyclerView;
    ListAdapter mAdapter;

    /**
     * Items shown by ListAdapter; the list is replaced as a whole, and only by a successful,
     * non-empty response.
     */
    ArrayList<ServiceItemData.ServiceItem> mData = new ArrayList<>();

    /**
     * Used for a plain listing: page_name is passed on as a title to the detail screens, while
     * physicalExaminationType and healthPlanOrderId stay unset, so initData takes the getItemData
     * branch.
     */
    public static HealthCheckUpFragment newInstance(String roleType, String serviceCode, String type_code, String
            page_name) {
        Bundle bundle = new Bundle();
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("type_code", type_code);
        bundle.putString("page_name", page_name);
        HealthCheckUpFragment fragment = new HealthCheckUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used from a health plan: passing "018" as physicalExaminationType selects the health-plan
     * endpoint, and healthPlanOrderId is forwarded to ServiceProductionActivity; page_name stays
     * null here.
     */
    public static HealthCheckUpFragment newInstance(String roleType, String serviceCode, String type_code, String
            physicalExaminationType, String healthPlanOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("type_code", type_code);
        bundle.putString("physicalExaminationType", physicalExaminationType);
        bundle.putString("healthPlanOrderId", healthPlanOrderId);
        HealthCheckUpFragment fragment = new HealthCheckUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        roleType = getArguments().getString("roleType", "");
        serviceCode = getArguments().getString("serviceCode", "");
        type_code = getArguments().getString("type_code");
        page_name = getArguments().getString("page_name");
        physicalExaminationType = getArguments().getString("physicalExaminationType");
        healthPlanOrderId = getArguments().getString("healthPlanOrderId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Only a physicalExaminationType of exactly "018" uses getHealThPlanItemData; null or any
        // other value uses getItemData, with the same three arguments.
        if (TextUtils.equals("018", physicalExaminationType)) {
            bindObservable(mAppClient.getHealThPlanItemData(roleType, serviceCode, type_code),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData bean) {
                            // Only code "0000" with at least one item updates the list; any other
                            // code or an empty result leaves the previous items on screen, and
                            // errors go to ErrorAction.
                            if (bean.getCode().equals("0000")) {
                                if (bean.getData().size() > 0) {
                                    mData.clear();
                                    mData.addAll(bean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new ErrorAction(this));
        } else {
            bindObservable(mAppClient.getItemData(roleType, serviceCode, type_code),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData bean) {
                            if (bean.getCode().equals("0000")) {
                                if (bean.getData().size() > 0) {
                                    mData.clear();
                                    mData.addAll(bean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new ErrorAction(this));
        }
    }

    /**
     * Renders mData followed by one footer row; getItemCount is mData.size() + 1, so with 3 items,
     * positions 0 to 2 are content and position 3 is the footer.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int CONTENT = 1000;
        private final int FOOT = 2000;

        @Override
        public int getItemViewType(int position) {
            // position <= size - 1 is the same as position < size; with an empty list size - 1 is
            // -1, so position 0 is the footer and only the footer is shown.
            if (position <= mData.size() - 1) {
                return CONTENT;
            } else {
                return FOOT;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CONTENT) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.healthcheckup_item_layout, parent, false);
                return new MyViewHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.healthcheckup_item_layout_foot, parent,
                        false);
                return new FootViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders carry no data and are left as inflated.
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;

                final ServiceItemData.ServiceItem data = mData.get(position);
                GlideUtil.setNormalImage(getActivity(), data.getPic(), myHolder.headImg, R.drawable
                        .default_healthcheckup_head_new, -1);
                myHolder.typeTv.setText(data.getName());
                myHolder.introTv.setText(data.getDescrip());
                // priceTv ends up GONE in both branches; with a scope value it still gets the "￥"
                // text and the strike-through paint flag, and without one its text is cleared.
                if (!TextUtils.isEmpty(data.getScope())) {
                    myHolder.priceTv.setText("￥" + data.getScope());
                    myHolder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                            .ANTI_ALIAS_FLAG); //设置中间横线
                    myHolder.priceTv.setVisibility(View.GONE);
                } else {
                    myHolder.priceTv.setText("");
                    myHolder.priceTv.setVisibility(View.GONE);
                }
                // Example: singlePrice "100" and combinationPrice "80" give "￥100（组合价80）"; an
                // empty or null combinationPrice gives just "￥100".
                myHolder.orgPriceTv.setText("￥" + data.getSinglePrice() + (!TextUtils.isEmpty(data
                        .getCombinationPrice()) ? "（组合价" + data.getCombinationPrice() + "）" : ""));

                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Role code "001" opens ServiceProductionHasNextStepActivity, with each
                        // field as a separate extra and AppointmentChineseMedicineTherapy's class
                        // name under "className"; any other role code opens
                        // ServiceProductionActivity, with the whole item as the "ServiceItem"
                        // extra.
                        if (data.getRoleCode().equals("001")) {
                            Intent intent = new Intent(getActivity(), ServiceProductionHasNextStepActivity.class);
                            intent.putExtra("role_code", data.getRoleCode());
                            intent.putExtra("type", data.getCode());
                            // The first- and second-level service codes go under "service_code"
                            // and "serviceCode", keys that differ only in spelling; the item code
                            // is sent as both "type" and "service_a_code".
                            intent.putExtra("service_code", data.getFirSvCode());
                            intent.putExtra("serviceCode", data.getScdSvCode());
                            intent.putExtra("service_a_code", data.getCode());
                            intent.putExtra("title", page_name);
                            intent.putExtra("servetitle", data.getName());
                            intent.putExtra("roleCode", data.getRoleCode());
                            intent.putExtra("shareName", data.getName());
                            intent.putExtra("shareDesc", data.getDescrip());
                            intent.putExtra("h5_url", data.getH5_introduction());
                            intent.putExtra("sharePic", data.getPic());
                            intent.putExtra("className", AppointmentChineseMedicineTherapy.class.getName());
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ServiceProductionActivity.class);
                            intent.putExtra("h5_url", data.getH5_introduction());
                            intent.putExtra("ServiceItem", data);
                            intent.putExtra("title", "套餐详情");
                            intent.putExtra("page_name", page_name);
                            intent.putExtra("isnnedShowTitle", true);
                            // A null healthPlanOrderId, as the first factory method leaves it, is
                            // sent as "" instead.
                            intent.putExtra("healthPlanOrderId", TextUtils.isEmpty(healthPlanOrderId) ? "" :
                                    healthPlanOrderId);
                            getActivity().startActivity(intent);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData.size() + 1;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            TextView typeTv;
            TextView introTv;
            TextView priceTv;
            TextView orgPriceTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the holder's view fields from itemView; onBindViewHolder
                // then uses those fields.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for the footer layout; it has no fields.
         */
        public class FootViewHolder extends RecyclerView.ViewHolder {
            public FootViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
