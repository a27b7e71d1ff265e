/*
 * Form screen that collects a holder name, card number and bank, checks that none is empty, and
 * submits them with the current user's ID through mAppClient. A busy dialog is shown during the
 * request. Code "0000" closes the screen; any other code shows the server's message and leaves the
 * form filled in.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Adds a bank card for withdrawals; InternetBankDrawActivity reloads its card list on return.
 */
public class AddBankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        getSupportActionBar().setTitle("添加银行卡");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.addbankcard_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    void commit() {
        String name = ((EditText) findViewById(R.id.addbankcard_name_et)).getText().toString().trim();
        String cardNo = ((EditText) findViewById(R.id.addbankcard_cardno_et)).getText().toString().trim();
        String bank = ((EditText) findViewById(R.id.addbankcard_bank_et)).getText().toString().trim();
        // Fields are trimmed first, so whitespace-only input counts as empty. The card number gets
        // no format check.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(bank)) {
            showToast("请填写完整的银行卡信息");
            return;
        }
        showDialog("请稍后");
        bindObservable(mAppClient.addBankCard(getUserId_2(), name, cardNo, bank), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                closeDialog();
                // Only the exact code "0000" counts as success. The constant comes first, so a
                // null code takes the else branch instead of throwing.
                if ("0000".equals(data.getCode())) {
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
