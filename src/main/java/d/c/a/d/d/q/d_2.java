/*
 * Formats calendar values as text: a month name from a fixed table and a digit key built from
 * year, month and day.
 */
package d.c.a.d.d.q;

/**
 * Date helpers of the calendar screens.
 */
public class d_2 {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان",
            "آذر", "دی", "بهمن", "اسفند"};

    /**
     * The Persian name of month 1 to 12.
     */
    public static String v(int month) {
        // Only 1 to 12 are valid; 0 or 13 throw ArrayIndexOutOfBoundsException.
        return MONTHS[month - 1];
    }

    /**
     * The date key year + two-digit month + two-digit day, e.g. "14050907".
     */
    public static String P(String year, String month, String day) {
        // Only one-character parts are padded, so ("1400", "11", "3") gives "14001103", and a
        // three-character part is kept whole.
        return year + (month.length() == 1 ? "0" + month : month) + (day.length() == 1 ? "0" + day : day);
    }
}
