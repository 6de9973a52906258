/*
 * Shows a fixed list of option labels in a RecyclerView. Each row is bound to the label at its
 * position, and a tap passes the holder and its current adapter position to the listener. The list
 * is kept as given and not copied, so a caller that changes it must notify the adapter.
 */
package app.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;

import java.util.List;

/** The rows of a long-press popup menu; a chosen row is reported with its position. */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> options;
    private final OnPopupItemClickListener listener;

    public interface OnPopupItemClickListener {
        void onItemClick(OptionViewHolder holder, int adapterPosition);
    }

    public OptionsAdapter(Context context, List<String> options, OnPopupItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OptionViewHolder(inflater.inflate(R.layout.item_popup_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.optionText.setText(options.get(position));
        // The position is read at click time, not captured at bind time, so it stays right after
        // items move; it is RecyclerView.NO_POSITION (-1) if the row has been removed but is still
        // on screen.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView optionText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.text_option);
        }
    }
}
