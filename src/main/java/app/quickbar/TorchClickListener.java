/*
 * Taps call TorchButton.toggle; any exception it throws is swallowed, so torch state stays
 * unchanged.
 */
package app.quickbar;

import android.view.View;

public class TorchClickListener implements View.OnClickListener {

  public final TorchButton torch;

  public TorchClickListener(TorchButton torch) {
    this.torch = torch;
  }

  @Override
  public void onClick(View v) {
    try {
      torch.toggle();
    } catch (Exception ignored) {
    }
  }
}
