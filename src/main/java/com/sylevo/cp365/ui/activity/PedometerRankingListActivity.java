/*
 * Shows a step ranking page with two tabs, friends and all, each a fragment shown in one shared
 * container. onCreate needs a signed-in account, otherwise it sends the user to login and closes;
 * with an account it fetches the ranking end date into both date labels and picks the first tab
 * from the intent. The first tab and every later tab click go through addFragmentToStack, which
 * keeps lastshowFragment as the visible fragment and reuses each created fragment by hiding and
 * showing it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.StepRankListData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.PedometerAllListFragment;
import com.sylevo.cp365.ui.fragment.PedometerFriendsListFragment;

import rx.functions.Action1;

public class PedometerRankingListActivity extends BaseActivity {

    /**
     * initData compares the "type" extra only against KEY_FRIENDS; any other value falls through
     * to the all tab.
     */
    private static final String KEY_FRIENDS = "friends";
    private static final String KEY_ALL = "all";


    /**和您相邻的好友**/
    TextView tv_friends_list;

    /**全区域**/
    TextView tv_all_list;

    /** 日期**/
    TextView tv_friends_date;
    TextView tv_all_date;

    /** 上次选中**/
    Fragment lastshowFragment;

    /**
     * Each is created on first use and then reused, so switching tabs hides and shows the same
     * instance instead of building a new one.
     */
    PedometerFriendsListFragment friendsListFragment;
    PedometerAllListFragment allListFragment;

    private Context mContext=this;

    private String muserId="";

    private String type ="";
    private String personal_name="";
    private String personal_imgurl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // After recreation the fragment manager restores the old list fragments into the container
        // while the fields above start null; removing them here, synchronously with commitNow,
        // stops a fresh fragment being added on top of a restored one.
        if (savedInstanceState != null) {
            FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.content_pedometer_fl) {
                    restoredFt.remove(restored);
                }
            }
            restoredFt.commitNow();
        }
        // Without an account there is no userId for the ranking request, so the page hands over to
        // login instead.
        if(CaiboApp.getInstance().getCurrentAccount() != null){
            muserId= CaiboApp.getInstance().getCurrentAccount().userId;
            getFriendsData();
            initData();
        }else{
            Intent intent=new Intent(PedometerRankingListActivity.this, MGNewLoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    void clickInviteFriends(){
        Intent intent = new Intent(mContext,PedometerInviteFriendsActivity.class);
        startActivity(intent);
    }


    private void initData(){
        // An absent or empty extra leaves type as "", which fails the friends check; for example
        // "friends" opens the friends tab, while "all" or no extra opens the all tab.
        if((!TextUtils.isEmpty(getIntent().getStringExtra("type")))){
            type = getIntent().getStringExtra("type");
        }

        if(type.equals(KEY_FRIENDS)){
            if(friendsListFragment==null){
                friendsListFragment = PedometerFriendsListFragment.getInstance("invite_friends");
            }
            // The selected tab label turns red and the other returns to black_87; getFriendsList
            // and getAllList repeat this same pairing.
            tv_friends_list.setTextColor(getResources().getColor(R.color.text_all_red));
            tv_all_list.setTextColor(getResources().getColor(R.color.black_87));
            addFragmentToStack(friendsListFragment);
        }else{//all
            if(allListFragment==null){
                allListFragment = PedometerAllListFragment.getInstance("invite_friends");
            }

            tv_all_list.setTextColor(getResources().getColor(R.color.text_all_red));
            tv_friends_list.setTextColor(getResources().getColor(R.color.black_87));
            addFragmentToStack(allListFragment);
        }

    }
    /** 和您相邻的好友**/
    public void getFriendsList() {

        if(friendsListFragment==null){
            friendsListFragment = PedometerFriendsListFragment.getInstance("invite_friends");
        }

        tv_friends_list.setTextColor(getResources().getColor(R.color.text_all_red));
        tv_all_list.setTextColor(getResources().getColor(R.color.black_87));
        addFragmentToStack(friendsListFragment);

    }


    //全区域
    public void getAllList() {

        if(allListFragment==null){
            allListFragment = PedometerAllListFragment.getInstance("invite_friends");
        }

        tv_all_list.setTextColor(getResources().getColor(R.color.text_all_red));
        tv_friends_list.setTextColor(getResources().getColor(R.color.black_87));
        addFragmentToStack(allListFragment);

    }

    /**
     * 添加fragment到当前页面显示
     * @param fragment
     */
    private void addFragmentToStack(Fragment fragment) {

        // Selecting the tab already on screen returns early, so no empty transaction is committed.
        if(lastshowFragment!=null) {
            // 判断新旧fragment是否为同一个
            if (lastshowFragment == fragment)
                return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Hiding rather than removing keeps the previous fragment added, so choosing its tab again
        // takes the show branch below.
        if (lastshowFragment!=null)
            ft.hide(lastshowFragment);
        if (!fragment.isAdded()) {
            // 没有添加过?直接添加显示

            ft.add(R.id.content_pedometer_fl, fragment);
        } else {
           ft.show(fragment);
        }


        // Set before commit, which runs later on the main thread, so a second call in the same
        // frame already compares against this fragment.
        lastshowFragment = fragment;

        ft.commit();
    }

    private void getFriendsData(){
        // Only the friends ranking is requested; its end date fills the date labels of both tabs.
        bindObservable(mAppClient.getStepRanklist("friends",muserId,"5", "1"),
                new Action1<StepRankListData>() {
                    @Override
                    public void call(StepRankListData data) {
                        // "0000" is the success code; any other code shows the server message and
                        // leaves the dates unchanged, as does an empty end date.
                        if (data.getCode().equals("0000")) {
                            String endDate = data.getData().getEndDate();
                            if(!TextUtils.isEmpty(endDate)){
                                tv_friends_date.setText(endDate);
                                tv_all_date.setText("截止"+endDate);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(mContext){
                    @Override public void call(Throwable throwable) {
                        super.call(throwable);

                    }
                });
    }
}
