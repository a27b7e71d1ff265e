/*
 * A one-column picker screen. A caller builds its intent with getPickViewActivity, passing a
 * description and a list of strings. onCreate binds the views, initpickui reads the extras and
 * installs listeners, and createData then reloads column one and makes its first item the default.
 * doneChoose returns the tapped index and text, while cancleChoose finishes without setting a
 * result.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;

import java.util.ArrayList;
import java.util.List;

public class ChoosePickViewActivity extends Activity {

    /**
     * These keys are shared by getPickViewActivity, which writes the extras, and initpickui, which
     * reads them.
     */
    public static final String KEY_TYPE = "desc";
    public static final String KEY_LIST = "list";

    PickerUI mPickerUI;
    TextView tv_desc;
    TextView titleTv;

    private List<String> options1 = new ArrayList<>();
    private List<String> options2 = new ArrayList<>();
    private List<String> options3 = new ArrayList<>();
    private String desc = "";
    private ArrayList<String> mData = new ArrayList<>();
    private ArrayList<String> mData2 = new ArrayList<>();

    /**
     * The indices start at 0, so confirming without tapping returns index 0 along with the first
     * item that createData stored.
     */
    private int firstColumIndex;
    private int secondColumIndex;
    private int thirdColumIndex;

    private String firstColum;
    private String firstColum2;
    private String firstColum3;

    /**
     * The chosen text is sent under both "firstColum" and "contents".
     */
    void doneChoose() {
        Intent intent = new Intent();
        intent.putExtra("firstIndex", firstColumIndex);
        intent.putExtra("firstColum", firstColum);
        intent.putExtra("contents",firstColum);
        setResult(RESULT_OK, intent);
        finish();
    }

    void cancleChoose() {
        finish();
    }

    public static Intent getPickViewActivity(Context context, String desc, ArrayList<String> list) {
        Intent intent = new Intent(context, ChoosePickViewActivity.class);
        intent.putExtra(KEY_TYPE, desc);
        intent.putStringArrayListExtra(KEY_LIST, list);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_picker_view_layout);

        // Binding must come first, because initpickui uses mPickerUI and tv_desc.
        ButterKnife.bind(this);

        initpickui();

        // createData copies mData, so it must run after initpickui has loaded it.
        createData();
    }

    private void createData() {

        options1 = new ArrayList<>();
        options1.addAll(mData);
        mPickerUI.setColumn(1);

        // The list extra needs at least one entry, or get(0) throws.
        firstColum = options1.get(0);
        mPickerUI.setItems(ChoosePickViewActivity.this,options1, 1);

        //color from the center of the highlight
        mPickerUI.setColorTextCenter(R.color.black_87);
        //color from the list that do not have the center
        mPickerUI.setColorTextNoCenter(R.color.black_26);
        //background color panel
        mPickerUI.setBackgroundColorPanel(R.color.white);
        //lines color
        mPickerUI.setLinesColor(getResources().getColor(R.color.black_26));
        mPickerUI.mPickerUIListView.getPickerUIAdapter().handleSelectEvent(2);

    }

    private void initpickui() {
        // The KEY_LIST extra must be present, or addAll below receives null.
        mData = getIntent().getStringArrayListExtra(KEY_LIST);
        desc = getIntent().getStringExtra(KEY_TYPE);

        options1.addAll(mData);
        tv_desc.setText(desc);

        mPickerUI.setItems(this, options1, 1);
        mPickerUI.setColumn(1);
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);
        PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withAutoDismiss(false)
                .build();
        mPickerUI.slide(0);

        mPickerUI.setSettings(pickerUISettings);
        // There is one listener per column. The first sets what doneChoose returns, and the third
        // refills column two.
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String text) {
                firstColumIndex = position;
                firstColum = text;
            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String text) {
                secondColumIndex = position;
                firstColum2 = text;
            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String text) {
                thirdColumIndex = position;
                firstColum3 = text;
                offsetPostion();
            }
        });
    }

    /**
     * Refills column two with the same data, resets its text to the first entry, and scrolls it to
     * the top; with an empty list the text becomes "".
     */
    private void offsetPostion() {
        options2.clear();
        options2.addAll(mData);
        mPickerUI.setItems(ChoosePickViewActivity.this,options2, 2);

        if (options2.size() > 0) {
            firstColum2 = options2.get(0);

            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(2);

            mPickerUI.mPickerUIListView2.smoothScrollToPosition(0);
            mPickerUI.mPickerUIListView2.setSelection(0);
        } else {
            firstColum2 = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields that the binder set.
        ButterKnife.unbind(this);
    }
}
