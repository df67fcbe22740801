// Stand-in for the Persian (Jalali) date library the app uses, kept under the name the app calls
// it by. Only the members the app calls are here; the calendar arithmetic is android.icu's.
package k.a.a;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

/**
 * A Jalali date: year b, month c (1 = Farvardin) and day d_3. The constructor sets today; the
 * setters only store their field, and the date is worked out when it is read.
 */
public class a {
    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه"};

    /** Jalali year. */
    public int b;
    /** Jalali month, 1 to 12. */
    public int c;
    /** Day of the month, from 1. */
    public int d_3;

    /** Today. */
    public a() {
        Calendar today = Calendar.getInstance(PERSIAN);
        b = today.get(Calendar.YEAR);
        c = today.get(Calendar.MONTH) + 1;
        d_3 = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Sets the year. */
    public void m(int year) {
        b = year;
    }

    /** Sets the month, 1 to 12. */
    public void l(int month) {
        c = month;
    }

    /** Sets the day of the month. */
    public void k(int day) {
        d_3 = day;
    }

    /** The month's Persian name. */
    public String h() {
        return MONTH_NAMES[c - 1];
    }

    /** The weekday's Persian name. */
    public String a() {
        return DAY_NAMES[b(this)];
    }

    /** Number of days in this month: 31, 30, or 29 / 30 for Esfand. */
    public int d() {
        return calendar(b, c, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of the week of date, Saturday = 0 to Friday = 6. */
    public int b(a date) {
        return calendar(date.b, date.c, date.d_3).get(Calendar.DAY_OF_WEEK) % 7;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(PERSIAN);
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
