/*
 * Response helpers shared by the network observers; both helpers write into the builder they are
 * given, so each call should get a builder of its own.
 */
package util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import retrofit2.Response;

/**
 * Helpers the network observers share: the response log line, the error toast and the text
 * builder they start from.
 */
public class StringUtils {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Logs the status line (the code already in the builder, then the message) and tells whether
     * the HTTP status was a success.
     */
    public static boolean logAndIsSuccessful(StringBuilder status, String message, String tag, Response<?> response) {
        // The message is appended to the caller's builder, so "404/" with "Not Found" logs
        // "404/Not Found".
        Log.d(tag, status.append(message).toString());
        return response.isSuccessful();
    }

    /**
     * Shows the prefix followed by the status code.
     */
    public static void showToast(StringBuilder prefix, int code, Context context, int duration) {
        // The code is appended to the prefix builder, so the caller's builder changes too.
        Toast.makeText(context, prefix.append(code).toString(), duration).show();
    }
}
