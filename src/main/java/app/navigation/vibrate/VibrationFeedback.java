/*
 * Vibrates the device for 100 milliseconds through the system Vibrator service.
 */
package app.navigation.vibrate;

import android.content.Context;
import android.os.Vibrator;

public class VibrationFeedback extends FeedbackEffect {

    public Context context;

    public VibrationFeedback(Context context) {
        this.context = context;
    }

    @Override
    public void vibrate(Context context) {
        try {
            // Uses the Context from the constructor rather than the argument; any exception, such
            // as one from a null service, is swallowed.
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100L);
        }catch (Exception ignored){
        }
    }
}
