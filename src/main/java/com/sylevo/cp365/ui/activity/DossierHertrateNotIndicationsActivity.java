package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sylevo.cp365.R;

/**
 * 不适症状: edits the symptom text given in the "noIndication" extra and hands it back as
 * "noIndication"; typed text has no dictionary id, so "noIndicationId" comes back empty.
 */
public class DossierHertrateNotIndicationsActivity extends BaseActivity {

    EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_edit_text);
        setTitle("不适症状");
        contentEt = (EditText) findViewById(R.id.dossier_edit_et);
        contentEt.setText(getIntent().getStringExtra("noIndication"));
        findViewById(R.id.dossier_edit_save_btn).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("noIndication", contentEt.getText().toString().trim());
            data.putExtra("noIndicationId", "");
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
