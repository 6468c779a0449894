/*
 * Feedback that does nothing: the constructor ignores its Context and vibrate has no effect.
 */
package app.navigation.vibrate;

import android.content.Context;

public class NoVibrationFeedback extends FeedbackEffect {
    public NoVibrationFeedback(Context context) {

    }
    @Override
    public void vibrate(Context context) {
        // No vibration.
    }
}
