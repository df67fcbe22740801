/*
 * Static fields shared by all screens of one process; nothing here is saved, so every value
 * returns to its default when the process starts again.
 */
package app.notification;

/**
 * Process-wide values the screens hand to each other.
 */
public class AppSettings {
    public static boolean enabled;
    public static String pushId;

    /**
     * The layout of the picker rows made next: 0 year, 1 horizontal day, else vertical day.
     */
    public static int pickerStyle;

    /**
     * The code request's time stamp, nonce and digest from the phone step, sent back with the
     * code.
     */
    public static String timeStamp;
    public static String nonce;
    public static String codeDigest;

    /**
     * The fertility text of the last dashboard report.
     */
    public static String fertilityText;

    /**
     * Whether the delay dialog may still open in this process; it opens once.
     */
    public static boolean delayDialogPending = true;
}
