package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sylevo.cp365.R;

/**
 * 用药情况: edits the medicine text given in the "content" extra and hands it back under the same
 * key.
 */
public class DossierDiabetesCureMedActivity extends BaseActivity {

    EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_edit_text);
        setTitle("用药情况");
        contentEt = (EditText) findViewById(R.id.dossier_edit_et);
        contentEt.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.dossier_edit_save_btn).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("content", contentEt.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
