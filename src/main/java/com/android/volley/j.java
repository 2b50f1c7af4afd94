/*
 * Runnable that passes the stored marker and time to the request's b field, then passes this
 * object's string form.
 */
package com.android.volley;

class j implements Runnable {
    final Request c;
    final String a;
    final long b;

    j(Request request, String marker, long time) {
        c = request;
        a = marker;
        b = time;
    }

    @Override
    public void run() {
        c.b.a(a, b);
        c.b.a(toString());
    }
}
