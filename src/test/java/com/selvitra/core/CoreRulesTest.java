/*
 * Checks the request layer and the preference store against the stub server. Each call to send
 * clears the first result slot, builds a NetworkEngine request that parses replies as
 * LoginResponseModel, and runs the main looper until the handler has filled the slots. The first
 * test sends three requests in order (right password, wrong password, then an address with no
 * server), so each step reads the slots its own reply wrote.
 */
package com.selvitra.core;


import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.selvitra.AppTest;
import com.selvitra.model.LoginResponseModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that every job rests on: replies, failures and the stored state (code 108: LogoutTest). */
public class CoreRulesTest extends AppTest {

    /**
     * Slot 0 holds the reply data (a parsed model or a failure message), slot 1 the success flag,
     * slot 2 the request code.
     */
    private final Object[] result = new Object[3];

    private void send(String endpoint, Map<String, String> params, int requestCode) {
        // Only slot 0 is cleared, and the wait keys on it; without this the wait would pass at
        // once on the previous reply's data.
        result[0] = null;
        NetworkEngine.init(app()).setResponseClass(LoginResponseModel.class).setEndpoint(endpoint)
                .setRequestCode(requestCode).setParams(params).setHeaders(new HashMap<String, String>())
                .setHandler((data, success, code) -> {
                    result[0] = data;
                    result[1] = success;
                    result[2] = code;
                }).execute();
        // The handler runs only when the main looper is idled, which waitUntil does for up to 10
        // seconds before failing.
        waitUntil("the reply", () -> result[0] != null);
    }

    @Test
    public void aParsedReplyOrAFailureMessageReachesTheListenerWithTheRequestCode() {
        Map<String, String> params = new HashMap<>();
        params.put("username", "els.learner");
        params.put("password", "Learner@123");
        // Code 7 must come back unchanged in slot 2, alongside a success flag of true.
        send("unifiedLogin", params, 7);
        assertEquals(true, result[1]);
        assertEquals(7, result[2]);
        assertEquals(1, ((LoginResponseModel) result[0]).getStatus());
        assertFalse(((LoginResponseModel) result[0]).getToken().isEmpty());

        params.put("password", "wrong");
        send("unifiedLogin", params, 8);
        // A wrong password still yields a parsed reply, now with status 0.
        assertEquals(0, ((BaseResponseModel) result[0]).getStatus());

        // No server at the stored address: the failure is a message, with the same request code.
        PreferenceStore.getInstance(app()).save("base_url", "http://127.0.0.1:9/");
        // The request now goes to the address saved just above, so slot 0 holds a String.
        send("unifiedLogin", params, 9);
        assertEquals(false, result[1]);
        assertEquals(9, result[2]);
        assertTrue(result[0] instanceof String);
    }

    @Test
    public void theStoreNeverAnswersNullAndStartsAtTheTutorial() {
        PreferenceStore store = PreferenceStore.getInstance(app());
        // A key never stored reads as the empty string, and a fresh store starts in TUTORIAL.
        assertEquals("", store.getString("never_stored"));
        assertEquals(AppState.TUTORIAL, store.getAppState());
        store.setAppState(AppState.LOGIN);
        assertEquals(AppState.LOGIN, store.getAppState());
    }
}
