package d.c.a.d.d.q;

/**
 * Date helpers of the calendar screens.
 */
public class d_2 {

    /**
     * The date key year + two-digit month + two-digit day, e.g. "14050907".
     */
    public static String P(String year, String month, String day) {
        return year + (month.length() == 1 ? "0" + month : month) + (day.length() == 1 ? "0" + day : day);
    }
}
