/*
 * Finishes the held activity when any dialog button is clicked, whatever its which value; the
 * dialog is not dismissed explicitly.
 */
package app.dialogs.consent;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
