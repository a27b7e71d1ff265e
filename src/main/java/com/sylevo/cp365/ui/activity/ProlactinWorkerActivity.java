/*
 * Configures a role-based service list screen from its superclass and loads service items into a
 * vertical list. The constructor sets the order screen, title and row layout before any lifecycle
 * callback runs. initView then clears service_code, shows a header image and hides the suggestion
 * text. Both initRecycleView overloads create a new mdatas list, attach the inherited adapter,
 * show a loading dialog and request items for role_code, one without a code and one with the given
 * code. On success the list is replaced and the bottom no-more footer is shown; on error only the
 * dialog closes.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ProlactinWorkerActivity extends MGCommonServiceListForRole {

    public ProlactinWorkerActivity()
    {
        // These are superclass fields; setting them in the constructor makes them available before
        // any lifecycle callback.
        activityClassToMakeOrder= HugongOrderActivity.class;
        title="催乳";
        itemResId=R.layout.includ_recycleview_item_rect_serviceproject;
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView, so this empty value replaces whatever the superclass put
        // there.
        service_code="";
        injectImg.setImageResource(R.drawable.chanhou_bg);
        injectImg.setVisibility(View.VISIBLE);
        injectView.setVisibility(View.VISIBLE);
        tvSuggestion.setVisibility(View.GONE);
    }
    
    
    @Override
    protected void initRecycleView() {
        FullyLinearLayoutManager fullyLinearLayoutManager=new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(fullyLinearLayoutManager);
        // Tells the RecyclerView that adapter content changes do not change its own size.
        mRecyclerview.setHasFixedSize(true);
        // A fresh list is assigned before the request; the response handler below clears and fills
        // this same instance.
        mdatas=new ArrayList<>();
        mRecyclerview.setAdapter(adapter);


        showDialog(getResources().getString(R.string.inloading));
        // The second argument is always sent as an empty string.
        bindObservable(mAppClient.getItemData(
                role_code
                ,"")
                , new Action1<ServiceItemData>() {
                    @Override
                    public void call(ServiceItemData serviceItemData) {

                        closeDialog();
                        List<ServiceItemData.ServiceItem> dataData=serviceItemData.getData();
                        mdatas.clear();
                        // A null data field leaves the list empty instead of throwing; the adapter
                        // is still redrawn and the footer still shown.
                        if (dataData != null) {
                            mdatas.addAll(dataData);
                        }
                        // getAdapter() returns the adapter set above, so this matches the other
                        // overload's direct adapter.notifyDataSetChanged call.
                        mRecyclerview.getAdapter().notifyDataSetChanged();
                        tvBottomNomore.setVisibility(View.VISIBLE);
                    }
                }, new ErrorAction(this){
                    // On error the loading dialog closes after the inherited handling; the list
                    // and footer stay as they were.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();

                    }
                });
    }

    @Override
    protected void initRecycleView(String code) {
        FullyLinearLayoutManager fullyLinearLayoutManager=new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mdatas=new ArrayList<>();
        mRecyclerview.setLayoutManager(fullyLinearLayoutManager);
        mRecyclerview.setHasFixedSize(true);

        mRecyclerview.setAdapter(adapter);
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getServiceData(
                role_code
                ,code
                ,"")
                , new Action1<ServiceItemData>() {
                    @Override
                    public void call(ServiceItemData serviceItemData) {

                        closeDialog();
                        List<ServiceItemData.ServiceItem> dataData=serviceItemData.getData();
                        mdatas.clear();
                        if (dataData != null) {
                            mdatas.addAll(dataData);
                        }
                        // setRvAnimation runs on the list before the redraw that shows the newly
                        // loaded rows.
                        setRvAnimation(mRecyclerview);
                        adapter.notifyDataSetChanged();

                        tvBottomNomore.setVisibility(View.VISIBLE);
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();

                    }
                });
    }
}
