/*
 * Common type for feedback that vibrate(Context) plays on demand.
 */
package app.navigation.vibrate;

import android.content.Context;

public abstract class FeedbackEffect {
    public abstract void vibrate(Context context);
}
