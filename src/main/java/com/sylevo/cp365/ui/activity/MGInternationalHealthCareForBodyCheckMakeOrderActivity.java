/*
 * Extends the overseas booking form with a choice of two packages. Before the parent's onCreate
 * runs, it fills the "price" and "professionCode" extras from package 1 if the caller gave no
 * price. It then labels both radio buttons from the numbered extras. Each later change passes the
 * chosen package's price and code to setPackage.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sylevo.cp365.R;

/**
 * Booking form for the overseas body check (service category 003). The caller offers two
 * packages (mealName1/price1/professionCode1 and mealName2/price2/professionCode2); the form
 * lists both, starts on the first and books the one the user picks.
 */
public class MGInternationalHealthCareForBodyCheckMakeOrderActivity extends MGInternationalHealthCareMakeOrderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // The seeding happens only when "price" is absent, so a caller's own price is kept. It
        // comes before super.onCreate so the extras are already in the intent when the parent
        // runs.
        if (!intent.hasExtra("price")) {
            intent.putExtra("price", intent.getStringExtra("price1"));
            intent.putExtra("professionCode", intent.getStringExtra("professionCode1"));
        }
        super.onCreate(savedInstanceState);
        RadioGroup packages = (RadioGroup) findViewById(R.id.rg_package);
        ((RadioButton) findViewById(R.id.rb_package1)).setText(intent.getCharSequenceExtra("mealName1") + "  ￥" + intent.getStringExtra("price1") + "/人");
        ((RadioButton) findViewById(R.id.rb_package2)).setText(intent.getCharSequenceExtra("mealName2") + "  ￥" + intent.getStringExtra("price2") + "/人");
        // The first package is checked before the listener is attached, so this initial check does
        // not call setPackage.
        packages.check(R.id.rb_package1);
        packages.setVisibility(View.VISIBLE);
        packages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_package2 maps to "1". For example, checking rb_package2
                // builds the keys "price2" and "professionCode2".
                String n = checkedId == R.id.rb_package2 ? "2" : "1";
                setPackage(intent.getStringExtra("price" + n), intent.getStringExtra("professionCode" + n));
            }
        });
    }
}
