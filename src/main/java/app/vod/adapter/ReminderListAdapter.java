/*
 * Lists reminders with the programme title, the channel and a time range. The adapter keeps the
 * caller's list and context and reads them at bind time. A tap and a long press each pass the
 * holder and its current position to the listener, which decides what play and menu mean.
 */
package app.vod.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;

import java.util.List;

/** The reminders of one group: a click asks to play the row, a long press opens its menu. */
public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.ReminderViewHolder> {
    private final Context context;
    private final List<LiveChannelModelforsc> reminders;
    private final OnReminderActionListener listener;

    public interface OnReminderActionListener {
        void onPlay(RecyclerView.ViewHolder holder, int position);

        void onMenu(RecyclerView.ViewHolder holder, int position);
    }

    public ReminderListAdapter(Context context, List<LiveChannelModelforsc> reminders, OnReminderActionListener listener) {
        this.context = context;
        this.reminders = reminders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the stored context rather than the parent's.
        return new ReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderViewHolder holder, int position) {
        LiveChannelModelforsc reminder = reminders.get(position);
        holder.titleText.setText(reminder.getProgramme_title());
        holder.channelText.setText(reminder.getName());
        // start_time and end_time are read as epoch milliseconds. The end shows only its time, so
        // a programme that runs past midnight shows, for example, "23:30 - 00:30" with the day of
        // the start alone.
        holder.timeText.setText(DateFormat.format("dd MMM HH:mm", reminder.getStart_time()) + " - " + DateFormat.format("HH:mm", reminder.getEnd_time()));
        // Positions are read when the click happens, so they follow moves, and they are -1 for a
        // row already removed.
        holder.itemView.setOnClickListener(v -> listener.onPlay(holder, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onMenu(holder, holder.getAdapterPosition());
            // Returning true consumes the long press, so the tap action does not fire as well.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView channelText;
        public final TextView timeText;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_title);
            channelText = itemView.findViewById(R.id.text_channel);
            timeText = itemView.findViewById(R.id.text_time);
        }
    }
}
