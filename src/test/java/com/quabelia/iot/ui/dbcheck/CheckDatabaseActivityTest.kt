/*
 * Drives the database-check screen under Robolectric. check fills the URL and token fields and
 * presses the check button, and confirm accepts the dialog that follows. The tests then read back
 * the user's database, SettingsManager, SessionManager, the toasts and the next started activity.
 * Each test starts with FirebaseApp.clearInstancesForTest and passes only USER_DB_URL to
 * hostForTest, so a check against OTHER_DB_URL has no hosted database behind it.
 */
package com.quabelia.iot.ui.dbcheck

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import com.quabelia.iot.OTHER_DB_URL
import com.quabelia.iot.R
import com.quabelia.iot.USER_DB_URL
import com.quabelia.iot.idle
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.register.RegisterActivity
import com.quabelia.iot.userDb
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.utils.SettingsManager
import com.quabelia.iot.valueAt
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckDatabaseActivityTest {

    @Before
    fun clearDatabasesAndHostTheUsers() {
        FirebaseApp.clearInstancesForTest()
        FirebaseDatabase.hostForTest(USER_DB_URL)
    }

    /**
     * Passing an existing activity checks again on the same screen, while the default builds a new
     * one through setup. The idle after the click lets the database callbacks and toasts that the
     * click started run before the caller asserts.
     */
    private fun check(url: String, token: String,
                      activity: CheckDatabaseActivity = Robolectric.buildActivity(CheckDatabaseActivity::class.java).setup().get()): CheckDatabaseActivity {
        activity.findViewById<EditText>(R.id.et_register_url_firebase_db)!!.setText(url)
        activity.findViewById<EditText>(R.id.et_register_token_firebase_db)!!.setText(token)
        activity.findViewById<Button>(R.id.btn_check_db)!!.performClick()
        idle()
        return activity
    }

    private fun confirm() {
        // Presses the positive button of the newest alert dialog, so after two checks on one
        // screen it answers the second one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun checkedDatabaseIsStoredAndRegistrationOpens() {
        val activity = check(USER_DB_URL, "tok")
        // The check is expected to have written this marker into the user's database before the
        // dialog is confirmed.
        assertEquals("DB Found", valueAt(userDb("response")))
        confirm()

        val settings = SettingsManager(activity)
        val session = SessionManager(activity)
        // Both SettingsManager and SessionManager must hold the confirmed URL and token before
        // registration opens.
        assertEquals(USER_DB_URL, settings.mUserFirebaseURL)
        assertEquals("tok", settings.mUserFirebaseToken)
        assertEquals(USER_DB_URL, session.mUserFirebaseURL)
        assertEquals("tok", session.mUserFirebaseToken)
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusesMissingFieldsPlainHttpAndUnconfirmedDatabase() {
        check(USER_DB_URL, "")
        assertEquals(" Silahkan Masukkan data", ShadowToast.getTextOfLatestToast())
        check("", "tok")
        assertEquals(" Silahkan Masukkan data", ShadowToast.getTextOfLatestToast())
        // An http URL counts as invalid, and none of these three refusals may open the
        // confirmation dialog.
        check("http://user-db.test", "tok")
        assertEquals("URL Firebase tidak valid", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The user's database checks out; then, on the same screen, a URL where no database takes
        // the write, which its own listener sees at once all the same
        val activity = check(USER_DB_URL, "tok")
        check(OTHER_DB_URL, "tok2", activity)
        confirm()
        assertEquals("Periksa URL dan Token Anda", ShadowToast.getTextOfLatestToast())
        // Neither store keeps the refused URL or token, and no screen opens.
        assertEquals("", SettingsManager(activity).mUserFirebaseURL)
        assertEquals("", SessionManager(activity).mUserFirebaseToken)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<Button>(R.id.btn_goto_login)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
