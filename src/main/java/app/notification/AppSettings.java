package app.notification;

/**
 * Process-wide values the screens hand to each other.
 */
public class AppSettings {
    public static boolean enabled;

    /**
     * The code request's time stamp, nonce and digest from the phone step, sent back with the
     * code.
     */
    public static String timeStamp;
    public static String nonce;
    public static String codeDigest;
}
