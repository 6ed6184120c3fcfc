/*
 * Tests where SplashActivity sends the user: LoginActivity with no session and DashboardActivity
 * once the session's login flag is true. Each check builds a fresh splash screen, idles long
 * enough for its delay to pass and reads the next started activity.
 */
package com.quabelia.iot.ui.splash

import com.quabelia.iot.idle
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun clearDatabases() = FirebaseApp.clearInstancesForTest()

    private fun screenAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1000)
        // The !! fails the test if the splash started no activity within the idled time.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun opensLoginWhenLoggedOutAndDashboardWhenLoggedIn() {
        assertEquals(LoginActivity::class.java.name, screenAfterSplash())
        // Set through a new SessionManager before the second splash is built, so that splash reads
        // the logged-in state.
        SessionManager(RuntimeEnvironment.getApplication()).login = true
        assertEquals(DashboardActivity::class.java.name, screenAfterSplash())
    }
}
