/*
 * Tests an EditText's current text for emptiness and starts a builder from a string by delegating
 * to util.StringUtils.
 */
package app.common.text.util;

import android.widget.EditText;

/**
 * Text helpers of the input screens.
 */
public class StringUtils {

    public static boolean isEmpty(EditText input) {
        return input.getText().toString().isEmpty();
    }

    public static StringBuilder newBuilder(String text) {
        return util.StringUtils.builderOf(text);
    }
}
