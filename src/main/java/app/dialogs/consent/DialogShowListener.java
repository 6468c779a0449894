/*
 * Styles an AlertDialog's buttons once it is shown: the positive button gets a drawable
 * background, white text and a width of 300, and the neutral button gets grey text and the same
 * width.
 */
package app.dialogs.consent;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Any exception, such as a null button when the dialog has no neutral button, is
        // swallowed; styling stops at the failing step and the dialog still shows.
        try {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setBackgroundResource(R.drawable.accessibility_popup_positive_cta);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
            positive.setTextColor(colorStateList);
            // setWidth takes pixels, so 300 is not scaled for screen density.
            positive.setWidth(300);

            Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            ColorStateList colorStateList1 = ColorStateList.valueOf(Color.parseColor("#ADADAD"));
            neutral.setTextColor(colorStateList1);
            neutral.setWidth(300);
        } catch (Exception ex) {

        }
    }
}
