/*
 * Tests RegisterActivity against in-memory databases. The session carries a user-database URL and
 * token, and registration access starts out OPEN. One test checks that a successful registration
 * writes the hashed-password user record with every default widget preference, plus the widget
 * values in the user database, and then opens login. The other checks the refusals, each by its
 * toast: an incomplete form, an unusable or taken id, closed registration, and a confirm made
 * before the id check's reads have arrived.
 */
package com.quabelia.iot.ui.register

import android.widget.Button
import android.widget.EditText
import com.quabelia.iot.R
import com.quabelia.iot.USER_DB_URL
import com.quabelia.iot.admin
import com.quabelia.iot.idle
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.userDb
import com.quabelia.iot.utils.PasswordHash
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.valueAt
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    @Before
    fun registeredDatabase() {
        FirebaseApp.clearInstancesForTest()
        SessionManager(RuntimeEnvironment.getApplication()).apply {
            mUserFirebaseURL = USER_DB_URL
            mUserFirebaseToken = "tok"
        }
        admin("iot-kit-admin/registration-access").setValue("OPEN")
    }

    /**
     * Fills the form (blank fields stay blank), taps register and, when the dialog opens, confirms,
     * after the tap's reads have arrived unless [beforeReads].
     */
    private fun register(vararg fields: String, beforeReads: Boolean = false,
                         activity: RegisterActivity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()): RegisterActivity {
        // zip stops at the shorter list, so register("a", "b") fills only the username and email;
        // an empty string explicitly blanks a field.
        listOf(R.id.et_register_username, R.id.et_register_email, R.id.et_register_phone,
            R.id.et_register_id_firebase, R.id.et_register_password).zip(fields).forEach { (id, text) ->
            activity.findViewById<EditText>(id)!!.setText(text)
        }
        activity.findViewById<Button>(R.id.btn_register)!!.performClick()
        // With beforeReads the confirm happens while the database reads triggered by the tap are
        // still queued on the main thread.
        if (!beforeReads) idle()
        // The safe calls make this a no-op when no dialog was shown, as with a refused form.
        ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btn_reg_confirm)?.performClick()
        // A second, longer idle lets the writes and the navigation after confirming finish before
        // the caller checks anything.
        idle(500)
        return activity
    }

    @Test
    fun newUserAndDefaultWidgetsAreWrittenAndLoginOpens() {
        val activity = register("Budi", "budi@mail.test", "0812", "u2", "pw")

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = mutableMapOf<String, Any>()
        val values = mutableMapOf<String, Any>()
        // Expected defaults: four level widgets, each with label, max 1023, unit "%" and visible,
        // whose value is 0. They are Long because the database stores every integer type as Long.
        listOf("gauge1" to "Gauge 1", "gauge2" to "Gauge 2",
            "hlevel1" to "Horizontal Level 1", "hlevel2" to "Horizontal Level 2").forEach { (widget, label) ->
            prefs[widget] = mapOf("label" to label, "max" to 1023L, "unit" to "%", "visibility" to true)
            values[widget] = 0L
        }
        // Adds eight indicators (value "--") and eight switches (value false), for twenty widgets
        // in all.
        for (n in 1..8) {
            prefs["indicator$n"] = mapOf("label" to "Indikator $n", "visibility" to true)
            values["indicator$n"] = "--"
            prefs["switch$n"] = mapOf("label" to "Sakelar $n", "visibility" to true, "state" to false)
            values["switch$n"] = false
        }
        @Suppress("UNCHECKED_CAST")
        val user = valueAt(admin("iot-kit-user/u2")) as MutableMap<String, Any?>
        // The stored hash is removed before the map comparison and checked on its own: it must
        // differ from "pw" but still match it.
        val password = user.remove("password") as String
        assertNotEquals("pw", password)
        assertTrue(PasswordHash.matches("pw", password))
        // "session" carries the registration-access value that was read, OPEN here.
        assertEquals(mapOf("username" to "Budi", "email" to "budi@mail.test", "phone" to "0812", "id" to "u2",
            "session" to "OPEN", "firebase-url" to USER_DB_URL, "firebase-token" to "tok",
            "pref-widget" to prefs), user)
        // The live widget values go to the user database at USER_DB_URL, separate from the
        // preferences in the admin tree.
        assertEquals(values, valueAt(userDb("u2")))
    }

    @Test
    fun refusesIncompleteFormTakenIdAndClosedRegistration() {
        // A blank phone number is refused with a toast before any confirmation dialog opens.
        register("Budi", "budi@mail.test", "", "u2", "pw")
        assertEquals("Lengkapi data", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        // The id "budi.s" contains '.', which a database key cannot hold, and it is refused with
        // the same toast as a taken id.
        register("Budi", "budi@mail.test", "0812", "budi.s", "pw")
        assertEquals("Gunakan ID lain", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        // Marks u1 as taken. The absent username afterwards shows that the existing record was not
        // overwritten.
        admin("iot-kit-user/u1/id").setValue("u1")
        register("Ani", "ani@mail.test", "0813", "u1", "pw")
        assertEquals("Gunakan ID lain", ShadowToast.getTextOfLatestToast())
        assertNull(valueAt(admin("iot-kit-user/u1/username")))

        // With registration closed, neither database gets a record and no screen is started.
        admin("iot-kit-admin/registration-access").setValue("CLOSE")
        val activity = register("Budi", "budi@mail.test", "0812", "u2", "pw")
        assertEquals("Registrasi ditutup sementara", ShadowToast.getTextOfLatestToast())
        assertNull(valueAt(admin("iot-kit-user/u2")))
        assertNull(valueAt(userDb("u2")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Registration opens again; a tap for the taken u1, confirmed before its reads arrive, is
        // judged on nothing, not on what the earlier tap read for u2
        admin("iot-kit-admin/registration-access").setValue("OPEN")
        // Lets the OPEN write reach the still-running activity before it is reused for the next
        // tap.
        idle()
        register("Ani", "ani@mail.test", "0813", "u1", "pw", beforeReads = true, activity = activity)
        assertEquals("Sedang memeriksa ID, coba lagi", ShadowToast.getTextOfLatestToast())
        assertNull(valueAt(admin("iot-kit-user/u1/username")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Cancel returns to login without registering.
        activity.findViewById<Button>(R.id.btn_cancel)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
