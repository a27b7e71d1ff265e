/*
 * Displays the user's bonus amount passed in the intent, with links to a list screen and to a
 * description page whose URL also comes from the intent.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sylevo.cp365.R;

public class PersonalBonusesActivity extends BaseActivity {

    String h5_url = "";
    String myBonus = "";

    TextView mine_qrearn;
    TextView bonuses_number;
    TextView how_toget_binuses;
    Toolbar toolbarActionbar;


    /**
     * Forwards the h5_url read in onCreate, which has already run by the time a click can arrive.
     */
    void goTOBonusesDesc() {
        Intent intent = new Intent(PersonalBonusesActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url",h5_url);
        startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_bonuses);
        getSupportActionBar().setTitle("我的奖金");
        mine_qrearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalBonusesActivity.this, QREarnListActivity.class);
                startActivity(intent);
            }
        });
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags while adding the
        // underline.
        how_toget_binuses.getPaint().setFlags(how_toget_binuses.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        h5_url = getIntent().getStringExtra("h5_url");
        myBonus = getIntent().getStringExtra("myBonus");
        // An amount like ".96" becomes "0.96"; other values are shown as given.
        if(myBonus.startsWith(".")){//如果奖金是“.96”这种样式的，前面补齐“0”
            myBonus = "0"+myBonus;
        }
        bonuses_number.setText(myBonus);
    }
}
