/*
 * Binds a stream-format settings layout: a FrameLayout root with a FrameLayout, a LinearLayout, a
 * RecyclerView and three TextViews, held as final fields. Both inflate overloads run the inflated
 * root through bind. bind looks up the six ids in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id absent. Callers then reach the views through
 * the fields and the root through getRoot.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;

public final class StreamFormatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout playerSelectionFrame;
  
  @NonNull
  public final LinearLayout listFormatLayout;
  
  /**
   * Typed as the AndroidX RecyclerView; the view under recycler_sf must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView formatRecycler;
  
  @NonNull
  public final TextView backText;
  
  @NonNull
  public final TextView resetText;
  
  @NonNull
  public final TextView noFormatText;
  
  private StreamFormatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerSelectionFrame,
      @NonNull LinearLayout listFormatLayout, @NonNull RecyclerView formatRecycler, @NonNull TextView backText,
      @NonNull TextView resetText, @NonNull TextView noFormatText) {
    this.rootView = rootView;
    this.playerSelectionFrame = playerSelectionFrame;
    this.listFormatLayout = listFormatLayout;
    this.formatRecycler = formatRecycler;
    this.backText = backText;
    this.resetText = resetText;
    this.noFormatText = noFormatText;
  }
  
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static StreamFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static StreamFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root rather than parent, while
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_settings_stream_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static StreamFormatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.frame_player_selection;
      FrameLayout playerSelectionFrame = rootView.findViewById(id);
      if (playerSelectionFrame == null) {
        break missingId;
      }
      id = R.id.ll_list_format;
      LinearLayout listFormatLayout = rootView.findViewById(id);
      if (listFormatLayout == null) {
        break missingId;
      }
      // Lookups run in declaration order, so when several ids are missing the message names the
      // earliest, for example recycler_sf before tv_btn_back.
      id = R.id.recycler_sf;
      RecyclerView formatRecycler = rootView.findViewById(id);
      if (formatRecycler == null) {
        break missingId;
      }
      id = R.id.tv_btn_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }
      id = R.id.tv_btn_reset;
      TextView resetText = rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }
      id = R.id.tv_no_format;
      TextView noFormatText = rootView.findViewById(id);
      if (noFormatText == null) {
        break missingId;
      }
      return new StreamFormatBinding((FrameLayout) rootView, playerSelectionFrame, listFormatLayout,
          formatRecycler, backText, resetText, noFormatText);
    }
    // Reached only via a break, with id holding the first missing view's id; the message is the
    // fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
