/*
 * Form for a delivery address. The "function" extra picks the title and is sent to the server
 * unchanged. When an "addressData" extra is present, it fills every field and supplies the record
 * ID. saveAddress checks the name, mobile number and detail, then submits all seven fields with
 * the current user's ID. On code "0000" it sets RESULT_OK and finishes; otherwise it shows the
 * server's message and stays. The result path and the error path both close the busy dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Adds ("add") or edits ("edit", with "addressData") a consignee address for medicine
 * delivery. RESULT_OK tells the caller to reload.
 */
public class AddRecieverAddressActivity extends BaseActivity {
    private EditText nameEt, mobileEt, provinceEt, cityEt, districtEt, detailEt, doorplateEt;
    /**
     * id stays empty unless addressData is passed, and it is sent as is alongside function.
     */
    private String function, id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reciever_address);
        Intent intent = getIntent();
        function = intent.getStringExtra("function");
        // Any function other than "edit", including null, gets the add-address title.
        getSupportActionBar().setTitle("edit".equals(function) ? "编辑收货地址" : "新增收货地址");
        nameEt = (EditText) findViewById(R.id.reciever_name_et);
        mobileEt = (EditText) findViewById(R.id.reciever_mobile_et);
        provinceEt = (EditText) findViewById(R.id.reciever_province_et);
        cityEt = (EditText) findViewById(R.id.reciever_city_et);
        districtEt = (EditText) findViewById(R.id.reciever_district_et);
        detailEt = (EditText) findViewById(R.id.reciever_detail_et);
        doorplateEt = (EditText) findViewById(R.id.reciever_doorplate_et);
        if (intent.hasExtra("addressData")) {
            // The cast requires the extra to have been put as a RecieverAddressData.DataEntity.
            RecieverAddressData.DataEntity data = (RecieverAddressData.DataEntity) intent.getSerializableExtra("addressData");
            id = data.getID();
            nameEt.setText(data.getUSER_REAL_NAME());
            mobileEt.setText(data.getMOBILE());
            provinceEt.setText(data.getPROVINCE());
            cityEt.setText(data.getCITY());
            districtEt.setText(data.getDISTRICT());
            detailEt.setText(data.getDETAIL_ADDRESS());
            doorplateEt.setText(data.getDOORPLATE());
        }
        findViewById(R.id.reciever_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    private void saveAddress() {
        // Province, city, district and doorplate are not required and may be sent empty.
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        // The whole string must be 1 followed by exactly 10 digits. 13812345678 passes; a 10-digit
        // number, spaces, or a +86 prefix fail.
        if (!mobile.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(detailEt.getText().toString().trim())) {
            showToast("请输入详细地址");
            return;
        }
        showDialog("正在保存...");
        // Arguments go in this order: function, id, user ID, name, mobile, then province, city,
        // district, detail and doorplate, each trimmed.
        bindObservable(mAppClient.saveConsigneeAddress(function, id, CaiboApp.getInstance().getCurrentAccount().userId, name, mobile,
                provinceEt.getText().toString().trim(), cityEt.getText().toString().trim(), districtEt.getText().toString().trim(),
                detailEt.getText().toString().trim(), doorplateEt.getText().toString().trim()),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        // Only code "0000" counts as saved. RESULT_OK is set before finish so that
                        // the caller receives it.
                        if (baseData.getCode().equals("0000")) {
                            showToast("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The base action reports the failure first, then the dialog is closed so
                        // it does not stay on screen.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
