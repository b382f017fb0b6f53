/*
 * Stand-in for androidx.multidex (not served here): on the JVM there is no dex limit, so the
 * application needs nothing more than Application.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
