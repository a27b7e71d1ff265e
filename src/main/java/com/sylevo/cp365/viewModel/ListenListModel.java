/*
 * Loads a paged list of listen entries for one top-level category and flattens the server's
 * grouped result into a single list of items. refreshData fetches page 1 and replaces the list,
 * while getMoreData fetches the page after currPageIndex and appends to it. Both handle the
 * response the same way: doctor fields come from the latest non-empty response, and each group's
 * first entry is flagged as a section title carrying the group's name. The callback then receives
 * RS_NOERROR on success, or RS_SERVER_APPLICATON_ERROR with the throwable after ErrorAction's
 * default handling.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.sylevo.cp365.caibodata.MGListenData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ListenListModel implements IListDataViewModel {

    /**
     * Last page loaded, counting from 1; refreshData resets it to 1 and getMoreData advances it by
     * one per successful response.
     */
    private int currPageIndex = 1 ; //当前的页数

    private int perPageCount = 10; // 每页的数量

    private String doctorName ; //公共的医生名字
    private String doctorHeadUrl ; //公共的医生头像
    private String doctorId ; //公共的doctorId

    private String firstType; // 一级目录

    /**
     * Flattened rows across all loaded pages; getItems hands out this same list, so callers see
     * later appends and clears.
     */
    private List<Item> items = new ArrayList<Item>() ;

    /**
     * 构造
     */
    public ListenListModel(String firstType) {

        this.firstType = firstType;
    }

    @Override
    public void getMoreData(Activity activity, final IGetDataCallback done) {

        final AppClient client = AppClient.getInstance();
        // Page number and size are sent as strings; right after a refresh the next request asks
        // for page 2.
        client.bindObservable(client.getListenList( (currPageIndex+1) +"" , perPageCount+"",firstType),
                activity, new Action1<MGListenData>() {
                    @Override
                    public void call(MGListenData listenData) {

                        // Advances even when the response carries no groups, so an empty page
                        // still moves paging forward and the next call asks for the page after it.
                        currPageIndex ++ ;

                        if ( (listenData.getData()!=null  && listenData.getData().getResultList().size()>0) ) {
                            doctorName = listenData.getData().getUserRealName();
                            doctorHeadUrl = listenData.getData().getUserHeadPicUrl();
                            doctorId = listenData.getData().getDoctorId();

                            for (int i =0 ; i<listenData.getData().getResultList().size() ; i++){
                                for (int j=0 ; j<listenData.getData().getResultList().get(i).getResultData().size(); j++){
                                    MGListenData.DataBean.ResultListBean.ResultDataBean resultDataBean = listenData.getData().getResultList().get(i).getResultData().get(j);
                                    // Only the first entry of each group is a title: groups of 3
                                    // and 2 entries add 5 items, with titles at the 1st and 4th of
                                    // them.
                                    String isTilte = j==0?"1":"0";
                                    Item item = new Item(resultDataBean,isTilte,listenData.getData().getResultList().get(i).getSubTypeName());
                                    items.add(item);
                                }
                            }
                        }

                        // The callback is optional here; a null done means the load completes
                        // without notice.
                        if (done != null) {
                            done.onGetData(EGetdataResult.RS_NOERROR, null);
                        }
                    }
                },
                new ErrorAction(activity) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                        if (done != null){
                            done.onGetData(EGetdataResult.RS_SERVER_APPLICATON_ERROR , throwable);
                        }
                    }
                });
    }

    @Override
    public void refreshData(Activity activity, final IGetDataCallback done) {

        final AppClient client = AppClient.getInstance();
        client.bindObservable(client.getListenList("1", perPageCount+"",firstType),
                activity, new Action1<MGListenData>() {
                    @Override
                    public void call(MGListenData listenData) {

                        currPageIndex = 1;

                        // Cleared only inside the success handler, so a failed refresh leaves the
                        // previous list and page index intact.
                        items.clear();

                        if ( (listenData.getData()!=null  && listenData.getData().getResultList().size()>0) ) {
                            doctorName = listenData.getData().getUserRealName();
                            doctorHeadUrl = listenData.getData().getUserHeadPicUrl();
                            doctorId = listenData.getData().getDoctorId();
                            for (int i =0 ; i<listenData.getData().getResultList().size() ; i++){
                                for (int j=0 ; j<listenData.getData().getResultList().get(i).getResultData().size(); j++){
                                    MGListenData.DataBean.ResultListBean.ResultDataBean resultDataBean = listenData.getData().getResultList().get(i).getResultData().get(j);
                                    String isTilte = j==0?"1":"0";
                                    Item item = new Item(resultDataBean,isTilte,listenData.getData().getResultList().get(i).getSubTypeName());
                                    items.add(item);
                                }
                            }
                        }

                        if (done != null) {
                            done.onGetData(EGetdataResult.RS_NOERROR, null);
                        }
                    }
                },
                new ErrorAction(activity) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                        if (done != null){
                            done.onGetData(EGetdataResult.RS_SERVER_APPLICATON_ERROR , throwable);
                        }
                    }
                });
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One flattened row; title rows still carry their own entry data, and every row in a group
     * holds that group's name in titleName.
     */
    public static class Item implements Parcelable{

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
        public String iconUrl;
        public String title;
        public  String count;
        public  String contentUrl;
        public  String id;//listenId
        public  boolean isBuy=false;//isBuy
        public  String price;//price
        public boolean isTitle = false;//isTilte
        public String titleName;

        /**
         * Reads fields in exactly the order writeToParcel writes them, with each boolean stored as
         * one byte; adding or reordering a field must change both methods.
         */
        protected Item(Parcel in) {
            iconUrl = in.readString();
            title = in.readString();
            count = in.readString();
            contentUrl = in.readString();
            id = in.readString();
            isBuy = in.readByte()!=0;
            price = in.readString();
            isTitle = in.readByte()!=0;
            titleName = in.readString();
        }

        /**
         * 构造
         */
        public Item(MGListenData.DataBean.ResultListBean.ResultDataBean data,String isTilte,String titleName) {
            this.iconUrl = data.getPicUrl();
            this.title = data.getTitle();
            this.count = data.getPlaySize();
            this.contentUrl = data.getVideoUrl();
            this.id = data.getListenId();

            // Only the exact string "0" means not bought; any other value counts as bought, and a
            // null value throws NullPointerException.
            isBuy = data.getIsBuy().equals("0")?false:true;
            this.price = data.getPrice();
            // isTilte follows the same rule: "0" means a normal row, anything else a title row.
            this.isTitle = isTilte.equals("0")?false:true;
            this.titleName = titleName;
        }

        @Override
        public int describeContents() {
            return 0 ;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(iconUrl);
            dest.writeString(title);
            dest.writeString(count);
            dest.writeString(contentUrl);
            dest.writeString(id);
            dest.writeByte((byte) (isBuy==true?1:0));
            dest.writeString(price);
            dest.writeByte((byte) (isTitle==true?1:0));
            dest.writeString(titleName);
        }
    }
}
