/*
 * Lets the user pick an age from a horizontal list of numbers and reports each selection to the
 * host activity. newInstance stores min, max, step and title as arguments, and onCreate turns them
 * into a DataAdapter that computes its values arithmetically instead of holding a list.
 * onViewCreated attaches the adapter, preselects position 28 and sends the selected value as text
 * to the activity's ClickListener. onAttach must run first, because the selection callback uses
 * the listener it stores.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.HorizontalListView;

/**
 * Description：年龄滚动选择界面.
 */
public class NumPickerFragment extends BaseFragment {

    // the fragment initialization parameters
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_STEP = "step";
    /**
     * Last selected position, updated together with age on every selection.
     */
    int selectedIndex = 0;
    TextView title;
    String age = "";
    HorizontalListView mHllist;
    ClickListener mClickListener;
    private DataAdapter daAdapter;



    /**
     * Puts the range into the arguments bundle, so onCreate can rebuild the adapter even after the
     * fragment is recreated.
     */
    public static NumPickerFragment newInstance(int min, int max, int step, String title) {
        NumPickerFragment fragment = new NumPickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MIN, min);
        args.putInt(ARG_MAX, max);
        args.putInt(ARG_STEP, step);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public NumPickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ClickListener; any other activity makes this cast throw
        // ClassCastException.
        mClickListener = (ClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int min = getArguments().getInt(ARG_MIN);
            int max = getArguments().getInt(ARG_MAX);
            int step = getArguments().getInt(ARG_STEP);
            daAdapter = new DataAdapter(min, max, step);
        } else {
            // Without arguments the range is 1 to 121 in steps of 1, which gives 120 values from 1
            // to 120.
            daAdapter = new DataAdapter(1, 121, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_num_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHllist = (HorizontalListView) view.findViewById(R.id.num_picker_hllist);
        mHllist.setAdapter(daAdapter);
        // A fixed starting position, whatever the min and step are.
        mHllist.setSelection(28);
        mHllist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The age is the adapter item at this position; for example, position 28 gives
                // "29" with the default range.
                age = daAdapter.getItem(position) + "";
                mClickListener.mCallback(age);
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public  interface ClickListener {
        void mCallback(String age);
    }

    /**
     * 绑定数据的Adapter
     */
    protected class DataAdapter extends BaseAdapter {

        /**
         * No values are stored: position p maps to iMin + p * iStep, and iCount sets how many
         * positions exist.
         */
        private int iMin, iMax, iStep, iCount;

        public DataAdapter(int min, int max, int step) {

            this.iMin = min;
            this.iMax = max;
            this.iStep = step;

            // A zero step gives an empty list instead of dividing by zero. Otherwise the count is
            // the floor of (iMax - iMin) / |iStep|, so iMax itself is left out: min 1, max 121,
            // step 1 gives 120 items ending at 120. The count uses the absolute step while getItem
            // uses the signed one, so a negative step lists values going down from iMin.
            if (iStep == 0)
                iCount = 0;
            else
                iCount = (iMax - iMin) / Math.abs(iStep);
        }

        @Override
        public int getCount() {
            return iCount;
        }

        @Override
        public Object getItem(int position) {
            // Example: with min 10 and step 5, position 3 gives 25.
            return iMin + (position * iStep);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses row views: a new row is inflated only when none is recycled, and its two
            // child views are kept in a NumberPickerItem tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.number_picker_item, null);
                NumberPickerItem npi = new NumberPickerItem();
                npi.tvTitle = (TextView) convertView.findViewById(R.id.title);
                npi.imIcon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(npi);
            }

            NumberPickerItem npiT = (NumberPickerItem) convertView.getTag();
            // Only the title is set per position; the icon stays as inflated.
            npiT.tvTitle.setText(getItem(position).toString());
            return convertView;
        }

    }

    /**
     * 条目缓存内容的类
     */
    protected class NumberPickerItem {
        /**
         * Holds one row's looked-up views so getView can reach them through the row's tag.
         */
        ImageView imIcon;
        TextView tvTitle;
    }
}
