package com.sylevo.cp365.ui.activity;

/**
 * The recharge page of the "url" extra (ChargeActivity), shown like the bank's payment page.
 */
public class MGHealthRechargeActivity extends YiWangTongPayActivity {
}
