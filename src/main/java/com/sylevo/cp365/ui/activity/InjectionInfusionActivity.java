package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.ServiceItemData;

/**
 * Injection and infusion services (home code 002); orders are made in InfusionActivity.
 */
public class InjectionInfusionActivity extends MGCommonServiceListForRole {
    public InjectionInfusionActivity() {
        activityClassToMakeOrder = InfusionActivity.class;
        title = "打针输液";
    }

    /**
     * A nurse's profile page opens this list with "fromDiscover"; the booking form reads it to
     * show that nurse's card.
     */
    @Override
    protected Intent getIntentToMakeOrder(ServiceItemData.ServiceItem item) {
        Intent intent = super.getIntentToMakeOrder(item);
        if (getIntent().hasExtra("fromDiscover")) {
            intent.putExtra("fromDiscover", getIntent().getStringExtra("fromDiscover"));
        }
        return intent;
    }
}
