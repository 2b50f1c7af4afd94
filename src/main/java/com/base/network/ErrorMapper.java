/*
 * Picks a fixed message by the Volley error type, tested in order from most specific to least
 * specific. Only a server error adds detail, its HTTP status.
 */
package com.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley failure into the message the screens show. It never returns null.
 */
public class ErrorMapper {

    public static String map(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "The server took too long to respond. Please try again.";
        } else if (error instanceof NoConnectionError) {
            return "Unable to reach the server. Please check your internet connection.";
        } else if (error instanceof AuthFailureError) {
            return "Authentication failed. Please log in again.";
        } else if (error instanceof ServerError) {
            // A server error that carries no response shows status 0.
            int status = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            return "The server could not process the request (" + status + ").";
        } else if (error instanceof NetworkError) {
            return "A network error occurred. Please try again.";
        } else if (error instanceof ParseError) {
            return "The server sent a response that could not be read.";
        }
        // A null error or any other type, such as a plain VolleyError, lands here.
        return "Something went wrong. Please try again.";
    }
}
