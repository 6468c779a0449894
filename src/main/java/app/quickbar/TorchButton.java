/*
 * Drives the quick-bar torch icon: toggle switches the flash on or off and tints the icon to
 * match, tracking the state in torchOn. On API 23 and later it uses CameraManager torch mode on
 * the first listed camera id. On older releases it opens a legacy Camera, sets torch flash mode
 * and starts a preview. That Camera stays in the camera field until the switch-off releases it.
 * TorchClickListener calls toggle on each tap.
 */
package app.quickbar;

import app.common.Common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.navbar.Feature;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class TorchButton {

  public Context context;
  public LinearLayout container;
  public ImageView torchIcon;
  public Camera camera;
  public Camera.Parameters cameraParams;
  public CameraManager cameraManager;
  /**
   * Set only after the camera calls return without an exception. It starts false to match the off
   * tint applied in the constructor.
   */
  public boolean torchOn = false;

  public TorchButton(LinearLayout container, Context context) {
    this.container = container;
    this.context = context;
    torchIcon = this.container.findViewById(R.id.torchlight_button);
    torchIcon.setOnClickListener(new TorchClickListener(this));
    torchIcon
        .setImageTintList(
            ColorStateList.valueOf(this.context.getResources().getColor(R.color.torch_light_off)));
    // A disabled feature only hides the icon; its click listener stays attached.
    if (!Common.Utils.isFeatureEnabled(this.context, Feature.FEATURE_TORCH_BUTTON)) {
      if (torchIcon != null) {
        torchIcon.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A CameraAccessException is logged and, like any other exception, leaves torchOn and the tint
   * unchanged; the others propagate.
   */
  public void toggle() {
    if (!torchOn) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        try {
          cameraManager = (CameraManager) context
              .getSystemService(Context.CAMERA_SERVICE);
          if (cameraManager != null) {
            // Uses the first id from getCameraIdList, so the torch belongs to whichever camera the
            // system lists first.
            String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, true);
          }
        } catch (CameraAccessException e) {
          Log.e("FlashLight", e.toString());
          return;
        }
      } else {
        // The returned Camera is kept in the field, because the switch-off branch needs it to stop
        // the preview and release it.
        camera = Camera.open();
        try {
          cameraParams = camera.getParameters();
          cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
          camera.setParameters(cameraParams);
          camera.startPreview();
        } catch (RuntimeException e) {
          // Released so the next switch-on can open the camera again.
          camera.release();
          camera = null;
          throw e;
        }
      }
      // Tint and flag change even when no CameraManager was returned.
      torchIcon.setImageTintList(
          ColorStateList
              .valueOf(this.context.getResources().getColor(R.color.torch_light_on)));
      torchOn = true;
    } else {
      // A CameraAccessException while switching off is ignored, so the icon and torchOn still move
      // to off.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        try {
          cameraManager = (CameraManager) context
              .getSystemService(Context.CAMERA_SERVICE);
          if (cameraManager != null) {
            String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, false);
          }
        } catch (CameraAccessException ignored) {
        }
      } else {
        // Reuse the camera opened when the torch was switched on
        if (camera == null) {
          camera = Camera.open();
        }
        cameraParams = camera.getParameters();
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParams);
        camera.stopPreview();
        // Releasing and clearing the field means the next switch-on opens a fresh Camera.
        camera.release();
        camera = null;
      }
      torchIcon.setImageTintList(
          ColorStateList
              .valueOf(this.context.getResources().getColor(R.color.torch_light_off)));
      torchOn = false;
    }
  }
}
