/*
 * Inflates each generated view binding of the dashboard screens through an activity's inflater and
 * checks, by reflection, that every public instance field holds a view inside that binding's own
 * layout.
 */
package app.ui.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  @Test
  public void eachBindingInflatesItsLayoutWithAllItsViews() throws Exception {
    // The inflater comes from a set-up activity, so inflation runs with an activity context rather
    // than the bare application.
    LayoutInflater inflater = Robolectric.setupActivity(Activity.class).getLayoutInflater();
    ViewBinding[] bindings = {
        DashboardBinding.inflate(inflater), DashboardNineBinding.inflate(inflater),
        FragmentFourteenDashboardBinding.inflate(inflater), SixteenDashboardBinding.inflate(inflater),
        MovieSeriesDetailBinding.inflate(inflater), SplashSubBtnBinding.inflate(inflater),
        StreamFormatBinding.inflate(inflater)};
    for (ViewBinding binding : bindings) {
      // getFields returns only public fields, inherited ones included; static fields are not views
      // of one layout, so they are passed over.
      for (Field field : binding.getClass().getFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          // Every public instance field must be a View, or this cast fails the test with a
          // ClassCastException.
          View view = (View) field.get(binding);
          assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), view);
          // getRootView climbs to the topmost parent, so a detached view or one from another tree
          // fails here, while a view from an included layout still passes.
          assertSame(binding.getRoot(), view.getRootView());
        }
      }
    }
  }
}
