/*
 * Wraps the inflated home-screen layout, whose root is a DrawerLayout, and exposes its child views
 * as fields. inflate builds the view tree with no parent and passes it to the private constructor,
 * which looks up each field once. getRoot then returns that same root.
 */
package alyaanah.video_converter.mutevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import alyaanah.video_converter.mutevideo.R;

/** View binding of res/layout/activity_home_screen.xml, written as the generator would. */
public final class ActivityHomeScreenBinding implements ViewBinding {
  private final DrawerLayout rootView;
  public final FrameLayout adContainer;
  public final DrawerLayout drawerLayout;
  public final Button editButton;
  public final NavigationView navigationView;
  public final Button purchaseButton;
  public final Button secondaryButton;

  private ActivityHomeScreenBinding(DrawerLayout rootView) {
    this.rootView = rootView;
    // Each lookup runs once, here. An id missing from the layout leaves its field null rather than
    // failing.
    this.adContainer = rootView.findViewById(R.id.adContainer);
    // The root itself is the drawer, so drawerLayout and getRoot refer to the same view.
    this.drawerLayout = rootView;
    this.editButton = rootView.findViewById(R.id.editButton);
    this.navigationView = rootView.findViewById(R.id.navigationView);
    this.purchaseButton = rootView.findViewById(R.id.purchaseButton);
    this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root comes back unattached. If
    // that root is not a DrawerLayout, the cast below throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_home_screen, null, false);
    return new ActivityHomeScreenBinding((DrawerLayout) root);
  }
}
