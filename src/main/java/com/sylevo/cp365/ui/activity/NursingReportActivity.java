/*
 * Shows a saved nursing report for one patient. Patient details come from the launch intent; when
 * a report id is given, the report is fetched, its JSON content is parsed into sections, and the
 * sections are flattened into one row list that a multi-type RecyclerView adapter renders. Each
 * section contributes a title row followed by its question rows, and each row's type string picks
 * a holder for value, choice or free-text questions. Holders write edits back into the shared row
 * list through their listeners, and when a report id is set every input is disabled, so the loaded
 * answers are read-only.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientNurseReportData;
import com.sylevo.cp365.caibodata.PatientNurseReportDataData;
import com.sylevo.cp365.customview.CCRadioGroup;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class NursingReportActivity extends BaseActivity {

    public static final String TAG = LogUtils.makeLogTag(BaseActivity.class);


    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    NursingReportAdapter mAdapter;
    /**
     * Sections parsed from the report content; each holds a title and its content rows.
     */
    private ArrayList<PatientNurseReportDataData.DataBean> mList;
    private PatientNurseReportDataData mData;
    /**
     * Flattened rows that the adapter shows and edits: for each section, a synthetic title row
     * followed by that section's content rows. Adapter positions therefore index straight into
     * this list.
     */
    private ArrayList<PatientNurseReportDataData.DataBean.ContentBean> mDataList;

    private String patientId = "";
    private String muserId = "";
    private String orderId = "";
    private String archivesId = "";


    @Bind(R.id.name_tv)
    TextView tvPatientName;
    @Bind(R.id.sex_tv)
    TextView tvPatientSex;
    @Bind(R.id.age_tv)
    TextView tvPatientAge;
    @Bind(R.id.write_person_tv)
    TextView tvWritePerson;
    private String signName = "";

    @Bind(R.id.bottom_btn_ll)
    LinearLayout llBottomBtn;
    private String reportCont = "";
    private String docId = "";
    private String patientName = "";
    private String patientSex = "";
    private String patientAge = "";
    /**
     * Stays empty unless the intent carries a reportId extra; when empty, loading is skipped and
     * the holders leave their inputs enabled.
     */
    private String reportId = "";

    /**
     * Creates the collections up front so the adapter and callback can use them before any
     * response arrives; mData is replaced by the parsed report on success.
     */
    public NursingReportActivity() {
        mList = new ArrayList<>();
        mData = new PatientNurseReportDataData();
        mDataList = new ArrayList<>();

    }

    /**
     * Shared parser for the report content JSON carried inside the network response.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nursing_report);
        muserId = CaiboApp.getInstance().getCurrentAccount().userId;

        // initIntent writes into the bound header views, so it must follow setContentView. It must
        // also run before initData, because initData reads the reportId it sets.
        initIntent();
        initData();
    }

    private void initIntent() {

        Intent intent = getIntent();
        // reportId is optional, but the patient extras below are read unconditionally.
        if (intent.hasExtra("reportId")) {
            reportId = intent.getStringExtra("reportId");
        }
        patientName = getIntent().getStringExtra("patientName");
        patientSex = getIntent().getStringExtra("patientSex");
        patientAge = getIntent().getStringExtra("patientAge");

        tvPatientName.setText("姓名：" + patientName);
        // patientSex must be present, because equals is called on it; "0" picks the male label and
        // any other value picks the female one.
        tvPatientSex.setText("性别：" + (patientSex.equals("0") ? "男" : "女"));
        tvPatientAge.setText("年龄：" + patientAge + "岁");

    }

    private void initData() {
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Without a report id nothing is requested and no adapter is attached, so the list stays
        // empty.
        if (!TextUtils.isEmpty(reportId)) {
            showDialog("正在加载，请稍后...");
            bindObservable(mAppClient.getPatientNurseReport(reportId), new Action1<PatientNurseReportData>() {
                        @Override
                        public void call(PatientNurseReportData data) {
                            // The loading dialog is closed before the code is checked, so it
                            // closes on every successful response, even one with a non-matching
                            // code.
                            closeDialog();

                            mList.clear();
                            // Only the code "0000" proceeds; any other code leaves the list empty
                            // and sets no adapter.
                            if (data.getCode().equals("0000")) {
                                // The report body arrives as a JSON string in reportCont and is
                                // parsed into the sections structure with the shared Gson
                                // instance.
                                mData = gson.fromJson(data.getData().getReportCont(), new TypeToken<PatientNurseReportDataData>() {
                                }.getType());

                                mList.addAll(mData.getData());

                                int size = mList.size();

                                // Flattens the sections. With two sections of 2 and 3 rows,
                                // mDataList becomes [title "androidTitle2", a1, a2, title
                                // "androidTitle3", b1, b2, b3], seven rows in all.
                                for (int i = 0; i < size; i++) {
                                    PatientNurseReportDataData.DataBean.ContentBean bean = new PatientNurseReportDataData.DataBean.ContentBean();
                                    // The prefix lets getItemType recognise title rows by
                                    // substring; the appended number is the section's row count.
                                    bean.setType("androidTitle" + mList.get(i).getContent().size());
                                    bean.setAndroidTitle(mList.get(i).getTitle());

                                    mDataList.add(bean);
                                    mDataList.addAll(mList.get(i).getContent());


                                    // The signer's name comes from the response wrapper, not the
                                    // parsed content; with no sections the loop never runs and
                                    // this label is left unset.
                                    signName = data.getData().getSignName();
                                    tvWritePerson.setText(signName);
                                }


                                // The adapter is created only after mDataList is filled, because
                                // getItemCount and every holder read that list directly.
                                mAdapter = new NursingReportAdapter(NursingReportActivity.this);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();


                            }//if 0000
                        }
                    }
                    , new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);

                        }
                    }
            );

        }


    }


    /**
     * Renders mDataList, choosing a holder for each row from the row's type string and binding it
     * by position.
     */
    public class NursingReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        Context context;


        public NursingReportAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemtype) {
            switch (getItemType(itemtype)) {
                case TYPE_SERVICELIST:
                    return new HolderTypeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_report_blanks, parent, false));
                case TYPE_THREESERVICELIST:
                    return new HolderTypeThreeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_report_choice, parent, false));
                case TYPE_HOTSERVICELIST:
                    return new HolderTypeHotService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_report_input, parent, false));
                case TYPE_TITLE:
                    return new HolderTypeTitleService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_report_title, parent, false));
            }
            // getItemType only ever returns one of the four constants, so the switch returns a
            // holder before reaching this line.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class rather than view type, since the view type is just the
            // position.
            if (holder instanceof HolderTypeService) {
                bindTypeService((HolderTypeService) holder, position);
            } else if (holder instanceof HolderTypeThreeService) {
                bindTypeThreeService((HolderTypeThreeService) holder, position);
            } else if (holder instanceof HolderTypeTitleService) {
                bindTypeTitleService((HolderTypeTitleService) holder, position);
            } else if (holder instanceof HolderTypeHotService) {
                bindTypeHotService((HolderTypeHotService) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Maps a row's type string to a holder kind. Rows containing "androidTitle" are titles,
         * "1" is a labelled value, and "5" is free text; "2", "3", "4" or any other value becomes
         * a choice row.
         */
        public int getItemType(int position) {

            if (mDataList.get(position).getType().contains("androidTitle")) {
                return TYPE_TITLE;
            } else if (mDataList.get(position).getType().equals("1")) {
                return TYPE_SERVICELIST;
            } else if (mDataList.get(position).getType().equals("5")) {
                return TYPE_HOTSERVICELIST;
            } else if (mDataList.get(position).getType().equals("2") || mDataList.get(position).getType().equals("3")) {
                return TYPE_THREESERVICELIST;
            } else if (mDataList.get(position).getType().equals("4")) {
                return TYPE_THREESERVICELIST;
            }


            return TYPE_THREESERVICELIST;
        }

        // each position gets its own view type, so holders are never shared between rows
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * These tags only select a holder in onCreateViewHolder; getItemViewType never returns
         * them.
         */
        public static final int TYPE_SERVICELIST = 0xff01;
        public static final int TYPE_THREESERVICELIST = 0xff02;
        public static final int TYPE_HOTSERVICELIST = 0xff03;
        public static final int TYPE_TITLE = 0xff04;


        private void bindTypeService(HolderTypeService holder, int position) {
            holder.setData(position);
        }

        private void bindTypeThreeService(HolderTypeThreeService holder, int position) {
            holder.setData(position);
        }

        /**
         * Title rows carry the section title in androidTitle, which was set when the list was
         * flattened.
         */
        private void bindTypeTitleService(HolderTypeTitleService holder, int position) {
            holder.tvBigTitle.setText(mDataList.get(position).getAndroidTitle());
        }

        private void bindTypeHotService(HolderTypeHotService holder, int position) {
            holder.setData(position);
        }

        /**
         * Row with a label, a value field and a unit; its text watcher copies every edit into the
         * row's answer.
         */
        public class HolderTypeService extends RecyclerView.ViewHolder implements TextWatcher {

            @Bind(R.id.name_tv)
            TextView tvName;
            @Bind(R.id.value_et)
            EditText etValue;
            @Bind(R.id.unit_tv)
            TextView tvUnit;

            public HolderTypeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etValue.addTextChangedListener(this);

            }

            private int dataIndex;

            public void setData(int dataindex) {
                // A repeated bind to the same index returns early, so the field is not reset over
                // what the user typed.
                if (dataIndex == dataindex) {
                    return;
                }
                // dataIndex is updated before setText, because setText fires afterTextChanged,
                // which writes into mDataList at dataIndex.
                dataIndex = dataindex;
                tvName.setText(mDataList.get(dataindex).getSubject());
                tvUnit.setText(mDataList.get(dataindex).getUnit());


                if (mDataList.get(this.dataIndex).getAnswerCont() != null
                        && mDataList.get(this.dataIndex).getAnswerCont().length() > 0) {
                    etValue.setText(mDataList.get(this.dataIndex).getAnswerCont());
                }
                // limitType "1" allows integers, "2" decimals and "3" plain text; any other value
                // keeps the field's current input type.
                if (mDataList.get(dataindex).getLimitType().equals("1")) {
                    etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (mDataList.get(dataindex).getLimitType().equals("2")) {
                    etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (mDataList.get(dataindex).getLimitType().equals("3")) {
                    etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // A non-empty limit must be an integer string, or parseInt throws; it becomes the
                // maximum length, so "6" caps the answer at six characters.
                if (!TextUtils.isEmpty(mDataList.get(dataindex).getLimit())) {
                    int limit = Integer.parseInt(mDataList.get(dataindex).getLimit());
                    etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                }

                // A loaded report is shown read-only, and the hint is cleared so an empty answer
                // shows as blank.
                if (!TextUtils.isEmpty(reportId)) {
                    etValue.setEnabled(false);
                    etValue.setHint("");

                } else {
                    etValue.setEnabled(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the text back to whichever row this holder last bound.
                mDataList.get(dataIndex).setAnswerCont(s.toString());
            }
        }


        /**
         * Question row with an optional grid of radio options and an optional text field; the
         * checked listener stores the chosen option index, and the text watcher stores the typed
         * answer.
         */
        public class HolderTypeThreeService extends RecyclerView.ViewHolder implements CCRadioGroup.OnCheckedChangeListener, TextWatcher {


            @Bind(R.id.small_title_tv)
            TextView tvSmallTitle;
            @Bind(R.id.choice_group)
            CCRadioGroup mGroup;
            @Bind(R.id.choice_input_et)
            EditText etChoiceInput;

            public HolderTypeThreeService(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                mGroup.setOnCheckedChangeListener(this);

                etChoiceInput.addTextChangedListener(this);


            }

            /**
             * -1 matches no row, so the first setData always fills the holder.
             */
            private int dataIndex = -1;

            public void setData(final int dataindex) {
                if (dataIndex == dataindex) {
                    return;
                }
                dataIndex = dataindex;
                tvSmallTitle.setText(mDataList.get(dataindex).getSubject());

                etChoiceInput.setHint(mDataList.get(dataindex).getDefaultCont());

                // Options are rebuilt on each bind, so earlier option rows are removed first to
                // keep them from piling up.
                mGroup.removeAllViews();

                // Type "2" shows only the text field, "3" only the options, and "4" both the
                // options and the text field.
                if (mDataList.get(dataindex).getType().equals("2")) {
                    mGroup.setVisibility(View.GONE);
                    etChoiceInput.setVisibility(View.VISIBLE);
                } else {
                    mGroup.setVisibility(View.VISIBLE);
                    etChoiceInput.setVisibility(View.GONE);

                    if (mDataList.get(dataindex).getType().equals("4")) {//输入框选择
                        etChoiceInput.setVisibility(View.VISIBLE);
                    }
                }

                if (mDataList.get(dataindex).getLimitType().equals("1")) {
                    etChoiceInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (mDataList.get(dataindex).getLimitType().equals("2")) {
                    etChoiceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (mDataList.get(dataindex).getLimitType().equals("3")) {
                    etChoiceInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                if (!TextUtils.isEmpty(mDataList.get(dataindex).getLimit())) {
                    int limit = Integer.parseInt(mDataList.get(dataindex).getLimit());
                    etChoiceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                }

                // For a loaded report, the saved answer decides the text field's visibility: it is
                // shown with the saved text when one exists and hidden otherwise, and it is never
                // editable.
                if (!TextUtils.isEmpty(reportId)) {

                    if (!TextUtils.isEmpty(mDataList.get(dataindex).getAnswerCont())
                            && mDataList.get(dataindex).getAnswerCont().length() > 0) {

                        etChoiceInput.setText(mDataList.get(dataindex).getAnswerCont());
                        etChoiceInput.setVisibility(View.VISIBLE);
                    } else {

                        etChoiceInput.setVisibility(View.GONE);
                    }
                    etChoiceInput.setEnabled(false);
                } else {

                    etChoiceInput.setEnabled(true);
                }

                int selectSize = mDataList.get(dataindex).getSelect().size();
                // Rows needed is the option count divided by three, rounded up: 7 options give 7 /
                // 3 = 2, plus one for the remainder of 1, so 3 rows and 9 slots.
                int maxHLayout = mDataList.get(dataindex).getSelect().size() / 3;
                maxHLayout = mDataList.get(dataindex).getSelect().size() % 3 > 0 ? maxHLayout + 1 : maxHLayout;
                int selectedIndex = -1;
                // The saved answer is the zero-based option index as a string and is matched
                // against each button's index; an empty answer leaves nothing checked.
                if (!TextUtils.isEmpty(mDataList.get(dataindex).getAnswerSelect())) {
                    selectedIndex = Integer.parseInt(mDataList.get(dataindex).getAnswerSelect());
                }

                // options are laid out three per row
                int indexSelect = 1;
                for (int i = 1; i <= maxHLayout; i++) {

                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT);


                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(linearLayoutParams);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, 12, 0, 0);

                    for (int j = 1; j <= 3; j++) {

                        // Matching-parent width with equal weight splits each row into three equal
                        // columns.
                        LinearLayout.LayoutParams linearLayoutParamsRadioLinearLayoutRadioButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);

                        final RadioButton radioButton = new RadioButton(context);
                        radioButton.setBackgroundResource(R.color.white);
                        radioButton.setButtonDrawable(R.drawable.radio_check);
                        radioButton.setPadding(10, 0, 0, 0);
                        radioButton.setLayoutParams(linearLayoutParamsRadioLinearLayoutRadioButton);
                        // index runs 0, 1, 2, … across all rows, so it equals the button's
                        // position in the option list.
                        final int index = indexSelect - 1;
                        radioButton.setTag(index);
                        if (index == selectedIndex) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }
                        if (!TextUtils.isEmpty(reportId)) {
                            radioButton.setEnabled(false);
                        } else {

                            radioButton.setEnabled(true);
                        }


                        //答案数据填充radiobtn
                        if (indexSelect <= selectSize) {
                            radioButton.setText(mDataList.get(dataindex).getSelect().get(index));
                            radioButton.setVisibility(View.VISIBLE);
                        } else {
                            // With 7 options, the slots for indexes 7 and 8 fall past the list;
                            // they are made invisible rather than gone, which keeps the last row's
                            // columns aligned.
                            radioButton.setVisibility(View.INVISIBLE);
                        }

                        linearLayout.addView(radioButton);
                        indexSelect++;
                    }
                    mGroup.addView(linearLayout);
                }
            }

            @Override
            public void onCheckedChanged(CCRadioGroup group, RadioButton checkedRadioButton) {
                // Stores the checked button's tag as text, so the third option gives "2", the same
                // form that setData parses back.
                mDataList.get(dataIndex).setAnswerSelect(checkedRadioButton.getTag() + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mDataList.get(dataIndex).setAnswerCont(s.toString());
            }
        }

        /**
         * Free-text question row with a title, an input and a divider.
         */
        public class HolderTypeHotService extends RecyclerView.ViewHolder implements TextWatcher {


            @Bind(R.id.input_title_tv)
            TextView tvInputTitle;
            @Bind(R.id.view_bottom)
            View viewBottom;
            @Bind(R.id.input_et)
            EditText etInput;

            public HolderTypeHotService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etInput.addTextChangedListener(this);
            }

            private int dataIndex = -1;

            public void setData(int dataindex) {
                if (dataIndex == dataindex) {
                    return;
                }
                dataIndex = dataindex;
                if (mDataList.get(dataindex).getType().equals("5")) {
                    tvInputTitle.setText(mDataList.get(dataindex).getSubject());
                }
                // The divider is shown only under the final row of the whole list, for example
                // index 6 of a seven-row list.
                if (dataindex == mDataList.size() - 1) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);

                }


                if (mDataList.get(this.dataIndex).getAnswerCont() != null
                        && mDataList.get(this.dataIndex).getAnswerCont().length() > 0) {
                    etInput.setText(mDataList.get(this.dataIndex).getAnswerCont());
                }
                if (mDataList.get(dataindex).getLimitType().equals("1")) {
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                } else if (mDataList.get(dataindex).getLimitType().equals("2")) {

                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (mDataList.get(dataindex).getLimitType().equals("3")) {
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                if (!TextUtils.isEmpty(mDataList.get(dataindex).getLimit())) {
                    int limit = Integer.parseInt(mDataList.get(dataindex).getLimit());
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
                }


                // A loaded report makes the input read-only; otherwise it stays editable.
                if (!TextUtils.isEmpty(reportId)) {
                    etInput.setEnabled(false);
                } else {
                    etInput.setEnabled(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the text back to whichever row this holder last bound.
                mDataList.get(dataIndex).setAnswerCont(s.toString());
            }

        }

        /**
         * Title row holding the section heading; it has no listeners because titles are not
         * editable.
         */
        public class HolderTypeTitleService extends RecyclerView.ViewHolder {

            @Bind(R.id.big_title_tv)
            TextView tvBigTitle;

            public HolderTypeTitleService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
