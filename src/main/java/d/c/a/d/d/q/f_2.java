/*
 * Static helpers that read the device identity, hash request values with SHA-256 and swap default
 * typefaces by reflection. The id and version are read fresh at every call, and f needs
 * App.instance to be set.
 */
package d.c.a.d.d.q;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.velrovo.periodtracker.model.App;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and request helpers: the android id and OS version sent with every device request, the
 * request digests, and the default-typeface override.
 */
public class f_2 {

    /**
     * The device's android id.
     */
    public static String f() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The OS version, e.g. "15".
     */
    public static String h() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Lowercase hex SHA-256 of the text.
     */
    public static String e(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each of the 32 digest bytes becomes two hex digits, so the result is always 64
                // characters, and a byte of -1 formats as "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Digest of the code request: phone, code and push id joined in that order.
     */
    public static String g(String phone, String code, String pushId) {
        // The three values are joined with no separator before hashing.
        return e(phone + code + pushId);
    }

    /**
     * Replaces the static default typeface named fieldName ("MONOSPACE", "SERIF") with the asset
     * font, so views that ask for that family get it.
     */
    public static void i(Context context, String fieldName, String assetPath) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            // Access to Typeface's static field has to be forced; the new face then replaces that
            // family for the whole process.
            field.setAccessible(true);
            field.set(null, Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Only a missing field or denied access is caught; these are logged under "DEBUG" with
            // a message starting "font", and AppTest checks that no such line appears.
            Log.e("DEBUG", "font " + assetPath, e);
        }
    }
}
