/*
 * Docks the owning DockBar's features when the feature-bar button is clicked, the same as the
 * bar's listener.
 */
package app.quickbar;

import android.view.View;

public class DockButtonClickListener implements View.OnClickListener {

  public final DockBar bar;

  public DockButtonClickListener(DockBar bar) {
    this.bar = bar;
  }

  @Override
  public void onClick(View v) {
    bar.dockFeatures();
  }
}
