/*
 * Shows one role's doctor search results as a paged list, filtered by a profession chosen from a
 * dropdown of radio buttons built from the hosting SearchTabActivity's role data. The activity
 * sends keywords through searchCallBack, which loads page one via getDataList; pull-to-refresh,
 * picking a profession and becoming visible again also reload page one, while the list helper's
 * load-more callback asks doMoreGetDataList for the next page. Both loaders share dataList,
 * mPageNum, roleId and professionId, and the inner adapter renders dataList directly.
 * onViewCreated must build the radio group before checking its second child.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchDoctorFragment extends BaseFragment implements SearchTabActivity.SearchCallBack, SearchTabActivity.SearchFragmentGoneView {

    @Bind(R.id.searchdoctor_tv_type)
    TextView tv_type;//选择医生类型的方向箭头
    @Bind(R.id.searchdoctor_group_down)
    RadioGroup group;//选择医生种类的下拉布局
    @Bind(R.id.searchdoctor_name)
    TextView nameTv;
    boolean isShowToast = true;
    @Bind(R.id.recyclerview_searchdoctor)
    RecyclerView mRecyclerView;
    @Bind(R.id.search_empty_ll)
    LinearLayout     emptyLl;
    TzSearchDoctorAdapter mAdapter;
    RecyclerViewUtil      mRecyclerViewUtil;
    /**
     * Last page number loaded; a first-page load resets it to 1, and it only grows when a
     * next-page request returns rows.
     */
    private int               mPageNum = 1;
    /**
     * Page size sent with each request; a page with fewer rows than this tells the list helper
     * that no more pages remain.
     */
    private static final byte PAGECOUNT      = 20;
    /**
     * Shared with the adapter, which reads rows and the item count straight from this list, so
     * every change must be followed by notifyDataSetChanged.
     */
    ArrayList<SearchData.RetListEntity> dataList = new ArrayList<>();
    private String role_name = "";
    private String muser_id  = "";
    public static final String ROLENAME = "Role_name";
    public static final String ROLEID   = "Role_id";
    String index        = "";//判断是全部标签还是某个医生 0全部 非0 具体
    String keyWords     = "";//传递过来的关键字
    String roleId       = "";//角色ID
    String professionId = "";//职业ID
    ArrayList<RoleData.RoleListEntity.ProListEntity> rbtnList;//获取所有医生类型的集合
    /**
     * Set when the fragment becomes visible and cleared when it is hidden, so onResume reloads
     * only if the fragment was last shown, not hidden.
     */
    boolean           isNeedGetDatas  = false;
    boolean           isRefreshData   = false;
    /**
     * Refresh is driven by the pull frame's handler, so doRefresh does nothing here; only
     * load-more goes through this callback.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {

        }

        @Override
        public void doLoadMore() {

            doMoreGetDataList();
        }
    };

    /**
     * 点击类型切换下拉布局的显示
     */
    @OnClick(R.id.searchdoctor_tv_type)
    void showDownLl() {

        // Tapping the type label toggles the dropdown between visible and gone.
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);


        } else {

            group.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 根据关键字搜索
     */
    public void getDataList() {
        // With no keywords no request is made, so the selection in onViewCreated and any refresh
        // before the first search do nothing.
        if(TextUtils.isEmpty(keyWords)) {
            return ;
        }
        showDialog("加载中...");
        // A refresh or a new filter always asks for the first page.
        // Location is sent as "longitude_latitude" in one string.
        bindObservable(mAppClient.getSearchMedicalByKeyWord(muser_id, keyWords, roleId, professionId, CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, PAGECOUNT, 1), new Action1<SearchData>() {
            @Override
            public void call(SearchData data) {
                closeDialog();
                // Only the "0000" code changes the list; other codes leave rows as they are but
                // still end the refresh below.
                if (data.getCode().equals("0000")) {
                    mPageNum = 1;
                    // Rows count as found only when the list is non-empty and the reported size is
                    // positive; otherwise the empty view is shown.
                    if (data.getRetList().size() > 0 && data.getSize()>0) {
                        SearchTabActivity activity = (SearchTabActivity) getActivity();
                        emptyLl.setVisibility(View.GONE);
                        activity.tv_search_title_back.setVisibility(View.GONE);
                        // Clearing before adding replaces the old results instead of appending to
                        // them.
                        dataList.clear();
                        dataList.addAll(data.getRetList());
                        // For example 12 rows gives true, so no more pages are offered; exactly 20
                        // rows gives false and allows a load-more.
                        mRecyclerViewUtil.onLoadComplete(data.getRetList().size() < PAGECOUNT);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerViewUtil.onLoadComplete(true);
                        ((SearchTabActivity) getActivity()).tv_search_title_back.setVisibility(View.GONE);
                        // An empty result resets index to "0".
                        if (!index.equals("0")) {
                            index = "0";

                        }
                        emptyLl.setVisibility(View.VISIBLE);

                        dataList.clear();
                        mAdapter.notifyDataSetChanged();

                    }
                }
                // Ends the pull-to-refresh animation for any response code.
                mPtrFrameLayout.refreshComplete();
                isShowToast = false;
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                mPtrFrameLayout.refreshComplete();
                isShowToast = false;
                closeDialog();

            }
        });
    }

    /**
     * 根据关键字加载下一页
     */
    public void doMoreGetDataList() {
        // Requests page mPageNum + 1, e.g. page 2 after page 1; since mPageNum only advances when
        // rows arrive, an empty or failed page is requested again on the next load-more.
        if(TextUtils.isEmpty(keyWords)) {
            return ;
        }
        showDialog("加载中...");
        bindObservable(mAppClient.getSearchMedicalByKeyWord(muser_id, keyWords, roleId, professionId, CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, PAGECOUNT, mPageNum + 1), new Action1<SearchData>() {
            @Override
            public void call(SearchData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    if (data.getRetList().size() > 0 && data.getSize()>0) {
                        mPageNum = mPageNum + 1;
                        SearchTabActivity activity = (SearchTabActivity) getActivity();
                        emptyLl.setVisibility(View.GONE);
                        activity.tv_search_title_back.setVisibility(View.GONE);
                        dataList.addAll(data.getRetList());
                        mRecyclerViewUtil.onLoadComplete(data.getRetList().size() < PAGECOUNT);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty next page keeps the current rows and shows the server's
                        // message.
                        showToast(data.getMessage());

                    }
                }
                mPtrFrameLayout.refreshComplete();
                isShowToast = false;
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                isShowToast = false;
                // A failed load-more is reported to the list helper instead of the pull frame,
                // since this request was started by scrolling, not pulling.
                mRecyclerViewUtil.onLoadMoreFailed();
                closeDialog();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; the role name is later matched against the activity's role
        // data to build the dropdown.
        role_name = getArguments().getString(ROLENAME);
        roleId = getArguments().getString(ROLEID);
        index = getArguments().getString("index0");

        // A visitor who is not logged in searches with an empty user id.
        if (isLogin()) {
            muser_id = CaiboApp.getInstance().getCurrentAccount().userId;
        } else
            muser_id = "";


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchdoctor, container, false);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new TzSearchDoctorAdapter();
        // The adapter and list helper must exist before the radio group is checked below, because
        // that check runs the listener, which calls getDataList.
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, mRecyclerView, mAdapter, true);
        //填充RadioGroup下拉列表
        addRadioGroup();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据ID获取RadioButton的实例

                RadioButton rb = getActivity().findViewById(checkedId);
                setTv_type(rb.getText().toString());
                // The tag holds the profession id; the "all" button's tag is an empty string, so
                // choosing it searches the whole role.
                professionId = rb.getTag().toString();
                goneTypeLinearlayout();
                getDataList();
            }
        });
        // Child 0 is a divider line and child 1 the "all" button, because addRadioGroup adds a
        // line before each button.
        int checkedId = group.getChildAt(1).getId();
        group.check(checkedId);
        nameTv.setText(role_name);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the content is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataList();
            }
        });
    }


    /**
     * 根据当前角色填充医生分类下拉列表
     */
    private void addRadioGroup() {
        // The loop keeps the last role whose name matches; if none matches, roleListEntity stays
        // null and the calls below throw a NullPointerException.
        RoleData.RoleListEntity roleListEntity = null;
        for (int i = 0; i < ((SearchTabActivity) getActivity()).getRoleItemData().size(); i++) {
            if (((SearchTabActivity) getActivity()).getRoleItemData().get(i).getRoleName().equals(role_name)) {
                roleListEntity = ((SearchTabActivity) getActivity()).getRoleItemData().get(i);
            }
        }

        //把每个RadioButton以编程的方式添加到RadioGroup里面
        LinearLayout.LayoutParams layreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置布局管理器的位置
        layreParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // Every option row is 30 dp tall, converted to pixels for the current screen.
        layreParams.height = dip2px(30);
        //设置RadioButton边距
        layreParams.setMargins(1, 0, 1, 0);
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setText("全部" + roleListEntity.getRoleName());
        radioButton.setTag(roleListEntity.getRoleId());
        radioButton.setBackgroundResource(R.drawable.search_down_drawable);
        radioButton.setPadding(dip2px(10), 0, 0, 0);//设置文字与左侧边框的距离
        ColorStateList colorStateList = getResources().getColorStateList(R.color.search_down_color);
        radioButton.setTextColor(colorStateList);
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除RadioButton左侧小圆点
        // This replaces the role id tag set a few lines above, so the "all" option's tag, and thus
        // its professionId, is empty.
        radioButton.setTag("");//医生分类用的TAb的id

        // Each button is preceded by a divider, so the group's children alternate line, button,
        // line, button.
        insertLine();
        //添加RadioButton
        group.addView(radioButton, layreParams);
        // A role with no professions gets only the "all" option.
        if (roleListEntity.getProList() == null || roleListEntity.getProList().size() <= 0) {
        } else {
            for (int j = 0; j < roleListEntity.getProList().size(); j++) {
                //把每个RadioButton以编程的方式添加到RadioGroup里面
                RadioButton radioButton2 = new RadioButton(getActivity());
                radioButton2.setText(roleListEntity.getProList().get(j).getProfessionName());
                radioButton2.setTag(roleListEntity.getProList().get(j).getProfessionId());
                radioButton2.setBackgroundResource(R.drawable.search_down_drawable);
                radioButton2.setPadding(dip2px(10), 0, 0, 0);//设置文字与左侧边框的距离
                ColorStateList colorStateList2 = getResources().getColorStateList(R.color.search_down_color);
                radioButton2.setTextColor(colorStateList2);
                radioButton2.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除RadioButton左侧小圆点
                insertLine();
                //添加RadioButton
                group.addView(radioButton2, layreParams);
            }
        }

    }

    /**
     * 给横向Radio添加隔开线
     */
    public void insertLine() {
        TextView lineTV = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 1-pixel-high gray view acts as the divider between options.
        layoutParams.height = 1;
        lineTV.setBackgroundColor(getActivity().getResources().getColor(R.color.colorSearchGray));
        group.addView(lineTV, layoutParams);
    }
    /**
     * Hides the dropdown if it is open; used after a choice and when the fragment is hidden.
     */
    public void goneTypeLinearlayout() {
        if (group.getVisibility() == View.VISIBLE) {

            group.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged:",role_name);
        // Becoming visible reloads page one and marks the fragment for a reload in onResume; being
        // hidden collapses the dropdown.
        if(!hidden) {
            isRefreshData = true;
            getDataList();
        }else {
            isRefreshData = false;
            goneTypeLinearlayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume:",role_name);
        if(isRefreshData){
            getDataList();
        }
    }
    public void setTv_type(String type) {
        tv_type.setText(type);
    }

    class TzSearchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row root's layout params from XML are not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctordetails_item, null);
            return new TzSearchViewHolder(view);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TzSearchViewHolder viewHolder = (TzSearchViewHolder) holder;
            final SearchData.RetListEntity data = dataList.get(position);

            // The first row hides its top divider so the list doesn't start with a line.
            if (position == 0) {
                viewHolder.view_item_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_item_line.setVisibility(View.VISIBLE);
            }
            GlideUtil.setCircleOverrideImage(holder.itemView.getContext(),data.getUserhead_img(),viewHolder.img_item_head, 55, 55, R.drawable.icon_intell_doctor_default, R.drawable.icon_intell_doctor_default);

            viewHolder.tv_item_name.setText(data.getNurserName());
            viewHolder.tv_item_type.setText(TextUtils.isEmpty(data.getExperience()) ? "" : data.getExperience() + "年经验");
            // A negative distance shows the offline text instead of a distance.
            if (data.getDistance() < 0) {
                viewHolder.tv_item_distance.setText("不在线");
            } else {
                viewHolder.tv_item_distance.setText(distanceValue(data.getDistance()));
            }

            // Role "003" leaves this line blank, roles "004" to "006" show sex and age, and any
            // other role shows hospital and department.
            if (data.getRoleId().equals("003")) {
                viewHolder.tv_item_greed.setText("");
            } else if (data.getRoleId().equals("004") || data.getRoleId().equals("005") || data.getRoleId().equals("006")) {//显示性别和年龄
                String sex = "";
                // A sex of 1 shows female; any other value, including 0, shows male.
                if (data.getSex() == 1) {//1为女
                    sex = "女  ";
                } else {
                    sex = "男  ";
                }
                String age = "";
                age = data.getAge() + "岁";
                viewHolder.tv_item_greed.setText(sex + age);
            } else {
                viewHolder.tv_item_greed.setText(data.getHospital() + " | " + data.getDepartment());
            }

            // Roles "004" to "006" show the native place; all others show the skilled symptoms.
            if (data.getRoleId().equals("004") || data.getRoleId().equals("005") || data.getRoleId().equals("006")) {//显示籍贯
                String roleBelong = data.getNativeplace();
                viewHolder.tv_item_desc.setText(roleBelong);
            } else {
                viewHolder.tv_item_desc.setText("擅长: " + data.getSkilledSymptom());
            }
            viewHolder.tv_item_love.setText("" + data.getAngelValue());
            // The listener captures this row's data, so a recycled holder gets a new listener on
            // every bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the home page for this row's user and role, passing 1 and the raw
                    // distance as strings.
                    Intent intent = BaseHomePageNewActivity.getIntent(getActivity(), data.getUserId() + "", data.getRoleId() + "", 1, data.getDistance() + "", "");
                    getActivity().startActivity(intent);
                }
            });
            // Role "003" hides the distance view; every other role must set it visible again
            // because holders are reused.
            if (data.getRoleId().equals("003")) {//角色003隐藏距离
                viewHolder.tv_item_distance.setVisibility(View.GONE);

            } else {
                viewHolder.tv_item_distance.setVisibility(View.VISIBLE);

            }

            //是否关注过
            if (!TextUtils.isEmpty(data.getGzFlag()) && data.getGzFlag().equals("1")) {
                viewHolder.attentionImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.attentionImg.setVisibility(View.GONE);

            }
            //是否预约过
            if (!TextUtils.isEmpty(data.getYyFlag()) && data.getYyFlag().equals("1")) {
                viewHolder.appointImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.appointImg.setVisibility(View.GONE);

            }
        }


        /**
         * 将距离转换为指定的格式
         *
         * @param value 距离，单位米
         * @return 格式化后的距离
         */
        private String distanceValue(int value) {
            // Values of 1000 or more use whole kilometres plus the tenths digit, truncated: 1234
            // gives "1.2km", 1999 gives "1.9km", and 1050 has tenths 0 so gives "1km"; below 1000,
            // 999 gives "999m".
            String result = "";
            if (value >= 1000) {
                int orgValue = value / 1000;
                int i = value / 100 % 10;
                String apend = i == 0 ? "km" : "." + i + "km";
                result = orgValue + apend;
            } else {
                result = value + "m";
            }
            return result;
        }

        @Override
        public int getItemCount() {
            // Row count is the shared list's size.
            return dataList.size();
        }

        class TzSearchViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.doctordetails_img_head)
            CircleImageView img_item_head;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView        tv_item_love;
            @Bind(R.id.doctordetails_tv_name)
            TextView        tv_item_name;
            @Bind(R.id.doctordetails_tv_type)
            TextView        tv_item_type;
            @Bind(R.id.doctordetails_tv_distance)
            TextView        tv_item_distance;
            @Bind(R.id.doctordetails_tv_greed)
            TextView        tv_item_greed;
            @Bind(R.id.doctordetails_tv_desc)
            TextView        tv_item_desc;
            @Bind(R.id.doctordetails_view_line)
            View            view_item_line;
            @Bind(R.id.doctordetails_img_attention)
            ImageView       attentionImg;
            @Bind(R.id.doctordetails_img_appoint)
            ImageView       appointImg;

            public TzSearchViewHolder(View itemView) {
                super(itemView);
                // Fills the holder's fields from the row view before the adapter uses them.
                ButterKnife.bind(TzSearchViewHolder.this, itemView);
            }
        }
    }

    @Override
    public void searchCallBack(boolean isNeedGetData, String content) {
        // Stores the activity's keywords and the flag, then loads page one with the current role
        // and profession.
        keyWords = content;
        isNeedGetDatas = isNeedGetData;
        getDataList();
    }
    @Override
    public void goneView() {
    }
}
