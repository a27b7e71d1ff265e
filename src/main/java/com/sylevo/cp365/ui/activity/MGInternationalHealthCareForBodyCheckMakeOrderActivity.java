package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Booking form for the overseas body check (service category 003). The caller offers two
 * packages (price1/professionCode1 and price2/professionCode2); the form books the first.
 */
public class MGInternationalHealthCareForBodyCheckMakeOrderActivity extends MGInternationalHealthCareMakeOrderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("price")) {
            intent.putExtra("price", intent.getStringExtra("price1"));
            intent.putExtra("professionCode", intent.getStringExtra("professionCode1"));
        }
        super.onCreate(savedInstanceState);
    }
}
