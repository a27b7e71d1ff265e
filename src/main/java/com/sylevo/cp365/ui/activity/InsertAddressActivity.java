/*
 * Holds the address being edited in fields seeded from the launching intent, lets the map picker
 * replace the place, and sends it with the typed door number to the server. getAddressIntent
 * builds the extras that onCreate reads. onActivityResult overwrites the place fields. saveAddress
 * needs a place and finishes with RESULT_OK on the server's success code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Adds ("add") or edits ("edit") a service address. The place comes from the map picker; the
 * door number is typed. RESULT_OK tells the caller to reload its addresses.
 */
public class InsertAddressActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult, so only the map picker's reply updates the place.
     */
    private static final int REQUEST_CODE_MAP = 1;
    private TextView addressTv;
    private EditText doorplateEt;
    /**
     * Place fields are seeded from the intent, replaced as a set by the map picker, and sent as
     * they are on save; function picks add or edit, and id names the edited address.
     */
    private String function, id, address, addressDetail, latitude, longitude, cityCode;

    /**
     * All eight values go into extras of the same names that onCreate reads, so the keys here and
     * there must match.
     */
    public static Intent getAddressIntent(Context context, String function, String id, String address, String doorplate, String addressDetail, String latitude, String longitude, String cityCode) {
        Intent intent = new Intent(context, InsertAddressActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("id", id);
        intent.putExtra("address", address);
        intent.putExtra("doorplate", doorplate);
        intent.putExtra("addressDetail", addressDetail);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("cityCode", cityCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_address);
        Intent intent = getIntent();
        function = intent.getStringExtra("function");
        id = intent.getStringExtra("id");
        address = intent.getStringExtra("address");
        addressDetail = intent.getStringExtra("addressDetail");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        cityCode = intent.getStringExtra("cityCode");
        getSupportActionBar().setTitle("edit".equals(function) ? "编辑服务地址" : "新增服务地址");
        addressTv = (TextView) findViewById(R.id.insert_address_tv);
        doorplateEt = (EditText) findViewById(R.id.insert_address_doorplate_et);
        // A new address has no place yet, so the text view keeps its layout text until the picker
        // answers.
        if (!TextUtils.isEmpty(address)) {
            addressTv.setText(address + " " + addressDetail);
        }
        // The door number is not kept in a field; save reads it from the edit text, so typed
        // changes count.
        doorplateEt.setText(intent.getStringExtra("doorplate"));
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(InsertAddressActivity.this, MGBaiduMapActivity.class), REQUEST_CODE_MAP);
            }
        });
        findViewById(R.id.insert_address_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    private void saveAddress() {
        // Save stops before any request while no place is set, either from the intent or from the
        // picker; an empty door number is sent as it is.
        if (TextUtils.isEmpty(address)) {
            showToast("请选择服务地址");
            return;
        }
        showDialog("正在保存...");
        bindObservable(mAppClient.saveAddress(function, id, CaiboApp.getInstance().getCurrentAccount().userId, address, doorplateEt.getText().toString(), addressDetail, latitude, longitude, cityCode),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        // Only code "0000" counts as success; any other code shows the server's
                        // message and keeps the screen open, so the user can retry.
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
                        // ErrorAction handles the failure first, then the progress dialog shown
                        // before the request is closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * The map picker returns "Lan"/"Lon", the street in "Address", the place in "name" and the
     * city in "city_code".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply without data leaves the previous place untouched.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            address = data.getStringExtra("Address");
            addressDetail = data.getStringExtra("name");
            // A missing coordinate reads as 0, so the string becomes "0.0" rather than null.
            latitude = String.valueOf(data.getDoubleExtra("Lan", 0));
            longitude = String.valueOf(data.getDoubleExtra("Lon", 0));
            cityCode = data.getStringExtra("city_code");
            addressTv.setText(address + " " + addressDetail);
        }
    }
}
