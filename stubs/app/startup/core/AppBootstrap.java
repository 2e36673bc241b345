// Stand-in for app.startup.core.AppBootstrap: called first in MyApplication.onCreate; nothing in
// the tree shows its work, so init does nothing.
package app.startup.core;

import android.app.Application;

public class AppBootstrap {
    public static void init(Application application) {
    }
}
