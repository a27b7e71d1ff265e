/*
 * Builds and reads a picker screen of up to three NumberPicker columns. The static builders stack
 * on one another: one column, then two with start indexes, then three for dates, so each adds only
 * its own extras. onCreate sets up every column from its list and hides any column whose list is
 * absent. The OK button writes the selected value and index of each visible column into the result
 * before finishing; cancel finishes without a result.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.ArrayList;

/**
 * 滚轮选择界面: one, two or three (date) columns of values. The result carries the picked values as
 * "firstColum", "secondColum", "thirdColum" and their indexes as "firstIndex", "seconeIndex",
 * "thirdIndex".
 */
public class DossierWheelViewActivity extends BaseActivity {

    NumberPicker firstPicker;
    NumberPicker secondPicker;
    NumberPicker thirdPicker;
    ArrayList<String> firstList;
    ArrayList<String> secondList;
    ArrayList<String> thirdList;

    public static Intent getPickViewActivityOne(Context context, int type, String title, ArrayList<String> firstList) {
        return getPickViewActivityOne(context, DossierWheelViewActivity.class, type, title, firstList);
    }

    /**
     * Takes the target class so that a screen in this package can reuse the same extras for
     * another activity class.
     */
    static Intent getPickViewActivityOne(Context context, Class<?> cls, int type, String title, ArrayList<String> firstList) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("firstList", firstList);
        return intent;
    }

    public static Intent getPickViewActivityTwo(Context context, int type, String title, ArrayList<String> firstList, ArrayList<String> secondList, int firstIndex, int secondIndex) {
        // Built on the one-column intent, so the title, type and first list come from there.
        Intent intent = getPickViewActivityOne(context, type, title, firstList);
        intent.putStringArrayListExtra("secondList", secondList);
        intent.putExtra("firstIndex", firstIndex);
        intent.putExtra("secondIndex", secondIndex);
        return intent;
    }

    public static Intent getPickViewActivityDate(Context context, int type, String title, ArrayList<String> firstList, ArrayList<String> secondList, ArrayList<String> thirdList, int firstIndex, int secondIndex, int thirdIndex) {
        Intent intent = getPickViewActivityTwo(context, type, title, firstList, secondList, firstIndex, secondIndex);
        intent.putStringArrayListExtra("thirdList", thirdList);
        intent.putExtra("thirdIndex", thirdIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_wheelview);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.wheelview_title_tv)).setText(intent.getStringExtra("title"));
        firstList = intent.getStringArrayListExtra("firstList");
        secondList = intent.getStringArrayListExtra("secondList");
        thirdList = intent.getStringArrayListExtra("thirdList");
        // Missing index extras default to 0, the first entry.
        firstPicker = initPicker(R.id.wheelview_first, firstList, intent.getIntExtra("firstIndex", 0));
        secondPicker = initPicker(R.id.wheelview_second, secondList, intent.getIntExtra("secondIndex", 0));
        thirdPicker = initPicker(R.id.wheelview_third, thirdList, intent.getIntExtra("thirdIndex", 0));
        // Finishing here sets no result, so the caller gets RESULT_CANCELED.
        findViewById(R.id.wheelview_cancel_tv).setOnClickListener(v -> finish());
        findViewById(R.id.wheelview_ok_tv).setOnClickListener(v -> {
            Intent data = new Intent();
            putResult(data, firstPicker, firstList, "firstColum", "firstIndex");
            putResult(data, secondPicker, secondList, "secondColum", "seconeIndex");
            putResult(data, thirdPicker, thirdList, "thirdColum", "thirdIndex");
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Shows a column for a non-empty list, with values 0 to size-1 mapped to the list's strings. A
     * null or empty list hides the column but still returns the picker.
     */
    private NumberPicker initPicker(int id, ArrayList<String> list, int index) {
        NumberPicker picker = (NumberPicker) findViewById(id);
        if (list == null || list.isEmpty()) {
            picker.setVisibility(View.GONE);
            return picker;
        }
        picker.setMinValue(0);
        picker.setMaxValue(list.size() - 1);
        picker.setDisplayedValues(list.toArray(new String[0]));
        // Keeps the wheel from cycling from the last entry back to the first.
        picker.setWrapSelectorWheel(false);
        // The start index is clamped into range: with five entries, 9 becomes 4 and -3 becomes 0.
        picker.setValue(Math.max(0, Math.min(index, list.size() - 1)));
        return picker;
    }

    /**
     * Skips hidden columns, so a one-column result holds only the first value and index. Otherwise
     * the picker's value indexes the list directly.
     */
    private void putResult(Intent data, NumberPicker picker, ArrayList<String> list, String columKey, String indexKey) {
        if (list == null || list.isEmpty()) {
            return;
        }
        data.putExtra(columKey, list.get(picker.getValue()));
        data.putExtra(indexKey, picker.getValue());
    }
}
