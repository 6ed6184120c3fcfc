/*
 * Exercises the login screen against the admin database under Robolectric. storeUser fills a user
 * u1 with a hashed password, an open session, a user database and a pref-widget subtree. login
 * types an ID and password and presses the button, either on a new screen or on one passed in. The
 * tests then check the session that SessionManager reads back, the toasts, the dialogs, the
 * started activities and how often the screen answers later database changes.
 */
package com.quabelia.iot.ui.login

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.quabelia.iot.R
import com.quabelia.iot.USER_DB_URL
import com.quabelia.iot.admin
import com.quabelia.iot.idle
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.utils.PasswordHash
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun storeUser() {
        FirebaseApp.clearInstancesForTest()
        // Version 1.1 with open login access is the state in which u1 logs in; the refusal test
        // changes these nodes and later puts them back.
        admin("iot-kit-admin/version").setValue(1.1)
        admin("iot-kit-admin/login-access").setValue("OPEN")
        mapOf("id" to "u1", "password" to PasswordHash.hash("pw"), "session" to "OPEN",
            "firebase-url" to USER_DB_URL, "firebase-token" to "tok").forEach { (key, value) ->
            admin("iot-kit-user/u1/$key").setValue(value)
        }
        // Every pref-widget node readPref listens to, each value different from its neighbours'.
        val widgets = listOf("gauge1", "gauge2", "hlevel1", "hlevel2") +
            (1..8).map { "indicator$it" } + (1..8).map { "switch$it" }
        // Indexes run gauge1 0, gauge2 1, hlevel1 2, hlevel2 3, indicator1 to 8 from 4 to 11, and
        // switch1 to 8 from 12 to 19. So visibility is false for gauge1 and true for indicator8,
        // and state is true for switch1 and false for switch8.
        widgets.forEachIndexed { i, widget ->
            val pref = "iot-kit-user/u1/pref-widget/$widget"
            admin("$pref/label").setValue("L-$widget")
            admin("$pref/visibility").setValue(i % 2 == 1)
            if (widget.startsWith("switch")) admin("$pref/state").setValue(i % 2 == 0)
            else if (!widget.startsWith("indicator")) {
                // Only gauges and levels get a max and a unit, and apart from hlevel1 the max is
                // 100 plus the widget's index.
                admin("$pref/max").setValue(if (widget == "hlevel1") 102.5 else 100 + i)
                admin("$pref/unit").setValue("U-$widget")
            }
        }
    }

    private fun login(id: String, password: String,
                      screen: ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).setup()): LoginActivity {
        val activity = screen.get()
        activity.findViewById<EditText>(R.id.et_login_username)!!.setText(id)
        activity.findViewById<EditText>(R.id.et_login_password)!!.setText(password)
        activity.findViewById<Button>(R.id.btn_login)!!.performClick()
        idle()
        return activity
    }

    @Test
    fun storedUserLogsInWithWidgetSettingsAndOpensDashboard() {
        val activity = login("u1", "pw")
        // The one-second idle lets what falls due after the press run before the session and the
        // next activity are read.
        idle(1000)

        val session = SessionManager(activity)
        assertEquals(true, session.login)
        assertEquals("u1", session.mID)
        assertEquals(USER_DB_URL, session.mUserFirebaseURL)
        assertEquals("tok", session.mUserFirebaseToken)
        // 101 is gauge2's 100 plus index 1, and 102 is hlevel1's stored 102.5 read back as a whole
        // number.
        assertEquals("L-gauge1", session.lGauge1)
        assertEquals(101, session.mxGauge2)
        assertEquals(102, session.mxHLevel1)
        assertEquals("U-hlevel2", session.uHLevel2)
        assertEquals("L-switch2", session.lSwitch2)
        assertEquals(false, session.vGauge1)
        assertEquals(true, session.vIndicator8)
        assertEquals(true, session.stateSW1)
        assertEquals(false, session.stateSW8)
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgotPasswordOffersSupportMail() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btn_forgot_password)!!.performClick()

        // The screen is expected to start a chooser that wraps a send intent, not the mail intent
        // itself.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("admin@support.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Lupa Kata Sandi", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun refusesBadInputClosedAccountsAndOutdatedApp() {
        fun toastAfterLogin(id: String, password: String): String {
            login(id, password)
            return ShadowToast.getTextOfLatestToast()
        }
        // Empty fields, a wrong password, an unknown ID and an ID with a dot, which a database key
        // can't contain, must each end in a toast rather than a login.
        assertEquals("Masukkan data", toastAfterLogin("u1", ""))
        assertEquals("Masukkan data", toastAfterLogin("", "pw"))
        assertEquals("ID atau Password salah ", toastAfterLogin("u1", "wrong"))
        assertEquals("ID atau Password salah ", toastAfterLogin("u9", "pw"))
        assertEquals("ID atau Password salah ", toastAfterLogin("u1.b", "pw"))
        // Each session state and the login-access switch is tried alone, with the other nodes kept
        // at the values that let u1 in.
        admin("iot-kit-user/u1/session").setValue("CLOSE")
        assertEquals("Hubungi admin untuk re-ativasi akun", toastAfterLogin("u1", "pw"))
        admin("iot-kit-user/u1/session").setValue("BLOCK")
        assertEquals("Akun terblokir. Silahkan hubungi admin", toastAfterLogin("u1", "pw"))
        admin("iot-kit-user/u1/session").setValue("OPEN")
        admin("iot-kit-admin/login-access").setValue("CLOSE")
        assertEquals("Sistem dalam perbaikan", toastAfterLogin("u1", "pw"))

        // 1.15 as a double times 100 falls just under 115; the dialog still shows 1.15
        admin("iot-kit-admin/version").setValue(1.15)
        admin("iot-kit-admin/features").setValue("Widget baru")
        admin("iot-kit-admin/url-update").setValue("https://update.example/iot")
        val activity = login("u1", "pw")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1.15", dialog.findViewById<TextView>(R.id.tv_version)!!.text.toString())
        assertEquals("Widget baru", dialog.findViewById<TextView>(R.id.tv_feature)!!.text.toString())
        // The dialog's update button is expected to open the stored update link in a viewer.
        dialog.findViewById<Button>(R.id.btn_update)!!.performClick()
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(Uri.parse("https://update.example/iot"), update.data)
        idle(1000)
        // A second after the outdated-version login, the session must not count as logged in.
        assertEquals(false, SessionManager(activity).login)

        admin("iot-kit-admin/login-access").setValue("OPEN")
        admin("iot-kit-admin/version").setValue(1.1)
        admin("iot-kit-user/u1/password").setValue("pw") // an account from before passwords were hashed
        // With every node reset, a stored plain password still matches through the fallback in
        // PasswordHash.matches.
        assertEquals("Login Berhasil", toastAfterLogin("u1", "pw"))
    }

    @Test
    fun onlyTheLastPressOfALiveScreenAnswersAChange() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Two refused presses on one screen, then one password change in the database, must give
        // exactly one new toast, so the first press no longer listens.
        login("u1", "wrong", screen)
        login("u1", "wrong", screen)
        val toasts = ShadowToast.shownToastCount()
        admin("iot-kit-user/u1/password").setValue(PasswordHash.hash("other"))
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        // Once the screen is destroyed, a further password change may produce no toast at all.
        screen.pause().stop().destroy()
        admin("iot-kit-user/u1/password").setValue(PasswordHash.hash("another"))
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
