// Stand-in written for this project: the androidx ViewBinding interface is not served by any
// registry here, so this declares the one method the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
  /** The root view of the layout this binding was made from. */
  @NonNull
  View getRoot();
}
