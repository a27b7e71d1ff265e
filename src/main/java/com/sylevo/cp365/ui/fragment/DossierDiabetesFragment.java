/*
 * Loads a patient's weekly blood-glucose readings from the server and shows them in a grid of
 * eight columns, with one row per day and one time-of-day slot per column. onViewCreated calls
 * initView, which builds the adapter and the list of day labels, and then initData, whose response
 * fills mListData. setItemValue flattens that list into itemValue, the list the adapter draws. The
 * response also passes summary text, picture URLs and a week label to the host activity. Tapping a
 * cell opens a value picker, and the value picked is written back to itemValue and sent to the
 * activity through updateHealthData.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthMoitorItemData;
import com.sylevo.cp365.caibodata.HealthMonitorData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.dialog.RuleViewDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierDiabetesActivity;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

/**
 * The host activity must be a DossierDiabetesActivity, because the response handler and the cell
 * callbacks cast getActivity() to that type.
 */
public class DossierDiabetesFragment extends BaseFragment {

	/**
	 * Argument keys that newInstance writes and onCreate reads back.
	 */
	public static final String KEY_STARTTIME="key_starttime";
	public static final String KEY_ENDTIME="key_endtime";
	public static final String KEY_MONITORID="key_monitorid";
	public static final String KEY_PATIENTINFOID="key_patientinfoid";
	String startTime;
	String endTime;
	String monitorId;
	String patientInfoId;
	@Bind(R.id.recyclerview_dossierdiabetes)
	RecyclerView mRecyclerView;
	@Bind(R.id.dossierdiabetes_week1)
	TextView weekTv1;
	@Bind(R.id.dossierdiabetes_week2)
	TextView weekTv2;
	@Bind(R.id.dossierdiabetes_week3)
	TextView weekTv3;
	@Bind(R.id.dossierdiabetes_week4)
	TextView weekTv4;
	@Bind(R.id.dossierdiabetes_week5)
	TextView weekTv5;
	@Bind(R.id.dossierdiabetes_week6)
	TextView weekTv6;
	@Bind(R.id.dossierdiabetes_week7)
	TextView weekTv7;
	/**
	 * Per-day records in the order the server returns them.
	 */
	ArrayList<HealthMonitorData.DataBean.MonitorDataBean> mListData = new ArrayList<>();
	/**
	 * Flattened cells in row-major order: index = day * 8 + (slot - 1). For example, day 2, slot 3
	 * is index 18. Adapter positions are these indices, and getStrColor relies on that layout.
	 */
	ArrayList<HealthMoitorItemData> itemValue = new ArrayList<>();
	/**
	 * Index i holds the label for day i, filled in initView.
	 */
	ArrayList<TextView> textViewList = new ArrayList<>();
	ArrayList<String> picUrlList = new ArrayList<>();
	MyAdapter myAdapter;
	/**
	 * Scratch values for one update: setDataStr leaves at most one of them non-empty before
	 * updateHealthData is called.
	 */
	String data1, data2, data3, data4, data5, data6, data7, data8;
	/**
	 * sds parses the server's full timestamps, sdfYMD cuts a time down to its day, and sdfMD
	 * builds the short range label.
	 */
	SimpleDateFormat sds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdfMD = new SimpleDateFormat("MM-dd");
	public DossierDiabetesFragment() {
		// Required empty public constructor
	}

	public static DossierDiabetesFragment newInstance(String startTime, String endTime, String monitorId,String patientInfoId) {
		Bundle arg = new Bundle();
		arg.putString(KEY_STARTTIME, startTime);
		arg.putString(KEY_ENDTIME,endTime);
		arg.putString(KEY_MONITORID,monitorId);
		arg.putString(KEY_PATIENTINFOID,patientInfoId);
		DossierDiabetesFragment fragment = new DossierDiabetesFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment was built through newInstance, so this line
		// would then throw.
		startTime = getArguments().getString(KEY_STARTTIME);
		endTime = getArguments().getString(KEY_ENDTIME);
		monitorId = getArguments().getString(KEY_MONITORID);
		patientInfoId = getArguments().getString(KEY_PATIENTINFOID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_dossierdiabetes_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must run first, because the response handler uses myAdapter and textViewList.
		initView();
		initData("加载中...");
	}
	public void initData(String reqDoctorInfoListTip){
		showDialog("加载中...");
		bindObservable(mAppClient.getHealthMonitorData("",monitorId,patientInfoId,startTime,endTime,"1","7","",""),
				new Action1<HealthMonitorData>() {
					@Override
					public void call(HealthMonitorData data) {
						closeDialog();
						// Only the code "0000" counts as success; any other code shows the
						// server's message as a toast.
						if(data.getCode().equals("0000")){
							// The lists are cleared before they are refilled, so calling initData
							// again replaces the rows instead of appending duplicates.
							mListData.clear();
							itemValue.clear();
							picUrlList.clear();
							((DossierDiabetesActivity)getActivity()).setMonitorStr(data.getData().getDiabetesType());
							((DossierDiabetesActivity)getActivity()).setMedicineStr(data.getData().getCureMedicine());
							((DossierDiabetesActivity)getActivity()).setMessageConut(data.getData().getMessageCount());
							((DossierDiabetesActivity)getActivity()).setDateStr(data.getData().getDateStr());
							// Only non-empty picture URLs are kept, in the order pic1 to pic6, so
							// the list holds zero to six entries.
							if (!TextUtils.isEmpty(data.getData().getPic1())){
								picUrlList.add(data.getData().getPic1());
							}
							if (!TextUtils.isEmpty(data.getData().getPic2())){
								picUrlList.add(data.getData().getPic2());
							}
							if (!TextUtils.isEmpty(data.getData().getPic3())){
								picUrlList.add(data.getData().getPic3());
							}
							if (!TextUtils.isEmpty(data.getData().getPic4())){
								picUrlList.add(data.getData().getPic4());
							}
							if (!TextUtils.isEmpty(data.getData().getPic5())){
								picUrlList.add(data.getData().getPic5());
							}
							if (!TextUtils.isEmpty(data.getData().getPic6())){
								picUrlList.add(data.getData().getPic6());
							}
							((DossierDiabetesActivity)getActivity()).setPicUrlList(picUrlList);
							mListData.addAll(data.getData().getMonitorData());
							setItemValue();
							myAdapter.notifyDataSetChanged();
							try {
								long nowTime = new Date().getTime();
								// These locals hide the fields of the same name. If either
								// timestamp fails to parse, the catch runs and no week label is
								// set.
								long startTime = sds.parse(data.getData().getMonitorDateStart()).getTime();
								long endTime = sds.parse(data.getData().getMonitorDateEnd()).getTime();
								// Both ends of the range are inclusive. Outside the range, the
								// label is the start and end month-day joined by "~".
								if (nowTime>=startTime && nowTime<=endTime){
									((DossierDiabetesActivity)getActivity()).setWeekStr("本周");
								}else {
									String ss = sdfMD.format(sds.parse(data.getData().getMonitorDateStart()).getTime())+"~"+sdfMD.format(sds.parse(data.getData().getMonitorDateEnd()).getTime());
									((DossierDiabetesActivity)getActivity()).setWeekStr(ss);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}else{
							showToast(data.getMessage());
						}
					}
				}, new ErrorAction(getActivity()) {
					@Override
					public void call(Throwable throwable) {
						// The loading dialog is closed before ErrorAction reports the failure.
						closeDialog();
						super.call(throwable);
					}
				});
	}

	private void setItemValue() {
		for (int i = 0; i < mListData.size(); i++) {
			// Only the first seven days have a label view. Any later day still gets its eight
			// cells but no label.
			if (i<=6){
				// Each space becomes a line break, and the second line is passed to
				// showDiffSizeString. A week string with no space makes index [1] throw.
				String title = mListData.get(i).getWeek().replace(" ", "\n");
				textViewList.get(i).setText(StringUtil.showDiffSizeString(title, title.split("\\n")[1], "#DF000000", 8));
			}
			// j runs from 1 to 8, matching data1 to data8 and the eight slot titles. j is stored
			// as the dataIndex string that setDataStr later reads.
			for (int j = 1; j <= 8; j++) {
				HealthMoitorItemData healthdata = new HealthMoitorItemData();
				healthdata.setDataIndex(j+"");
				healthdata.setId(mListData.get(i).getId());
				healthdata.setMonitorDate(mListData.get(i).getMonitorDate());
				// monitorId comes from the fragment arguments, not from the day record.
				healthdata.setMonitorId(monitorId);
				switch (j) {
				case 1:
					healthdata.setDataValue(mListData.get(i).getData1());
					healthdata.setTitleStr("凌晨");
					break;
				case 2:
					healthdata.setDataValue(mListData.get(i).getData2());
					healthdata.setTitleStr("空腹");
					break;
				case 3:
					healthdata.setDataValue(mListData.get(i).getData3());
					healthdata.setTitleStr("早餐后");
					break;
				case 4:
					healthdata.setDataValue(mListData.get(i).getData4());
					healthdata.setTitleStr("午餐前");
					break;
				case 5:
					healthdata.setDataValue(mListData.get(i).getData5());
					healthdata.setTitleStr("午餐后");
					break;
				case 6:
					healthdata.setDataValue(mListData.get(i).getData6());
					healthdata.setTitleStr("晚餐前");
					break;
				case 7:
					healthdata.setDataValue(mListData.get(i).getData7());
					healthdata.setTitleStr("晚餐后");
					break;
				case 8:
					healthdata.setDataValue(mListData.get(i).getData8());
					healthdata.setTitleStr("睡前");
					break;
				}
				// Cells are appended day by day and slot by slot, which produces the row-major
				// order the adapter and getStrColor expect.
				itemValue.add(healthdata);
			}
		}
   }
	private void initView() {
		// Eight columns match the eight slots, so each grid row is one day.
		FullyGridLayoutManager gridLayout = new FullyGridLayoutManager(getActivity(), 8);
		mRecyclerView.setLayoutManager(gridLayout);
		mRecyclerView.setNestedScrollingEnabled(false);
		myAdapter = new MyAdapter();
		mRecyclerView.setAdapter(myAdapter);
		mRecyclerView.setHasFixedSize(true);
		// Inserting in this order makes textViewList.get(i) the label of day i.
		textViewList.add(0,weekTv1);
		textViewList.add(1,weekTv2);
		textViewList.add(2,weekTv3);
		textViewList.add(3,weekTv4);
		textViewList.add(4,weekTv5);
		textViewList.add(5,weekTv6);
		textViewList.add(6,weekTv7);
	}

	/**
	 * All eight values are reset to "" first, then only the one named by dataIndex is set. An
	 * index outside 1 to 8 leaves all eight empty. For example, ("3", "5.6") gives data3 = "5.6"
	 * and empty strings for the rest.
	 */
	public void setDataStr(String dataIndex, String dataValue){
		data1 = "";
		data2 = "";
		data3 = "";
		data4 = "";
		data5 = "";
		data6 = "";
		data7 = "";
		data8 = "";
		if (dataIndex.equals("1")){
			data1 = dataValue;
		}else if (dataIndex.equals("2")){
			data2 = dataValue;
		}else if (dataIndex.equals("3")){
			data3 = dataValue;
		}else if (dataIndex.equals("4")){
			data4 = dataValue;
		}else if (dataIndex.equals("5")){
			data5 = dataValue;
		}else if (dataIndex.equals("6")){
			data6 = dataValue;
		}else if (dataIndex.equals("7")){
			data7 = dataValue;
		}else if (dataIndex.equals("8")){
			data8 = dataValue;
		}
	}
	/**
	 * (position + 1) % 8 equals the cell's slot number, with slot 8 giving 0, so 3, 5 and 7 select
	 * the slots titled after breakfast, lunch and dinner. Those slots count as normal from 3.9 up
	 * to but not including 7.9. Every other slot counts as normal from 3.9 to 6.1 inclusive. For
	 * example, 7.0 at position 10 (slot 3) is black, while 7.0 at position 9 (slot 2) is red.
	 */
	public String getStrColor(int position, float dataNum){
		if ((position+1)%8==3 || (position+1)%8==5 || (position+1)%8==7){
			if (dataNum>=3.9 && dataNum<7.9){
				return "black";
			}else if (dataNum < 3.9){
				return "blue";
			}else {
				return "red";
			}
		}else {
			if (dataNum>=3.9 && dataNum<=6.1){
				return "black";
			}else if (dataNum < 3.9){
				return "blue";
			}else {
				return "red";
			}
		}
	}


	class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dossierdiabetes_item,viewGroup,false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int i) {
			final HealthMoitorItemData myData = itemValue.get(i);
			// An empty value shows a dim "+". A non-empty value must parse as a float, or a
			// NumberFormatException is thrown here.
			if (!TextUtils.isEmpty(myData.getDataValue())) {
				float a=Float.parseFloat(myData.getDataValue());
				if (getStrColor(i,a).equals("blue")){
					holder.itemTv.setTextColor(getResources().getColor(R.color.blue_elven));
				}else if (getStrColor(i,a).equals("red")){
					holder.itemTv.setTextColor(getResources().getColor(R.color.text_all_red));
				}else {
					holder.itemTv.setTextColor(getResources().getColor(R.color.black_87));
				}
				holder.itemTv.setText(myData.getDataValue());
			} else {
				holder.itemTv.setTextColor(getResources().getColor(R.color.black_26));
				holder.itemTv.setText("+");
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Formatting now with its time and parsing it with sdfYMD yields midnight
						// today, so today can be edited and only later days are refused.
						String aa = sds.format(new Date().getTime());
						long nowTime = sdfYMD.parse(aa).getTime();
						long selectTime = sdfYMD.parse(myData.getMonitorDate()).getTime();
						if (nowTime<selectTime){
							showToast("不能选择将来日期");
						}else {
							int rule;
							// An empty or "+" cell starts the picker at 52. Otherwise the shown
							// value times ten, truncated, is used; for example, "6.4" gives 64.
							if (TextUtils.isEmpty(holder.itemTv.getText().toString())||holder.itemTv.getText().toString().equals("+")){
								rule = 52;
							}else {
								rule = (int)(Double.parseDouble(holder.itemTv.getText().toString()) * 10);
							}
							RuleViewDialog dialog = new RuleViewDialog(holder.itemView.getContext(), rule, myData.getTitleStr(), new IRespCallBack() {
								@Override
								public boolean callback(int flag, Object... args) {
									// Picking "0.0" clears only the cell and itemValue, and no
									// update is sent to the activity.
									if (flag == 0) {
										if (String.valueOf(args[0]).equals("0.0")){
											holder.itemTv.setTextColor(getResources().getColor(R.color.black_26));
											holder.itemTv.setText("+");
											itemValue.get(i).setDataValue("");
										}else {
											float a=Float.parseFloat(String.valueOf(args[0]));
											if (getStrColor(i,a).equals("blue")){
												holder.itemTv.setTextColor(getResources().getColor(R.color.blue_elven));
											}else if (getStrColor(i,a).equals("red")){
												holder.itemTv.setTextColor(getResources().getColor(R.color.text_all_red));
											}else {
												holder.itemTv.setTextColor(getResources().getColor(R.color.black_87));
											}
											holder.itemTv.setText(String.valueOf(args[0]));
											itemValue.get(i).setDataValue(String.valueOf(args[0]));
											// setDataStr must run before the update call, so that
											// only this slot's value is non-empty in the request.
											setDataStr(myData.getDataIndex(),String.valueOf(args[0]));
											((DossierDiabetesActivity) getActivity()).updateHealthData(myData.getId(), "", myData.getMonitorId(), myData.getMonitorDate(), data1, data2, data3, data4, data5, data6, data7, data8, "", "", "", "", "", "", "");
										}
									}
									return false;
								}
							});
							dialog.show();
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// Eight cells per day, so the count is eight times the number of days loaded.
			return itemValue.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			@Bind(R.id.item_dossierdiabetes)
			TextView itemTv;

			public ViewHolder(View itemView) {
				super(itemView);
				// Binds the cell's text view so itemTv is set before onBindViewHolder uses it.
				ButterKnife.bind(this, itemView);
			}
		}
	}



}
