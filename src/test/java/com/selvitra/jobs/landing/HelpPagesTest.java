/*
 * Robolectric tests for the support and information pages, and for the helpline action on the
 * dashboard's communications section. The nested Contacts provider stands in for the device's
 * contacts and answers the app's phone lookup from a static array. The helpline test sets that
 * array before each tap, so the same button either shows a dialog with the number or starts a chat
 * intent for a known contact. The support test checks the mail and dial intents and the URLs
 * loaded by the version page and by the drawer's about items.
 */
package com.selvitra.jobs.landing;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpPagesTest extends LandingScreens {

    /** The device's contacts: holds the numbers given, as the phone-lookup query reads them. */
    public static class Contacts extends ContentProvider {
        /**
         * Shared across all queries and tests; tests must reset it before relying on it, because a
         * value set by an earlier test stays in place.
         */
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so the three-value rows
            // below assume a projection of exactly three columns; MatrixCursor.addRow throws
            // IllegalArgumentException on any other count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String number : numbers) {
                // A number matches only when it equals the URI's last path segment exactly; an
                // empty array gives an empty cursor, and a duplicated entry gives duplicate rows.
                if (number.equals(uri.getLastPathSegment())) {
                    cursor.addRow(new Object[]{1, number, "Helpline"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void supportMailsOrCallsAndInfoPagesOpen() {
        Activity landing = dynamicLanding();
        String base = app().getString(R.string.base_api_url);
        shadowOf(landing).clickMenuItem(R.id.support);
        Activity support = followStartedActivity(landing);
        tap(support, R.id.txvEmail);
        Intent mail = started(support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app().getString(R.string.support_email), mail.getDataString());
        tap(support, R.id.txvCall);
        Intent call = started(support);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The data string is decoded before comparing, so an escaped form of the number still
        // compares equal.
        assertEquals("tel:" + app().getString(R.string.support_phone), Uri.decode(call.getDataString()));

        // The static landing's version page opens in the app's web view.
        Activity staticLanding = launch(StaticLandingScreenActivity.class);
        shadowOf(staticLanding).clickMenuItem(R.id.version);
        Activity version = followStartedActivity(staticLanding);
        assertTrue(shown(version, app().getString(R.string.version_title)));
        // The version page loads base_api_url plus AboutUs/version into its own WebView, which the
        // shadow records.
        assertEquals(base + "AboutUs/version", shadowOf((WebView) version.findViewById(R.id.webView)).getLastLoadedUrl());

        // The drawer's about opens mission and executives in custom tabs.
        Activity dashboard = launch(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.in_item_mission, 0);
        // Each about item starts an intent whose data is base_api_url plus its AboutUs path.
        assertEquals(base + "AboutUs/mission", started(dashboard).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.in_item_executive_commitee, 0);
        assertEquals(base + "AboutUs/executives", started(dashboard).getDataString());
    }

    @Test
    public void helplineShowsTheNumberOrOpensAChatWithAContact() {
        // Without READ_CONTACTS the contact lookup would not be attempted, so the contact case
        // could not be reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // Contacts instead of the framework's provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn("els.learner", "Learner@123");
        Intent intent = new Intent(app(), DashboardActivity.class);
        // These two extras make the dashboard open the communications section as a landing card
        // would.
        intent.putExtra("static_landing_enum", StaticLandingScreenActivity.StaticLandingEnum.COMMUNICATIONS);
        intent.putExtra("is_from_landing", true);
        Activity dashboard = launch(DashboardActivity.class, intent);
        Fragment communications = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.frameContainer);

        // Not a contact: a dialog shows the helpline number until it is closed.
        Contacts.numbers = new String[]{};
        tapText(dashboard, "Helpline");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView(), "+911234567890"));
        tapText(dialog.getWindow().getDecorView(), "Close");
        // Close must dismiss the dialog, not just hide its content.
        assertFalse(dialog.isShowing());

        // A contact: the chat with that number opens.
        Contacts.numbers = new String[]{"+911234567890"};
        tapText(dashboard, "Helpline");
        Intent chat = started(dashboard);
        assertEquals("com.whatsapp", chat.getComponent().getPackageName());
        assertEquals("911234567890@s.whatsapp.net", chat.getStringExtra("jid"));
        // The communications fragment is still the one captured before the taps; the chat is a
        // separate started intent.
        assertEquals("CommunicationsFragment", communications.getClass().getSimpleName());
    }
}
