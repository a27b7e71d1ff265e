package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.caibodata.NurseDiseaseData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base screen for booking a service. It gathers address, patient, time, package, diseases,
 * pictures and voice notes into orderInfoData, routing each picker's result by request code.
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
	protected String curCityCode;
	protected EditText et_phone;
	protected TextView my_address_detail;
	protected Button nextBtn;
	protected TextView patient_tv_who;
	protected ImageView state_img;
	protected TextView time;
	TextView tv_disease;
    public TextView tv_appointment_number;

	protected String patientName = "";
	protected String patientIdCard = "";
	protected String patientRelationship = "";
	protected String patientSex = "";
	protected String patientAge = "";
	public String selectNumber = "";
	public String selectAmount = "";
	protected String role_code = "";
	protected String professionCode = "";
	public String shuyeCode = "";
	public String packageType = "";
	public String timeAll = "";
	public String timeStart = "";
	public String timeEnd = "";

	protected RadioGroup rg_has_gongju;
	public String returnCode="10";
	private Map<Integer, List<String>> urlMap = new HashMap<>();
	private String fileName1;
	protected String isHasGongju = "";
	RelativeLayout nurse_haocaibao_rl;
	private String pkgId="";
	private String pkgPrice="";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result first sets returnCode to "9"; the cancel branches below then overwrite it
		// with their own code.
		returnCode = "9";
		if(requestCode == 1){
			if (resultCode==RESULT_OK&&intent.getBooleanExtra("isHasDefault",true)){
				ishasDefaultPatient=true;
				patientRelationship=intent.getStringExtra("patientRelation");
				patientSex = intent.getStringExtra("patientSex");
				patientAge = intent.getStringExtra("patientAge");
				patientName = intent.getStringExtra("patientName");
				patientIdCard = intent.getStringExtra("patientIdCard");
				// An empty patient name resets every patient field and the shown text, the same as
				// a cancelled pick.
				if (TextUtils.isEmpty(patientName)){
					patientRelationship="";
					patientSex = "";
					patientAge = "";
					patientName = "";
					patientIdCard = "";
					patient_tv_who.setText("");
					et_phone.setText("");
					orderInfoData.setPatientArchivesId("");
				}else {
					patient_tv_who.setText(patientName+" "+patientSex+" "+patientAge+"岁"+" "+patientRelationship);
					et_phone.setText(intent.getStringExtra("patientMobile"));
				}
				// This runs for both outcomes, so after an empty patient name the archives id ends
				// up as whatever "archives_number" holds, not the empty string set above.
				orderInfoData.setPatientArchivesId(intent.getStringExtra("archives_number"));
			}else {
				returnCode= "4";
				patientRelationship="";
				patientSex = "";
				patientAge = "";
				patientName = "";
				patientIdCard = "";
				patient_tv_who.setText("");
                et_phone.setText("");
				orderInfoData.setPatientArchivesId("");
				// A missing "isempty" extra counts as empty and clears the default-patient flag.
				if (intent.getBooleanExtra("isempty",true)){
					ishasDefaultPatient=false;
				}else {
					ishasDefaultPatient=true;
				}
			}
		}else if(requestCode == 0){
			// A missing "isempty" extra defaults to true, so the address counts as empty unless
			// the picker says otherwise.
			if (Activity.RESULT_OK == resultCode && !intent.getBooleanExtra("isempty",true)) {
				nextBtn.setText("立即预约");
				my_address_detail.setText(intent.getStringExtra("address"));
				orderInfoData.setAddress(intent.getStringExtra("id"));
				orderInfoData.setLatitude(intent.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(intent.getStringExtra("LONGITUDE"));
				tv_appointment_number.setText("");
				// A new address reloads prices for its city, so the previous package selection is
				// cleared to match.
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				setNoCheckedTextview();
				setNextTextview();
				curCityCode=intent.getStringExtra("CITYCODE");
				orderInfoData.setCityCode(curCityCode);
				initPrice();
			} else {
				returnCode= "1";
				nextBtn.setText("立即预约");
				my_address_detail.setText("");
				orderInfoData.setAddress("");
				orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");
				tv_appointment_number.setText("");
				curCityCode="";
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				orderInfoData.setCityCode("");
				ishasDefaultAddress = false;
				setNoCheckedTextview();
				setNextTextview();
			}
		}else if(requestCode == 2){
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				timeStart = intent.getStringExtra("startTime");
				timeEnd = intent.getStringExtra("endTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
			}
		}else if (requestCode == 9) {
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				timeStart = intent.getStringExtra("startTime");
				timeEnd = intent.getStringExtra("endTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				// Besides the package, the consumables choice and its row are reset, since it
				// depends on the selected time.
				isHasGongju ="";
				pkgId = "";
				pkgPrice = "";
				rg_has_gongju.clearCheck();
				orderInfoData.setPkgId("");
				orderInfoData.setPkgNum("");
				orderInfoData.setPkgPrice("");
				nurse_haocaibao_rl.setVisibility(View.GONE);
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
				setExtraPaymentType();
			}
		}else if(requestCode == 199){
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				// A single start time is returned here, so the end time is set to the same value.
				timeEnd=timeStart = intent.getStringExtra("startTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				isHasGongju ="";
				pkgId = "";
				pkgPrice = "";
				rg_has_gongju.clearCheck();
				orderInfoData.setPkgId("");
				orderInfoData.setPkgNum("");
				orderInfoData.setPkgPrice("");
				nurse_haocaibao_rl.setVisibility(View.GONE);
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
				setExtraPaymentType();
			}else {
				returnCode = "2";
			}
		}else if(requestCode == 3){
			if (Activity.RESULT_OK == resultCode) {
				setDefaultAddress();
			}else {
				returnCode = "1";
			}
		}else if(requestCode == 4){
			if (Activity.RESULT_OK == resultCode) {
				setDefaulPatient();
			}else {
				returnCode = "4";
			}
		}else if(requestCode == 5){
			if (resultCode==RESULT_OK){
				finish();
			}
		} else if (requestCode == 100) {
			if (Activity.RESULT_OK != resultCode) {
				return;
			}
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return;
			}
			// The file name comes from the current time, so captures made within the same second
			// get the same name.
			String picName = DateFormat.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			Bitmap bm = (Bitmap) intent.getExtras().get("data");
			FileOutputStream b = null;
			File file = new File("/sdcard/pics/");
			file.mkdirs();// 创建文件夹
			fileName1 = file.getPath() + File.separator + picName;
			try {
				b = new FileOutputStream(fileName1);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					b.flush();
					b.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			upLoadPic(fileName1);
		} else if (requestCode == 101) {
			if (Activity.RESULT_OK != resultCode) {
				return;
			}
			Uri mImageCaptureUri = intent.getData();
			Cursor localCursor = getContentResolver()
					.query(mImageCaptureUri, null, null,
							null, null);
			String path="";
			// If the query returns no row, path stays "" and that empty path is still uploaded.
			if (localCursor != null &&localCursor.moveToFirst()) {
				path = localCursor
						.getString(localCursor
								.getColumnIndexOrThrow("_data"));
			}
			if (localCursor != null) {
				localCursor.close();
			}
			upLoadPic(path);
		}else if (requestCode==9999){
			if (resultCode==RESULT_OK){
				diseaseList= (ArrayList<NurseDiseaseData.DataEntity>) intent.getSerializableExtra("NurseDiseaseData");
				diseaseId="";
				diseaseName="";
				for (int i = 0; i < diseaseList.size(); i++) {
					if (diseaseList.get(i).isChecked){
						diseaseId+=","+diseaseList.get(i).getDiseaseId();
						diseaseName+=" "+diseaseList.get(i).getDiseaseName();
					}
				}
				if (!StringUtil.checkNull(diseaseId)){
					if (diseaseId.startsWith(",")){
						// Each checked disease adds a leading separator, so the first one is
						// stripped. For example ids 3 and 7 build ",3,7", which becomes "3,7".
						diseaseId=diseaseId.substring(1,diseaseId.length());
					}
					if (diseaseName.startsWith(" ")){
						diseaseName=diseaseName.substring(1,diseaseName.length());
					}
				}
				orderInfoData.setDiseaseId(diseaseId);
				tv_disease.setText(diseaseName);
			}else {
				returnCode="5";
			}
		} else if(requestCode == 45){
			if (resultCode==RESULT_OK){
				String urlStr = intent.getStringExtra("urlMap");
				// A TypeToken is needed because the map's generic key and value types are erased
				// at runtime, and Gson would otherwise not know to build Integer keys and string
				// lists.
				Type type = new TypeToken<HashMap<Integer, List<String>>>(){}.getType();
				urlMap =  new Gson().fromJson(urlStr, type);
				updateImg();
			}
		}
		// This is a separate if, not part of the chain above, as are the checks for 900 and 901;
		// request codes are distinct, so at most one branch handles a given result.
		if (requestCode == 8888) {
			if (Activity.RESULT_OK == resultCode) {
				int position=intent.getIntExtra("position",0);
				// Position 0 re-applies whichever entry is already flagged "1"; if none is
				// flagged, the labels and selection fields stay as they were.
				if(position==0){
					for (int i=0;i<regroupPriceBean.size();i++){
						if (!StringUtil.checkNull(regroupPriceBean.get(i).getDefaultSelect())&& regroupPriceBean.get(i).getDefaultSelect().equals("1")){
							Log.i("getDefaultSelect","返回了");
							tv_appointment_number.setText(
									String.format("%s%s%s%s/%s次",
											StringUtil.checkNull(regroupPriceBean.get(i).getType())?"":regroupPriceBean.get(i).getPkgType()+" ",
											regroupPriceBean.get(i).getShow(),
											regroupPriceBean.get(i).getValue(),
											regroupPriceBean.get(i).getUnit(),regroupPriceBean.get(i).getTimes()));
							packageType = regroupPriceBean.get(i).getType();
							selectNumber = regroupPriceBean.get(i).getTimes();
							selectAmount = regroupPriceBean.get(i).getValue();
							shuyeCode = regroupPriceBean.get(i).getCode();
							if (role_code.equals("006")){
								professionCode=regroupPriceBean.get(i).getCode();
							}
							break;
						}
					}
				}else {
					// Clears every existing "1" flag before marking the chosen index, so at most
					// one price entry carries defaultSelect "1" afterwards.
					for (int i=0;i<regroupPriceBean.size();i++){
						if (!StringUtil.checkNull(regroupPriceBean.get(i).getDefaultSelect())&& regroupPriceBean.get(i).getDefaultSelect().equals("1")){
							regroupPriceBean.get(i).setDefaultSelect("0");
						}
					}
					regroupPriceBean.get(position).setDefaultSelect("1");

					tv_appointment_number.setText(
							String.format("%s%s%s%s/%s次",
									StringUtil.checkNull(regroupPriceBean.get(position).getType())?"":regroupPriceBean.get(position).getPkgType()+" ",
									regroupPriceBean.get(position).getShow(),
									regroupPriceBean.get(position).getValue(),
									regroupPriceBean.get(position).getUnit(),regroupPriceBean.get(position).getTimes()));
					packageType = regroupPriceBean.get(position).getType();
					selectNumber = regroupPriceBean.get(position).getTimes();
					Log.i("selectNumber",selectNumber);
					selectAmount = regroupPriceBean.get(position).getValue();
					shuyeCode = regroupPriceBean.get(position).getCode();
					if (role_code.equals("006")){
						professionCode=regroupPriceBean.get(position).getCode();
					}
				}
				// The button shows the selected amount, e.g. value "120" gives "立即预约 ( ¥120 )".
				nextBtn.setText(String.format("立即预约 ( ¥%s )",selectAmount));
				initConsumPkg();
			}
		}
		if (requestCode == 900) {
			if (Activity.RESULT_OK == resultCode) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					return;
				}
				String picName = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				Bitmap bm = (Bitmap) intent.getExtras().get("data");
				FileOutputStream b = null;
				File file = new File("/sdcard/pics/");
				file.mkdirs();// 创建文件夹
				fileName1 = file.getPath() + File.separator + picName;
				try {
					b = new FileOutputStream(fileName1);
					bm.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						b.flush();
						b.close();
					} catch (IOException e) {
						e.printStackTrace();
					}catch (NullPointerException e){
						e.printStackTrace();
					}
				}
				upLoadPicMgBaseSub(fileName1);
			}else {
				// On cancel, returnCode depends on whether urlMap already holds exactly two
				// entries.
				if (urlMap.size()==2){
					returnCode= "9";
				}else {
					returnCode= "6";
				}
			}
		}
		if (requestCode == 901) {
			if (Activity.RESULT_OK == resultCode) {
				Uri mImageCaptureUri = intent.getData();
				Cursor localCursor = getContentResolver()
						.query(mImageCaptureUri, null, null,
								null, null);
				String path="";
				if (localCursor != null &&localCursor.moveToFirst()) {
					path = localCursor
							.getString(localCursor
									.getColumnIndexOrThrow("_data"));
				}
				if (localCursor != null) {
					localCursor.close();
				}
				upLoadPicMgBaseSub(path);
			}else {
				if (urlMap.size()==2){
					returnCode= "9";
				}else {
					returnCode= "6";
				}
			}
		}
	}



    private void addVoiceMsg(String url, long longTime) {
        // Drops every pending callback on mHandler before the recording indicator is hidden.
        mHandler.removeCallbacksAndMessages(null);

        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong vual = new VoiceUrlAndLong();
        vual.url = url;
        // The duration is narrowed to int, so values above Integer.MAX_VALUE would wrap.
        vual.longTime = (int) longTime;
        msgItems.add(vual);
        showVoiceView();
    }

    private void deletePics(int position) {
        // Removes the key only; the other slots keep their numbers, so deleting slot 1 of four
        // leaves keys 0, 2 and 3.
        urlMap.remove(position);
        updateImg();
    }
    void deletePicOne() {
        deletePics(0);
    }
    void deletePicTwo() {
        deletePics(1);
    }
    void deletePicThree() {
        deletePics(2);
    }
    void deletePicFour() {
        deletePics(3);
    }

    /**
     * picInsertIndex records the target slot, 0 to 3, for the next picture chosen in the dialog.
     */
    void insertPicOne(){
        picInsertIndex = 0;
        showChoosePicDialog();
    }
    void insertPicTow(){
        picInsertIndex = 1;
        showChoosePicDialog();
    }
    void insertPicThree(){
        picInsertIndex = 2;
        showChoosePicDialog();
    }
    void insertPicFour(){
        picInsertIndex = 3;
        showChoosePicDialog();
    }



    /**
     * Price options for the current address and time; the entry with defaultSelect "1" is the
     * current choice.
     */
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean = new ArrayList<>();

	private List<VoiceUrlAndLong> msgItems = new ArrayList<VoiceUrlAndLong>();

	OrderInfoData orderInfoData=new OrderInfoData();
	protected boolean ishasDefaultAddress = false;
	private boolean ishasDefaultPatient = false;

	/**
	 * Created with the activity, so it is bound to the main thread's looper.
	 */
	public final Handler mHandler = new Handler();


	int picInsertIndex = 0;

	@Override
	public void onStartRecord() {
		state_img.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRecorderTimeOut(String path, long duration) {
		addVoiceMsg(path, duration);
	}

	@Override
	public void onCancelRecorder() {
		mHandler.removeCallbacksAndMessages(null);
		state_img.setVisibility(View.GONE);
	}

	@Override
	public void onStopRecorder(String path, long duration) {
		addVoiceMsg(path, duration);
	}

	ArrayList<NurseDiseaseData.DataEntity> diseaseList = new ArrayList<>();
	private String diseaseId= "";
	private String diseaseName="";
}
