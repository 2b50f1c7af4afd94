package app.util;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    /**
     * True for null, "" and blank text: callers pass " " for "nothing" (SurveyMainActivity's
     * answer id, SurveyThankDialog's ticket id).
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * The same check as isEmpty.
     */
    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Reads the last_login value of the login reply. The login screens take a non-empty value as
     * the mark of a first login, the same test the carousel screen makes with isNotEmpty.
     */
    public static boolean isFirstLogin(String lastLogin) {
        return isNotEmpty(lastLogin);
    }

    /**
     * Reads a percentage sent as text, whole or decimal, rounded. Null, blank or unreadable text
     * reads as 0.
     */
    public static int parsePercentage(String value) {
        if (isEmpty(value)) return 0;
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
