/*
 * Loads the connection's reminders off the main thread and sorts them by time into five lists for
 * a multi-section adapter. group holds the time arithmetic and is static and parameterised on now,
 * so it has no dependence on the activity. onReminderChanged is both the first load and the
 * adapter's callback, so every change rebuilds the whole list.
 */
package com.purpleplayer.iptv.android.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.models.BaseFakeModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.database.AppDatabase;
import app.request.BackgroundTask;
import app.vod.adapter.RecordingMultiAdapter;

/**
 * The reminders of the connection in the "connectionInfoModel" extra, in five groups: currently
 * running, today, tomorrow, future, and reminded and ended.
 */
public class ReminderActivity extends Activity implements RecordingMultiAdapter.ReminderChangeListener {
    /**
     * Read from the intent in onCreate; the database query needs it to be non-null.
     */
    private ConnectionInfoModel connectionInfoModel;
    private RecyclerView groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        groups = findViewById(R.id.recycler_reminders);
        groups.setLayoutManager(new LinearLayoutManager(this));
        // The first load uses the same path as later changes, so the list is built in one place.
        onReminderChanged();
    }

    /** Reads the reminders again and rebuilds the groups. */
    @Override
    public void onReminderChanged() {
        new BackgroundTask<Void, List<LiveChannelModelforsc>>() {
            @Override
            public List<LiveChannelModelforsc> doInBackground(Void... voids) {
                // Runs on the background thread; the result is handed to onPostExecute.
                return AppDatabase.getInstance(ReminderActivity.this).getReminders(connectionInfoModel.getId());
            }

            @Override
            public void onPostExecute(List<LiveChannelModelforsc> reminders) {
                // The current time is taken when the results arrive, so a reminder is grouped by
                // the moment it is shown, not the moment it was read.
                List<List<LiveChannelModelforsc>> byGroup = group(reminders, System.currentTimeMillis());
                ArrayList<BaseFakeModel> rows = new ArrayList<>();
                // Five section rows with view types 99 through 103, one per group.
                for (int viewType = 99; viewType <= 103; viewType++) {
                    rows.add(new BaseFakeModel(viewType));
                }
                // The groups are passed in the order ended, future, today, tomorrow, running;
                // changing this order changes which list each adapter parameter receives.
                groups.setAdapter(new RecordingMultiAdapter(connectionInfoModel, rows, byGroup.get(4), byGroup.get(3),
                        byGroup.get(1), byGroup.get(2), byGroup.get(0), ReminderActivity.this, ReminderActivity.this));
            }
        }.execute();
    }

    /**
     * Splits reminders by their start and end times against now into currently running, today,
     * tomorrow, future, and ended, in that order.
     */
    public static List<List<LiveChannelModelforsc>> group(List<LiveChannelModelforsc> reminders, long now) {
        // Truncates now to local midnight using the default time zone, then steps forward whole
        // days.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Calendar.add moves by calendar days, so the boundary stays at local midnight even across
        // a daylight-saving change, where adding a fixed 24 hours would not.
        day.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrow = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long afterTomorrow = day.getTimeInMillis();
        List<List<LiveChannelModelforsc>> groups = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            groups.add(new ArrayList<>());
        }
        for (LiveChannelModelforsc reminder : reminders) {
            int group;
            // Tests run from most to least urgent. Example: now is 10:00 on day D, so tomorrow is
            // D+1 00:00. A reminder from 09:00 to 09:30 is group 4, from 09:00 to 11:00 is group
            // 0, and one starting at 23:00 on D is group 1. A reminder ending exactly at now
            // counts as ended.
            if (reminder.getEnd_time() <= now) {
                group = 4;
            } else if (reminder.getStart_time() <= now) {
                group = 0;
            } else if (reminder.getStart_time() < tomorrow) {
                group = 1;
            } else if (reminder.getStart_time() < afterTomorrow) {
                group = 2;
            } else {
                group = 3;
            }
            groups.get(group).add(reminder);
        }
        return groups;
    }
}
