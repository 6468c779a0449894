/*
 * Docks the owning DockBar's features when the feature bar is clicked.
 */
package app.quickbar;

import android.view.View;

public class DockBarClickListener implements View.OnClickListener {

  public final DockBar bar;

  public DockBarClickListener(DockBar bar) {
    this.bar = bar;
  }

  @Override
  public void onClick(View v) {
    bar.dockFeatures();
  }
}
