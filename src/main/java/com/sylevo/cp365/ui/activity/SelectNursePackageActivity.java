/*
 * Shows a list of nurse service packages passed in through an Intent, lets the user pick one, and
 * returns the choice to the caller. A caller builds the launch Intent with getNursePackageactivity
 * and starts this screen for a result. onCreate picks a layout from listSize, binds the views and
 * attaches the slide-in animation, then initPicUI reads the list and sets MyAdapter on it. The
 * list field is shared with the adapter's tap handlers, which rewrite each item's defaultSelect
 * flag in place. Tapping a package row sets RESULT_OK with its position and a formatted text, then
 * closes with a downward exit animation.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

public class SelectNursePackageActivity extends Activity {

    @Bind(R.id.nurse_package_colse)
    ImageView nurse_package_colse;
    @Bind(R.id.nurse_package_list)
    RecyclerView nursePackageList;
    private MyAdapter mAdapter;
    @Bind(R.id.nurse_package_ll)
    LinearLayout nursePackageLl;

    private Animation showAnim = null;
    /**
     * Replaced in initPicUI by the list from the Intent; the adapter reads these same objects, and
     * the tap handler changes them.
     */
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean = new ArrayList<>();
    String role_code = "";
    /**
     * Read from its own extra rather than from the list, and used only to choose the layout.
     */
    int listSize=0;

    /**
     * Bound to the close icon; no result is set, so the caller gets RESULT_CANCELED.
     */
    void goColose() {
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    /**
     * 返回活动所需要的Intent
     */
    public static Intent getNursePackageactivity(Context context, ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean, int listSize,String role_code) {
        // The keys set here must match those read back in onCreate and initPicUI; the list is
        // stored as a Serializable extra.
        Intent getNursePackageactivity = new Intent(context, SelectNursePackageActivity.class);
        getNursePackageactivity.putExtra("NurseSerPriceBean", NurseSerPriceBean);
        getNursePackageactivity.putExtra("listSize", listSize);
        getNursePackageactivity.putExtra("role_code", role_code);
        return getNursePackageactivity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0, which selects the compact layout.
        listSize = getIntent().getIntExtra("listSize",0);

        // Short lists use the compact layout
        if (listSize<=5) {

            setContentView(R.layout.activity_select_nurse_package_little);
        }else{
            setContentView(R.layout.activity_select_nurse_package);
        }
        // Must follow setContentView, because the ids are looked up in whichever layout was just
        // inflated.
        ButterKnife.bind(this);
        //加载动画资源
        showAnim = AnimationUtils.loadAnimation(
        this, R.anim.nurse_pkg_push_bottom_in);
        // setAnimation attaches the slide-in so it plays when the container is first drawn.
        nursePackageLl.setAnimation(showAnim);
        initPicUI();
    }

    private void initPicUI() {

        // Unchecked cast back to the list type that getNursePackageactivity stored under the same
        // key.
        NurseSerPriceBean = (ArrayList<NurseSerPriceData.NurseSerPriceBean>) getIntent().getSerializableExtra("NurseSerPriceBean");
        role_code = getIntent().getStringExtra("role_code");
        Log.i("NurseSerPriceBean", NurseSerPriceBean.size()+"");

    LinearLayoutManager manager = new LinearLayoutManager(SelectNursePackageActivity.this);

    nursePackageList.setLayoutManager(manager);

    mAdapter = new MyAdapter();
    nursePackageList.setAdapter(mAdapter);
    mAdapter.notifyDataSetChanged();
}

    @Override
    public void finish() {
        // Every exit path, including goColose and a row tap, comes through here and plays
        // trans_uptodown with no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Renders title rows and selectable package rows from one list; the interface onClick is
     * empty, and taps are handled by listeners set in onBindViewHolder.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {



    @Override
    public void onClick(View v) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes the shared list directly, matching getItemCount.
        final NurseSerPriceData.NurseSerPriceBean item = NurseSerPriceBean.get(position);


        // Title rows show a header; the others are selectable packages
        if (item.isTitle){
            holder.rl_content.setVisibility(View.GONE);
            holder.ll_title.setVisibility(View.VISIBLE);

            if (StringUtil.checkNull(item.getType()) && StringUtil.checkNull(item.getPkgDiscribe())){

                holder.ll_title.setVisibility(View.GONE);
            }else {
                if (!StringUtil.checkNull(item.getType())) {
                    holder.package_title.setText(item.getPkgType());
                    holder.package_title.setVisibility(View.VISIBLE);
                }else{
                    holder.package_title.setVisibility(View.GONE);
                }
                if (!StringUtil.checkNull(item.getPkgDiscribe())) {
                    holder.package_title_desc.setText(item.getPkgDiscribe());
                    holder.package_title_desc.setVisibility(View.VISIBLE);
                }else{
                    holder.package_title_desc.setVisibility(View.GONE);
                }

            }


        }else {

            holder.itemView.setTag(position);
            holder.ll_title.setVisibility(View.GONE);
            holder.rl_content.setVisibility(View.VISIBLE);



            // The listener keeps the position from this bind. For example, tapping row 2 of 4
            // leaves the flags as 0, 0, 1, 0 before the screen returns.
            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < NurseSerPriceBean.size(); i++) {
                        if (i != position) {
                            NurseSerPriceBean.get(i).setDefaultSelect("0");
                        }
                    }
                    NurseSerPriceBean.get(position).setDefaultSelect("1");

                    MyAdapter.this.notifyDataSetChanged();

                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    // For example, type "Basic", value 200, unit "yuan", 4 times and scope "home"
                    // give "Basic 200yuan/4次  home"; an empty type or scope is left out.
                    intent.putExtra("packageValue", (StringUtil.checkNull(item.getPkgType()) ? "" : item.getPkgType() + " ") + item.getValue() + item.getUnit() + "/" + item.getTimes() + "次  " + (StringUtil.checkNull(item.getScope()) ? "" : item.getScope()));
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, R.anim.trans_uptodown);

                }
            });

            // The row shows only value, unit and count, without the type prefix or scope that go
            // into the returned text.
            holder.package_text.setText(item.getValue() + item.getUnit() + "/" + item.getTimes() + "次  ");

            // The null check runs before equals; only "1" shows the mark, and INVISIBLE keeps its
            // space so the row text does not shift.
            if (!StringUtil.checkNull(item.getDefaultSelect()) && item.getDefaultSelect().equals("1")) {
                holder.package_selected.setVisibility(View.VISIBLE);
            } else {
                holder.package_selected.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return NurseSerPriceBean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.package_selected)
        ImageView package_selected;
        @Bind(R.id.package_text)
        TextView package_text;
        @Bind(R.id.rl_content)
        RelativeLayout rl_content;
        @Bind(R.id.package_title)
        TextView package_title;
        @Bind(R.id.package_title_desc)
        TextView package_title_desc;
        @Bind(R.id.ll_title)
        LinearLayout ll_title;

        public ViewHolder(View view) {
            super(view);
            // Each row inflates both the title and content parts, and onBindViewHolder chooses
            // which one is visible.
            ButterKnife.bind(this, view);

        }
    }


}
}
