/*
 * Shows a list of history questions, each with a subject label, a radio group of choices and a
 * free-text field, and returns the edited answers to the caller. onCreate reads the type and title
 * extras, then initData either reuses a list passed in the intent or requests one for the type.
 * The adapter is created only once the data exists. The adapter writes every choice and keystroke
 * straight back into mData, which complete returns as "listData" with RESULT_OK. mData is the one
 * state that the loader, the adapter and complete all share.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientArchivesSelectData;
import com.sylevo.cp365.customview.CCEditText;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 病史页面
 */

public class MedicalHistoryActivity extends BaseActivity {

    private String type = "";
    private String title = "";
    PatientArchivesSelectData mData;
    MedicalHistoryAdapter mAdapter;

    RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_history);

        // Both extras replace the empty defaults, so a missing extra leaves null here.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);

        initData(type);
    }

    /**
     * If the list has not loaded yet, the result carries a null mData.
     */
    public void complete() {
        Intent intent = new Intent();
        intent.putExtra("listData", mData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*
     * 请求数据
     * */
    private void initData(String type) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A list passed in by the caller takes precedence over the request, so answers edited
        // earlier come back without a new load.
        if (getIntent().getSerializableExtra("listData") != null) {
            mData = (PatientArchivesSelectData) getIntent().getSerializableExtra("listData");
            mAdapter = new MedicalHistoryAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            bindObservable(mAppClient.getPatientArchivesSelect(type),
                    new Action1<PatientArchivesSelectData>() {
                        @Override
                        public void call(PatientArchivesSelectData data) {
                            // mData is stored whatever the code is, but the adapter is attached
                            // only for "0000"; any other code leaves the list empty.
                            mData = data;
                            if (data.getCode().equals("0000")) {// 正确返回
                                mAdapter = new MedicalHistoryAdapter();
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable e) {
                            // Error display is left entirely to ErrorAction.
                            super.call(e);
                        }
                    });
        }
    }

    ////////////////////////    ViewHolder     /////////////////////////

    class MedicalHistoryHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by the generated holder binder when the constructor calls
         * ButterKnife.bind.
         */
        TextView tvName;
        RadioGroup mGroup;
        CCEditText etContent;

        public MedicalHistoryHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /////////////////////////    Adapter      ////////////////////////

    class MedicalHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_history, parent, false);
            return new MedicalHistoryHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Rows are recycled. The watcher from a row's previous item, kept in the field's tag,
            // is removed before setText; otherwise the new text would be written into the old
            // item's answer.
            final MedicalHistoryHolder mholder = (MedicalHistoryHolder) holder;

            mholder.tvName.setText(mData.getData().get(position).getSubject());
            mholder.etContent.setHint(mData.getData().get(position).getDefaultCont());//设置默认提示内容
            if (mholder.etContent.getTag() instanceof TextWatcher) {
                mholder.etContent.removeTextChangedListener((TextWatcher) mholder.etContent.getTag());
            }
            mholder.etContent.setText(mData.getData().get(position).getAnswerCont());//设置文字
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            // The old listener captured an earlier position. It is cleared before the buttons are
            // rebuilt so that setChecked below does not write into that item.
            mholder.mGroup.setOnCheckedChangeListener(null);
            mholder.mGroup.removeAllViews();


            // 添加一个radiobutton
            if (mData.getData().get(position).getSelect().size() > 0) {
                for (int i = 0; i < mData.getData().get(position).getSelect().size(); i++) {

                    final RadioButton button = new RadioButton(MedicalHistoryActivity.this);//生成radiobutton
                    button.setBackgroundResource(R.color.white);
                    button.setButtonDrawable(R.drawable.radio_check);//去掉自带的radiobutton样式
                    button.setPadding(10, 0, 0, 0);
                    button.setText(mData.getData().get(position).getSelect().get(i));
                    button.setTag(i);
                    // Every button except the last gets the 20 px right margin from params, so
                    // there is no gap after the last one.
                    if (i != mData.getData().get(position).getSelect().size() - 1) {
                        mholder.mGroup.addView(button, params);
                    } else {
                        mholder.mGroup.addView(button);
                    }
                    // 当bind这个数据源的时候判断是否是bean的数据 如是设置默认状态为选中状态
                    if (!TextUtils.isEmpty(mData.getData().get(position).getAnswerSelect())) {
                        // A non-empty answerSelect that is not a number makes parseInt throw here.
                        if (Integer.parseInt(mData.getData().get(position).getAnswerSelect()) == i) {
                            button.setChecked(true);
                        }
                    }
                }
            }
            //设置子元素点击事件
            mholder.mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // No ids are set on the buttons. RadioGroup gives each added child an id, and
                    // the lookup goes through the whole activity. The tag index becomes a string,
                    // so tag 1 is stored as "1".
                    RadioButton radioButton = (RadioButton) findViewById(checkedId);
                    mData.getData().get(position).setAnswerSelect(radioButton.getTag() + "");
                }
            });
            //设置输入文字改变
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit stores the field's full current text as the item's answer.
                    mData.getData().get(position).setAnswerCont(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mholder.etContent.addTextChangedListener(watcher);
            // The tag keeps this watcher so the next bind of this holder can remove it.
            mholder.etContent.setTag(watcher);
        }

        @Override
        public int getItemCount() {
            // mData is always set before the adapter is created, so it is not null here.
            return mData.getData().size();
        }
    }
}
