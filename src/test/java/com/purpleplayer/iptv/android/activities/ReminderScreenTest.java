/*
 * Tests the reminder screen: the grouping of reminders into five time groups, deleting one
 * together with its alarm after a confirmation dialog, and playing the channel of a running
 * reminder. Rows are written straight into the reminders table, then the screen is opened through
 * ScreenTest and driven by clicks, menu choices and the dialog button. Results are read from the
 * database, the shadow alarm manager, the latest toast and the views of the player activity.
 */
package com.purpleplayer.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.google.gson.Gson;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;
import com.purpleplayer.iptv.android.services.MyIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ScreenTest;
import app.database.AppDatabase;

public class ReminderScreenTest extends ScreenTest {
    /**
     * One minute in milliseconds, the unit of the reminder start and end times.
     */
    private static final long MINUTE = 60_000;
    private final Context context = RuntimeEnvironment.getApplication();

    private void insert(long uid, String channel, long start, long end) {
        // Values follow the reminders table's column order; only uid, channel, start and end vary,
        // and '5005' is the live stream id the playing test expects in the URL.
        AppDatabase.getInstance(context).getWritableDatabase().execSQL("INSERT INTO reminders VALUES (?, 1, '5005', ?, 'Evening news', ?, ?)",
                new Object[]{uid, channel, start, end});
    }

    private ReminderActivity open() {
        return open(ReminderActivity.class, null);
    }

    /** The reminders of the group row at position (0 current ... 4 ended). */
    private static RecyclerView group(ReminderActivity activity, int position) {
        // Each row of the outer list holds its own inner RecyclerView of reminders.
        return ((RecyclerView) activity.findViewById(R.id.recycler_reminders)).getChildAt(position).findViewById(R.id.recyclerView);
    }

    @Test
    public void remindersAreGroupedByTheirStartAndEndTimes() {
        Calendar noon = Calendar.getInstance();
        // A fixed noon keeps the groups stable: +6 h is 18:00 the same day, +13 h is 01:00 the
        // next day, +40 h is 04:00 two days on, the running one began 10 minutes ago, and the
        // ended one stops exactly at now.
        noon.set(2026, Calendar.DECEMBER, 15, 12, 0, 0);
        long now = noon.getTimeInMillis();
        List<LiveChannelModelforsc> reminders = new ArrayList<>();
        String[] names = {"running", "today", "tomorrow", "future", "ended"};
        long[][] times = {{now - 10 * MINUTE, now + 50 * MINUTE}, {now + 6 * 60 * MINUTE, now + 7 * 60 * MINUTE},
                {now + 13 * 60 * MINUTE, now + 14 * 60 * MINUTE}, {now + 40 * 60 * MINUTE, now + 41 * 60 * MINUTE},
                {now - 60 * MINUTE, now}};
        for (int i = 0; i < names.length; i++) {
            // Building from JSON sets only name, start_time and end_time on each reminder.
            reminders.add(new Gson().fromJson("{\"name\":\"" + names[i] + "\",\"start_time\":" + times[i][0] + ",\"end_time\":" + times[i][1] + "}",
                    LiveChannelModelforsc.class));
        }

        // group takes now as an argument, so the result does not depend on the clock; index i must
        // hold exactly the i-th reminder.
        List<List<LiveChannelModelforsc>> groups = ReminderActivity.group(reminders, now);
        for (int i = 0; i < names.length; i++) {
            assertEquals(1, groups.get(i).size());
            assertEquals(names[i], groups.get(i).get(0).getName());
        }
    }

    @Test
    public void deletingAfterConfirmationRemovesTheReminderAndCancelsItsAlarm() {
        long now = System.currentTimeMillis();
        // The reminder ended an hour ago, so it belongs to the last group, at position 4.
        insert(7, "News 24", now - 120 * MINUTE, now - 60 * MINUTE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm uses request code 7, the reminder's uid, so the scheduled list can only end up
        // empty if deleting reminder 7 cancels a PendingIntent equal to this one.
        alarms.set(AlarmManager.RTC_WAKEUP, now + 60 * MINUTE,
                PendingIntent.getBroadcast(context, 7, new Intent(context, MyIntentService.class), PendingIntent.FLAG_MUTABLE));
        ReminderActivity activity = open();

        group(activity, 4).getChildAt(0).performLongClick();
        idle();
        choose("Delete");
        // The delete takes effect only once the dialog's positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Layout runs again so that the group rows read below show the state after the deletion.
        layOut(activity.getWindow().getDecorView());

        assertTrue(AppDatabase.getInstance(context).getReminders(1).isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals("Reminder Removed Successfully", ShadowToast.getTextOfLatestToast());
        View ended = ((RecyclerView) activity.findViewById(R.id.recycler_reminders)).getChildAt(4);
        assertEquals("0 Reminders", ((TextView) ended.findViewById(R.id.txthowmuch)).getText().toString());
    }

    @Test
    public void choosingACurrentlyRunningReminderPlaysItsChannel() {
        long now = System.currentTimeMillis();
        insert(8, "News 24", now - 10 * MINUTE, now + 50 * MINUTE);
        ReminderActivity activity = open();

        // Robolectric does not start the next activity on its own, so the player is built by hand
        // from the queued intent.
        group(activity, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        RemainderTVActivity player = Robolectric.buildActivity(RemainderTVActivity.class, intent).setup().get();

        assertEquals("News 24", ((TextView) player.findViewById(R.id.text_title)).getText().toString());
        // The video URI joins the domain, the live path and stream 5005 from the inserted row,
        // with a .ts ending.
        assertEquals(connection.getDomain_url() + "/live/demo/demo/5005.ts", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
