// Stand-in for the Persian (Jalali) date library the app uses: its date formatter, kept under the
// name the app calls it by, with only the member the app calls.
package k.a.a;

import java.util.Locale;

/** Formats a Jalali date. */
public class b_2 {
    /** The date as year/month/day, e.g. 1405/01/01. */
    public String a(a date) {
        return String.format(Locale.US, "%d/%02d/%02d", date.b, date.c, date.d_3);
    }
}
