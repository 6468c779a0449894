// Stand-in for an outside update hook that the splash screen calls first; the real one can't be
// had here, so it does nothing and the screen runs on.
package hm.mod.update;

import android.app.Activity;

public class up {
    public static void process(Activity activity) {
    }
}
