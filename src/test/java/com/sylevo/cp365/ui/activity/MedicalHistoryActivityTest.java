/*
 * Builds the history screen from two questions parsed with Gson and binds one view holder to the
 * first question and then the second. It then checks the row's option count and the answers the
 * screen hands back from complete().
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientArchivesSelectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health record's history list: a row the list reuses for another question keeps each question's answer. */
@RunWith(RobolectricTestRunner.class)
public class MedicalHistoryActivityTest {

    @Test
    public void reusedRowKeepsEachAnswer() throws Exception {
        // The first question carries answerSelect "1" and an answer text, while the second has
        // both empty. A rebind to the second question could therefore wipe the first answer.
        PatientArchivesSelectData history = new Gson().fromJson("{\"code\":\"0000\",\"data\":["
                + "{\"subject\":\"是否患有高血压\",\"select\":[\"否\",\"是\"],\"answerCont\":\"2019年确诊\",\"answerSelect\":\"1\"},"
                + "{\"subject\":\"是否患有糖尿病\",\"select\":[\"否\",\"是\"],\"answerCont\":\"\",\"answerSelect\":\"\"}]}", PatientArchivesSelectData.class);
        Intent intent = new Intent().putExtra("listData", history).putExtra("title", "既往病史").putExtra("type", "006");
        MedicalHistoryActivity screen = Robolectric.buildActivity(MedicalHistoryActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // One holder of view type 0 is made by hand, so both binds below land on the very same
        // row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // as a scrolled list binds the row to the next question

        // Each question has two options, so two children means the rebind replaced the first
        // question's buttons instead of adding to them.
        assertEquals(2, ((RadioGroup) row.itemView.findViewById(R.id.medical_history_rg)).getChildCount());
        screen.complete();
        // complete() sets the result. Its "listData" extra must still carry the first question's
        // text after the row was rebound.
        PatientArchivesSelectData answers = (PatientArchivesSelectData) shadowOf(screen).getResultIntent().getSerializableExtra("listData");
        assertEquals("2019年确诊", answers.getData().get(0).getAnswerCont());
    }
}
