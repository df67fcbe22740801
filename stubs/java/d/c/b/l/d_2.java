// Stand-in: the Firebase crash-reporting singleton the app hands the android id to
// (FirebaseCrashlytics.getInstance().setUserId), under the name the code uses. Its library does not
// resolve from Maven Central with the others; this one only logs.
package d.c.b.l;

import android.util.Log;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    /** setUserId */
    public void b(String userId) {
        // Firebase's setUserId attaches the id to crash reports; this only logs it.
        Log.d("Crashlytics", "user id " + userId);
    }
}
