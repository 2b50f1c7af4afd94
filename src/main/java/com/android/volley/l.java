package com.android.volley;

/**
 * Holds either a parsed result with its entry, or an error, never both.
 */
public class l<T> {
    /**
     * Callback for an error.
     */
    public interface a_2 {
        void a(VolleyError error);
    }

    public interface b_2<T> {
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> l<T> a(T result, com.android.volley.a_2.a_3 entry) {
        return new l<>(result, entry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> l<T> a(VolleyError error) {
        return new l<>(error);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final T a;

    /**
     * Entry of this response, or null in the case of error.
     */
    public final com.android.volley.a_2.a_3 b;

    /**
     * Detailed error information if <code>a()</code> is false.
     */
    public final VolleyError c;

    /**
     * Starts false; nothing here sets it.
     */
    public boolean d = false;


    /**
     * Success form: c is always null, so a() returns true, even when the result is null.
     */
    private l(T result, com.android.volley.a_2.a_3 entry) {
        a = result;
        b = entry;
        c = null;
    }

    /**
     * Error form: a and b are always null.
     */
    private l(VolleyError error) {
        a = null;
        b = null;
        c = error;
    }

    /**
     * Returns whether this response is considered successful.
     */
    public boolean a() {
        // Success depends only on c; a null error passed to the error factory also reads as
        // success.
        return c == null;
    }
}
