/*
 * Draws one page of a home screen service grid as a single row of four cells. The owner first
 * hands over the shared service list, the page index and a click callback through
 * setTopServiceList; once the view exists, initView fills the row from that stored state. Each
 * cell shows the icon and name of one service, and a tap reports that service's position in the
 * whole list, not its slot within the page.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.signature.ObjectKey;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.CommonCallBack;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class TzHomeMiddleFragment extends BaseFragment {

    private ObjectKey mSingture;
    private List<HomePageListData.PageItem> topServiceList = new ArrayList<>();
    private CommonCallBack commonCallBack;
    int pageCount = 0;
    int discuss = 0;
    int residue = 0;

    /**
     * Only stores the values; the row is built from them in onViewCreated, so this must run before
     * the view is created to take effect.
     */
    public void setTopServiceList(ObjectKey singture, List<HomePageListData.PageItem> topServiceList, int pageCount, int discuss, int residue, CommonCallBack commonCallBack) {
        mSingture = singture;
        this.topServiceList = topServiceList;
        this.pageCount = pageCount;
        this.discuss = discuss;
        this.residue = residue;
        this.commonCallBack = commonCallBack;
    }

    LinearLayout tzHomeMidServiceLl;

    private void initView() {
        // Clears earlier cells so that a second build does not leave more than four cells in the
        // row.
        tzHomeMidServiceLl.removeAllViews();
        int topServiceListSize = topServiceList.size();
        // Nothing is drawn when the list is shorter than the page start plus residue; for example,
        // with pageCount 1 and residue 3 the list needs at least 7 items.
        if (topServiceListSize >= pageCount * 4 + residue) {
            for (int i = 0; i < 4; i++) {
                View inflate = View.inflate(getContext(), R.layout.item_home_header_view, null);
                // A weight of 1.0 on every cell splits the row into four equal widths.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                param.gravity = Gravity.CENTER_HORIZONTAL;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.home_header_view_iv);
                TextView textView = (TextView) inflate.findViewById(R.id.home_header_view_tv);
                // A slot is filled only when its list index exists: with 10 items and pageCount 2,
                // slots 0 and 1 show items 8 and 9, while slot 2 would need 11 items and is
                // hidden.
                if (pageCount * 4 + i + 1 <= topServiceListSize) {
                    GlideUtil.setLocalImageHeadSignture(getContext().getApplicationContext(), topServiceList.get((pageCount * 4) + i).getPic(), imageView, mSingture, R.drawable.icon_home_service_circle_default, R.drawable.icon_home_service_circle_default);
                    textView.setText(topServiceList.get((pageCount * 4) + i).getName());
                    final int finalI = i;
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonCallBack.callBack((pageCount * 4) + finalI);
                        }
                    });
                } else {
                    // Hidden cells still take their share of the width, so filled cells keep the
                    // same place on a short last page.
                    inflate.setVisibility(View.INVISIBLE);
                }
                tzHomeMidServiceLl.addView(inflate, param);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tzhome_middle_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
