/*
 * Two forwarding helpers: h sets a background drawable through common.util.StringUtils, and o
 * tests an EditText for empty text.
 */
package d.a.b.a;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import common.util.StringUtils;

/**
 * The code-box helpers under the names the verify click calls them by.
 */
public class a {

    public static void h(Context context, int drawableRes, View view) {
        StringUtils.applyDrawable(context, drawableRes, view);
    }

    public static boolean o(EditText input) {
        return app.common.text.util.StringUtils.isEmpty(input);
    }
}
