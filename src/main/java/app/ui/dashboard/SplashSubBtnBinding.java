/*
 * Binds a small layout whose LinearLayout root holds a FrameLayout, an ImageView and a TextView,
 * exposed as final fields. Either inflate overload inflates the layout, attaches it to the parent
 * by hand if asked, and calls bind. bind looks up the three ids in order and stops at the first
 * one absent, throwing a NullPointerException with its resource name. getRoot returns the
 * LinearLayout, so bind requires the root to be of that type.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;

public final class SplashSubBtnBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind casts to that type; passing a view of any other
   * class throws ClassCastException once all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final FrameLayout imageParentFrame;
  
  @NonNull
  public final ImageView dashboardImage;
  
  @NonNull
  public final TextView mastermindText;
  
  private SplashSubBtnBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageParentFrame,
      @NonNull ImageView dashboardImage, @NonNull TextView mastermindText) {
    this.rootView = rootView;
    this.imageParentFrame = imageParentFrame;
    this.dashboardImage = dashboardImage;
    this.mastermindText = mastermindText;
  }
  
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SplashSubBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SplashSubBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash_sub_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SplashSubBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters for the report: if frame_image_parent and image_dashboard are both absent,
      // only frame_image_parent is named.
      id = R.id.frame_image_parent;
      FrameLayout imageParentFrame = rootView.findViewById(id);
      if (imageParentFrame == null) {
        break missingId;
      }
      id = R.id.image_dashboard;
      ImageView dashboardImage = rootView.findViewById(id);
      if (dashboardImage == null) {
        break missingId;
      }
      id = R.id.text_dashboard_mastermind;
      TextView mastermindText = rootView.findViewById(id);
      if (mastermindText == null) {
        break missingId;
      }
      // Reached only after all three lookups return non-null views.
      return new SplashSubBtnBinding((LinearLayout) rootView, imageParentFrame, dashboardImage,
          mastermindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
