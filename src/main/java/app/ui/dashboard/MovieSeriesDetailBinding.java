/*
 * Wraps the detail layout, whose FrameLayout root must hold one FrameLayout child,
 * fragmentContainer. Both inflate overloads inflate the layout and pass the root to bind, which
 * checks for that child and throws a NullPointerException naming its id when it is absent.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;

public final class MovieSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout fragmentContainer;
  
  private MovieSeriesDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
  
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static MovieSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static MovieSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_movie_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static MovieSeriesDetailBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block and the id is used directly; the
    // lookup also matches rootView itself if the root carries this id.
    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup has
    // passed.
    return new MovieSeriesDetailBinding((FrameLayout) rootView, fragmentContainer);
  }
}
