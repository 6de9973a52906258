/*
 * Shows a vertical list of reminder groups, each row a card holding one group (currently running,
 * today, tomorrow, future or ended) with its own inner list of reminders. The outer adapter takes
 * an item list whose view types pick the group for each row, plus the five reminder lists. It
 * builds one ReminderItemView per view holder and fills that view completely when it is
 * constructed, reading the enclosing adapter's lists. Each reminder row opens a popup menu whose
 * delete option asks for confirmation, removes the entry from the list, deletes its database row
 * off the main thread, cancels its alarm and notifies the ReminderChangeListener. Only reminders
 * in the currently running group start playback.
 */
package app.vod.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.BackgroundTask;
import app.database.AppDatabase;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.activities.RemainderTVActivity;
import com.purpleplayer.iptv.android.models.BaseFakeModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;
import com.purpleplayer.iptv.android.models.ViewWrapper;
import com.purpleplayer.iptv.android.services.MyIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are driven by items: getItemCount is its size and getItemViewType reads each element's view
 * type, so the order of items is the order of the group cards.
 */
public class RecordingMultiAdapter extends RecyclerView.Adapter {
    public ConnectionInfoModel connectionInfo;
    /**
     * The reminder lists are stored exactly as given, not copied, so deletions made through a
     * popup menu remove entries from the caller's own list objects.
     */
    public List<LiveChannelModelforsc> endedList;
    public List<LiveChannelModelforsc> futureList;
    public List<LiveChannelModelforsc> todayList;
    public List<LiveChannelModelforsc> tomorrowList;
    public Context context;
    public int screenHeight;
    public int screenWidth;
    /**
     * Must be non-null, since getItemCount and getItemViewType call into it without a check.
     */
    private ArrayList<BaseFakeModel> items;
    private List<LiveChannelModelforsc> currentList;
    private static final String TAG = "RecordingMultiAdapter";

    /**
     * The context must be an Activity, because the window manager is reached through a cast; any
     * other Context throws ClassCastException here.
     */
    public RecordingMultiAdapter(ConnectionInfoModel connectionInfo, ArrayList<BaseFakeModel> arraylist, List<LiveChannelModelforsc> endedList, List<LiveChannelModelforsc> futureList, List<LiveChannelModelforsc> todayList, List<LiveChannelModelforsc> tomorrowList, List<LiveChannelModelforsc> currentList, Context context, ReminderChangeListener listener) {
        this.connectionInfo = connectionInfo;

        this.items = arraylist;

        this.endedList = endedList;
        this.futureList = futureList;
        this.todayList = todayList;
        this.tomorrowList = tomorrowList;
        this.currentList = currentList;
        this.context = context;
        this.listener = listener;

        // The display is measured once, in pixels, at construction; a later rotation or resize
        // does not update screenHeight or screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        System.out.println("window height" + screenHeight);
        this.screenWidth = displayMetrics.widthPixels;
    }

    public int defaultSize = 150;
    /**
     * May be null, in which case deletions notify no one.
     */
    public ReminderChangeListener listener;

    /**
     * Lets the owner react after a reminder has been deleted through a popup menu.
     */
    public interface ReminderChangeListener {
        void onReminderChanged();
    }

/**
 * A non-static inner class, so it reads the enclosing adapter's lists and context directly; the
 * outerAdapter constructor parameter is not read. Its content is fixed once construction ends.
 */
public class ReminderItemView extends FrameLayout {
    /**
     * Assigned only when the group has entries; the menu listeners read this field at click time,
     * by which point it has already been set.
     */
    private ReminderListAdapter adapter;
    public LinearLayout contentLayout;
    public VerticalGridView gridView;
    /**
     * Holds the adapter position of the grid row that last gained selection.
     */
    private int selectedPosition;
    public TextView  countText, emptyText, titleText;
    /**
     * Only one popup per view is kept; opening a new one dismisses the previous one first.
     */
    private PopupWindow popupWindow;

    // Each view type shows one reminder group: current, today, tomorrow, future or ended.
    public ReminderItemView(RecordingMultiAdapter outerAdapter, @NonNull Context context, int viewType) {
        super(context);
        // Codes 99 to 103 select the current, today, tomorrow, future and ended groups; any other
        // code returns with no layout inflated, leaving this FrameLayout empty.
        switch (viewType) {
            case 99:
                FrameLayout.inflate(context, R.layout.layoutrecording, this);
                contentLayout = findViewById(R.id.rcldashvoardvideos);
                titleText = findViewById(R.id.txtfreelable);
                countText = findViewById(R.id.txthowmuch);
                gridView = findViewById(R.id.recyclerView);
                emptyText = findViewById(R.id.text_no_data);

                // The count is set from the list size whatever its length, so an empty current
                // list shows "0 Reminders" beside the empty message.
                countText.setText(getCurrentList(RecordingMultiAdapter.this).size()+" Reminders");
                titleText.setText("Currently Running Reminder");

                if (getCurrentList(RecordingMultiAdapter.this) == null || getCurrentList(RecordingMultiAdapter.this).isEmpty()) {
                    emptyText.setVisibility(VISIBLE);
                    emptyText.setText("No Reminder found for Current");
                    gridView.setVisibility(GONE);

                } else {
                    emptyText.setVisibility(GONE);
                    gridView.setVisibility(VISIBLE);
                    // Only this group wires onPlay to playChannel; the other four groups give
                    // onPlay an empty body, so play there does nothing.
                    adapter = new ReminderListAdapter(RecordingMultiAdapter.this.context, getCurrentList(RecordingMultiAdapter.this), new ReminderListAdapter.OnReminderActionListener() {
                        @Override
                        public void onPlay(RecyclerView.ViewHolder holder, int position) {
                            playChannel(getCurrentList(RecordingMultiAdapter.this), holder, position);
                        }

                        @Override
                        public void onMenu(RecyclerView.ViewHolder holder, int position) {
                            View anchor = holder.itemView;

                            if (anchor != null) {
                                showPopupMenu(anchor, getCurrentList(RecordingMultiAdapter.this), position, adapter);
                            }
                        }
                    });
                    // Tracks focus movement, e.g. moving from the first reminder to the second
                    // sets selectedPosition to 1.
                    gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            selectedPosition = position;
                        }
                    });
                    // A LinearLayoutManager replaces the grid's own layout, so reminders stack in
                    // a single vertical column.
                    gridView.setLayoutManager(new LinearLayoutManager(RecordingMultiAdapter.this.context));
                    gridView.setAdapter(adapter);
                }
                // Returning here ends construction; nothing after the switch runs for this group.
                return;
            case 100:
                FrameLayout.inflate(context, R.layout.layoutrecording, this);
                contentLayout = findViewById(R.id.rcldashvoardvideos);
                titleText = findViewById(R.id.txtfreelable);
                countText = findViewById(R.id.txthowmuch);
                gridView = findViewById(R.id.recyclerView);
                emptyText = findViewById(R.id.text_no_data);

                // Built the same way as the current group, but from todayList and with no playback
                // action.
                countText.setText(todayList.size()+" Reminders");
                titleText.setText("Today");

                if (todayList == null || todayList.isEmpty()) {
                    emptyText.setVisibility(VISIBLE);
                    emptyText.setText("No Reminder found for Today");
                    gridView.setVisibility(GONE);

                } else {
                    emptyText.setVisibility(GONE);
                    gridView.setVisibility(VISIBLE);
                    adapter = new ReminderListAdapter(RecordingMultiAdapter.this.context, todayList, new ReminderListAdapter.OnReminderActionListener() {
                        @Override
                        public void onPlay(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onMenu(RecyclerView.ViewHolder holder, int position) {
                            View anchor = holder.itemView;

                            if (anchor != null) {
                                showPopupMenu(anchor, todayList, position, adapter);
                            }
                        }
                    });
                    gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            selectedPosition = position;
                        }
                    });
                    gridView.setLayoutManager(new LinearLayoutManager(RecordingMultiAdapter.this.context));
                    gridView.setAdapter(adapter);

                }


                return;


            case 101:
                FrameLayout.inflate(context, R.layout.layoutrecording, this);

                titleText = findViewById(R.id.txtfreelable);
                countText = findViewById(R.id.txthowmuch);
                // The tomorrow card follows the same pattern, with the count text set before the
                // title.
                countText.setText(tomorrowList.size()+" Reminders");
                gridView = findViewById(R.id.recyclerView);
                titleText.setText("Tomorrow");
                emptyText = findViewById(R.id.text_no_data);
                if (tomorrowList == null || tomorrowList.isEmpty()) {
                    emptyText.setVisibility(VISIBLE);
                    gridView.setVisibility(GONE);
                    emptyText.setText("No Reminder found for Tomorrow");

                } else {
                    emptyText.setVisibility(GONE);
                    gridView.setVisibility(VISIBLE);
                    adapter = new ReminderListAdapter(RecordingMultiAdapter.this.context, tomorrowList, new ReminderListAdapter.OnReminderActionListener() {
                        @Override
                        public void onPlay(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onMenu(RecyclerView.ViewHolder holder, int position) {
                            View anchor = holder.itemView;

                            if (anchor != null) {
                                showPopupMenu(anchor, tomorrowList, position, adapter);
                            }
                        }
                    });
                    gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            selectedPosition = position;
                        }
                    });
                    gridView.setLayoutManager(new LinearLayoutManager(RecordingMultiAdapter.this.context));
                    gridView.setAdapter(adapter);



                }
                return;

            case 102:
                FrameLayout.inflate(context, R.layout.layoutrecording, this);
                titleText = findViewById(R.id.txtfreelable);
                countText = findViewById(R.id.txthowmuch);

                gridView = findViewById(R.id.recyclerView);

                emptyText = findViewById(R.id.text_no_data);

                // Unlike the other groups, an empty future list hides the grid, title and count
                // and sets no message, so emptyText keeps whatever visibility and text the layout
                // gives it.
                if (futureList == null || futureList.isEmpty()) {
                    gridView.setVisibility(GONE);
                    titleText.setVisibility(GONE);
                    countText.setVisibility(GONE);
                } else {
                    countText.setText(futureList.size()+" Reminders");
                    titleText.setText("Future");
                    // The grid's visibility is not set in this branch, so it keeps the visibility
                    // the layout gives it.
                    emptyText.setVisibility(GONE);
                    adapter = new ReminderListAdapter(RecordingMultiAdapter.this.context, futureList, new ReminderListAdapter.OnReminderActionListener() {
                        @Override
                        public void onPlay(RecyclerView.ViewHolder holder, int position) {

                        }

                        @Override
                        public void onMenu(RecyclerView.ViewHolder holder, int position) {
                            View anchor = holder.itemView;

                            if (anchor != null) {
                                showPopupMenu(anchor, futureList, position, adapter);
                            }
                        }
                    });
                    gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            selectedPosition = position;
                        }
                    });
                    gridView.setLayoutManager(new LinearLayoutManager(RecordingMultiAdapter.this.context));
                    gridView.setAdapter(adapter);

                }


                return;

            case 103:
                FrameLayout.inflate(context, R.layout.layoutrecording, this);
                titleText = findViewById(R.id.txtfreelable);
                countText = findViewById(R.id.txthowmuch);
                // For the ended group the count again comes straight from the list size, so an
                // empty list reads "0 Reminders".
                countText.setText(endedList.size()+" Reminders");
                gridView = findViewById(R.id.recyclerView);
                titleText.setText("Reminded and Ended");
                emptyText = findViewById(R.id.text_no_data);
                if (endedList == null || endedList.isEmpty()) {
                    emptyText.setVisibility(VISIBLE);
                    emptyText.setText("No Reminder Found");
                    gridView.setVisibility(GONE);

                } else {
                    emptyText.setVisibility(GONE);
                    gridView.setVisibility(VISIBLE);
                    adapter = new ReminderListAdapter(RecordingMultiAdapter.this.context, endedList, new ReminderListAdapter.OnReminderActionListener() {
                        @Override
                        public void onPlay(RecyclerView.ViewHolder holder, int position) {

                        }

                        @Override
                        public void onMenu(RecyclerView.ViewHolder holder, int position) {
                            View anchor = holder.itemView;

                            if (anchor != null) {
                                showPopupMenu(anchor, endedList, position, adapter);
                            }
                        }
                    });
                    gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            selectedPosition = position;
                        }
                    });
                    gridView.setLayoutManager(new LinearLayoutManager(RecordingMultiAdapter.this.context));
                    gridView.setAdapter(adapter);


                }

                // Has the same effect as return, since nothing follows the switch.
                break;

            default:
                return;
        }

    }

    /**
     * Runs only after the user confirms the dialog; the list, index and adapter come from
     * showPopupMenu and must still describe the same row when confirmation arrives.
     */
    private void confirmDelete(String modelName, List<LiveChannelModelforsc> list, int index, ReminderListAdapter adapter) {
        ConfirmDialogs.showConfirm(context,
                modelName,

                new DialogListeners.DialogConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Perform various cleanup operations.
                        LiveChannelModelforsc reminder = list.get(index);


                        // The reminder was taken before removal because remove shifts later
                        // entries down; e.g. deleting index 1 of [A, B, C] keeps B for cancelling,
                        // and the list becomes [A, C]. Removal happens only when an adapter was
                        // passed, and notifyDataSetChanged redraws every row.
                        if (adapter != null) {
                            // delete from list and notify data set changed.
                            list.remove(index);
                            adapter.notifyDataSetChanged();
                        }
                        // Cancelling runs whether or not the list entry was removed above.
                        cancelReminder(reminder);
                        // The listener is called right after the background delete is started, so
                        // the database row may still exist when it runs.
                        RecordingMultiAdapter.ReminderChangeListener listener = RecordingMultiAdapter.this.listener;
                        if (listener != null) {
                            listener.onReminderChanged();
                        }
                        if (list.size() == 0) {

                        } else {

                        }

                    }

                }
        );
    }

    /**
     * Opens RemainderTVActivity in full-screen live mode on the chosen reminder's channel, passing
     * the connection info and the group name "all"; the holder is not read. The index must be
     * valid for the list, or get throws.
     */
    private void playChannel(List<LiveChannelModelforsc> array, RecyclerView.ViewHolder holder, int index) {
        LiveChannelModelforsc liveChannelModel = array.get(index);

        Intent i = new Intent(context, RemainderTVActivity.class);
        i.putExtra("connectionInfoModel", RecordingMultiAdapter.this.connectionInfo);
        i.putExtra("currentlySelectedGroupName", "all");
        i.putExtra("media_type", "live_fullscreen");
        i.putExtra("currentPlayingChannel", liveChannelModel);
        context.startActivity(i);

    }

    /**
     * Builds a focusable popup holding a two-entry options list (delete, close) beside the tapped
     * reminder row.
     */
    private void showPopupMenu(View anchor, List<LiveChannelModelforsc> list, int position, ReminderListAdapter adapter) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the popup's size comes from the width and WRAP_CONTENT
        // height passed to PopupWindow below.
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);

        // Set up layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Create popup window
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );


        // Create menu options
        List<String> menuOptions = new ArrayList<>();
        // Options are plain strings and the click handler tells them apart by comparing against
        // the delete label, so the two labels must differ.
        menuOptions.add(context.getString(R.string.str_delete));

        menuOptions.add(context.getString(R.string.popup_close));

        OptionsAdapter menuAdapter = new OptionsAdapter(context, menuOptions, new OptionsAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(OptionsAdapter.OptionViewHolder holder, int adapterPosition) {
                String selectedOption = menuOptions.get(adapterPosition);

                // Any option other than delete, here close, only dismisses the popup.
                if (selectedOption.equals(context.getString(R.string.str_delete))) {
                    confirmDelete("",list, position, adapter);

                }
                // The popup is dismissed for every option, after the confirm dialog has been
                // requested.
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(menuAdapter);

        // Show the popup
        if (popupWindow != null && anchor != null) {
            // showAsDropDown places the popup below the anchor's bottom edge, and the offsets
            // shift it; e.g. a 400x100 row puts its left edge 200px in from the row's left and its
            // top level with the row's top.
            popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight());
        }
    }



    /**
     * Deletes the reminder's database row off the main thread, then on the main thread cancels its
     * alarm and shows a toast. Null input does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private void cancelReminder(LiveChannelModelforsc pendingRemainderModel) {
        if (pendingRemainderModel != null) {
            new BackgroundTask<Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    // The row is found by uid, the same value used below as the alarm's request
                    // code.
                    AppDatabase.getInstance(context).deleteByUid(pendingRemainderModel.getUid());
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // onPostExecute runs on the main thread, so the toast and the system calls
                    // happen there.
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // AlarmManager.cancel matches PendingIntents by request code and intent
                    // equality (component, action, data, type, categories) while ignoring extras,
                    // so this intent must equal the one used when the alarm was set.
                    Intent intent = new Intent(context, MyIntentService.class);
                    PendingIntent broadcast = null;
                    // From Android 12 (S) a PendingIntent must state FLAG_MUTABLE or
                    // FLAG_IMMUTABLE, or creation throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Log.e(TAG, "newNotification if....: ");
                        // The uid is narrowed to int for the request code, e.g. uid 42 gives
                        // request code 42; it must match the code used when scheduling.
                        broadcast = PendingIntent.getBroadcast(context, (int) pendingRemainderModel.getUid(), intent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        broadcast = PendingIntent.getBroadcast(context, (int) pendingRemainderModel.getUid(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if (broadcast != null) {
                        alarmManager.cancel(broadcast);
                    }
                    // The toast shows once the cancel call is made, without checking whether an
                    // alarm existed.
                    Toast.makeText(context, "Reminder Removed Successfully", Toast.LENGTH_SHORT).show();
                }
            }.execute();
        }
    }


}

/**
 * One row per element of items.
 */
@Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: " + items.size());
        return this.items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // View types come from each model in items; onCreateViewHolder passes them to
        // ReminderItemView, where 99 to 103 pick a group.
        Log.e(TAG, "getItemViewType:qqq " + items.get(position).getViewType());
        Log.e(TAG, "getItemViewType:aaa " + position);
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // The cast holds because onCreateViewHolder always wraps a ReminderItemView.
        final ReminderItemView settingItemView = (ReminderItemView) holder.itemView;
        Log.e(TAG, "onBindViewHolder: listPosition" + listPosition);
        int itemViewType = holder.getItemViewType();
            // All content is set when the view is constructed; binding reads the view type but
            // updates nothing.
            if (itemViewType != 333) {
            holder.getItemViewType();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a fresh ReminderItemView built for its view type, wrapped by
        // ViewWrapper as the holder's item view.
        return new ViewWrapper<>(new RecordingMultiAdapter.ReminderItemView(this, this.context, viewType));
    }

    /**
     * Returns the stored currentList reference itself, or null if the constructor was given null.
     */
    public static List<LiveChannelModelforsc> getCurrentList(RecordingMultiAdapter adapter){
        return adapter.currentList;
}
}
