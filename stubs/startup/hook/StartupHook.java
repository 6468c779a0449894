// Stand-in for an outside start-up hook that the main screen calls first; the real one can't be
// had here, so it does nothing and the screen runs on.
package startup.hook;

import android.app.Activity;

public class StartupHook {
    public static void attach(Activity activity) {
    }
}
