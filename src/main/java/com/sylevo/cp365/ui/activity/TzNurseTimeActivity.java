/*
 * Labels the day headers from a reference time, lists the bookable hours of the chosen day in a
 * RecyclerView and returns the picked slot to the caller. The reference time systemDate, the day
 * index, the hour strings and the picked position are fields shared by onCreate,
 * notifyDateViewChange, selectTime and the adapter. notifyDateViewChange must run before an hour
 * can be picked, since it fills the list and clears the pick. selectTime refuses to finish until a
 * row is picked.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks the start time of a nurse visit: one of the next seven days, then an hour. Hours from the
 * night start on carry the extra-payment text. The result goes back with "time" (shown text) and
 * "startTime" ("yyyy-MM-dd HH:mm:ss").
 */
public class TzNurseTimeActivity extends BaseActivity {
    /**
     * These views are read right after ButterKnife.bind(this) in onCreate, so they must be set by
     * then.
     */
    TextView tznursetimeTopTv;
    RecyclerView tznursetimeRecyclerview;
    Button tznurseBottomBtn;
    /**
     * One day header per index; index i stands for the reference day plus i days.
     */
    TextView[] tznursetimeHTv;

    /**
     * The same pattern parses the key_systemdate extra and formats the returned startTime.
     */
    private final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Reference time for all day and hour maths. It stays as the device clock when key_systemdate
     * is missing or fails to parse.
     */
    private Date systemDate = new Date();
    /**
     * The first hour treated as night; 21 unless key_starttime gives another hour.
     */
    private int nightStartHour = 21;
    private String extraPayStr = "";
    /**
     * Index into tznursetimeHTv of the chosen day, also the day offset added in selectTime.
     */
    private int dayIndex = 0;
    /**
     * Rows of the chosen day as "HH:00" strings, rebuilt by notifyDateViewChange.
     */
    private List<String> hours = new ArrayList<>();
    /**
     * Position in hours of the picked row, or -1 when nothing is picked.
     */
    private int selectedHour = -1;
    private NurseTimeAdapter adapter = new NurseTimeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tz_nurse_time);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra becomes empty, so night rows then show the hour followed by two spaces.
        extraPayStr = intent.getStringExtra("key_extrapaystr") == null ? "" : intent.getStringExtra("key_extrapaystr");
        if (!TextUtils.isEmpty(intent.getStringExtra("key_systemdate"))) {
            try {
                // On a parse failure the stack trace is printed and systemDate keeps the device
                // time set at construction.
                systemDate = fullFormat.parse(intent.getStringExtra("key_systemdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key_starttime"))) {
            // Only the part before the first colon is used: "21:30" gives 21. A first part that is
            // not a number throws NumberFormatException here.
            nightStartHour = Integer.parseInt(intent.getStringExtra("key_starttime").split(":")[0]);
        }
        tznursetimeTopTv.setText(intent.getStringExtra("orderNotice"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(systemDate);
        for (int i = 0; i < tznursetimeHTv.length; i++) {
            // The calendar moves on one day per header. Only index 0 gets the 今天 prefix, on its
            // own line above the date.
            tznursetimeHTv[i].setText(i == 0 ? "今天\n" + dayFormat.format(calendar.getTime()) : dayFormat.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        tznursetimeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        tznursetimeRecyclerview.setAdapter(adapter);
        // Selecting the first header on start fills today's hours before the user taps anything.
        notifyDateViewChange(tznursetimeHTv[0]);
    }

    /**
     * Selects the tapped day and lists its hours; today starts from the next full hour.
     */
    void notifyDateViewChange(TextView view) {
        // When view is in the array, exactly one header ends up selected. If it is not, none is
        // selected and dayIndex keeps its old value.
        for (int i = 0; i < tznursetimeHTv.length; i++) {
            tznursetimeHTv[i].setSelected(tznursetimeHTv[i] == view);
            if (tznursetimeHTv[i] == view) {
                dayIndex = i;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(systemDate);
        // Today starts one hour past the reference hour: at 14:35 first is 15, giving 15:00 to
        // 23:00, nine rows. From 23:00 on, today's list is empty. Other days list all 24 hours
        // from 00:00.
        int first = dayIndex == 0 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : 0;
        hours.clear();
        for (int h = first; h < 24; h++) {
            hours.add(String.format("%02d:00", h));
        }
        // The old position may not exist in the new list, so the pick is cleared.
        selectedHour = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns the picked row into the result: the reference time moved on by dayIndex days, set to
     * the row's hour with zero minutes and seconds. With dayIndex 2 and row "09:00", "time" is the
     * MM月dd日 date two days on plus " 09:00", and "startTime" is that day at 09:00:00.
     */
    void selectTime() {
        if (selectedHour < 0) {
            showToast("请选择服务时间");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(systemDate);
        calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
        String hour = hours.get(selectedHour);
        // The first two characters of the "HH:00" string give the hour.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.substring(0, 2)));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Intent intent = new Intent();
        intent.putExtra("time", dayFormat.format(calendar.getTime()) + " " + hour);
        intent.putExtra("startTime", fullFormat.format(calendar.getTime()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows one row per entry of hours, reading selectedHour, nightStartHour and extraPayStr from
     * the activity at bind time.
     */
    class NurseTimeAdapter extends RecyclerView.Adapter<NurseTimeAdapter.NurseTimeViewHolder> {
        @Override
        public NurseTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NurseTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tznursetime, parent, false));
        }

        @Override
        public void onBindViewHolder(NurseTimeViewHolder holder, final int position) {
            String hour = hours.get(position);
            // A row counts as night when its hour is at or after nightStartHour. With 21, the rows
            // 21:00, 22:00 and 23:00 get extraPayStr after two spaces.
            boolean night = Integer.parseInt(hour.substring(0, 2)) >= nightStartHour;
            holder.itemTznursetimeTv.setText(night ? hour + "  " + extraPayStr : hour);
            holder.itemTznursetimeTv.setSelected(position == selectedHour);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. The full refresh rebinds every row, so
                    // only the new pick shows as selected.
                    selectedHour = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return hours.size();
        }

        class NurseTimeViewHolder extends RecyclerView.ViewHolder {
            TextView itemTznursetimeTv;

            NurseTimeViewHolder(View itemView) {
                super(itemView);
                // itemTznursetimeTv is read in onBindViewHolder, so it must be set by this call.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
