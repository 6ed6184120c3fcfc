/*
 * Tests that the hlevel1 visibility switch mirrors its state into both SessionManager and the
 * user's database preference. The session value is made false before the activity starts, so the
 * switch must begin unchecked. Each click must then flip both stores together.
 */
package com.quabelia.iot.ui.main.settings

import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.idle
import com.quabelia.iot.logIn
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.valueAt
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * A getter, so each read builds a new SessionManager and sees what is stored at that moment.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    @Before
    fun clearDatabasesAndLogIn() {
        FirebaseApp.clearInstancesForTest()
        logIn()
    }

    @Test
    fun visibilitySwitchWritesSessionAndDatabase() {
        session.vHLevel1 = false
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = settings.findViewById<SwitchMaterial>(R.id.vSwitch_hlevel_1)
        assertEquals(false, switch.isChecked)

        // The first click turns visibility on and the second turns it off. idle() lets the write
        // and any posted deliveries finish before both stores are checked.
        for (on in listOf(true, false)) {
            switch.performClick()
            idle()
            assertEquals(on, session.vHLevel1)
            assertEquals(on, valueAt(admin("iot-kit-user/u1/pref-widget/hlevel1/visibility")))
        }
    }
}
