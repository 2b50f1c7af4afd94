package com.android.volley;

/**
 * Timeout grows by the multiplier on each retry; retry throws once the count exceeds the maximum.
 */
public class d implements RetryPolicy {

    private final int c;
    private final float d;
    private int b;
    private int a;

    public d() {
        // Default: 2500 ms, no retries, so the first retry throws.
        this(2500, 0, 1f);
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int a() {
        return a;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int b() {
        return b;
    }

    // whether the retry count is still within the maximum
    protected boolean c() {
        return b <= c;
    }

    public d(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        a = initialTimeoutMs;
        c = maxNumRetries;
        d = backoffMultiplier;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt, thrown when no attempts remain.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        b++;
        // Example: 2500 ms with multiplier 1 becomes 5000, then 10000; the compound assignment
        // truncates to int.
        a += (a * d);
        if (!c()) {
            throw error;
        }
    }
}
