/*
 * Runs the dashboard under Robolectric with a session that logIn marks as user u1 on USER_DB_URL.
 * The tests write readings under u1 in the user's database to check the gauges, levels, indicators
 * and switches. Views are found by resource name, and long presses are made from real touch
 * events. Results are read from SessionManager, the admin database, toasts, dialogs and started
 * activities. Later tests cover the loading state, listener removal on refresh and destroy, a
 * change of database between launches, and the options menu.
 */
package com.quabelia.iot.ui.main.dashboard

import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quabelia.iot.OTHER_DB_URL
import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.idle
import com.quabelia.iot.logIn
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.userDb
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.valueAt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.pawelkleczkowski.customgauge.CustomGauge

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    /**
     * Being a getter, it builds a new SessionManager on the application at each use, both for the
     * settings written before launch and for the reads after an action.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    @Before
    fun clearDatabasesAndLogIn() {
        FirebaseApp.clearInstancesForTest()
        logIn()
    }

    private fun launch() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    /**
     * Looks the id up by its name at run time, so loops can build names such as switch$i.
     */
    private fun <T : View> DashboardActivity.view(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun DashboardActivity.text(name: String) = view<TextView>(name).text.toString()

    /** A finger held on the view for a second, then lifted. */
    private fun View.longPress() {
        // The one-second idle between down and up is longer than the platform's long-press
        // timeout, so the long click fires before the finger lifts.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle(1000)
        dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun liveValuesReachGaugesLevelsAndIndicators() {
        // Each reading is shown as a share of its max: 50 of 200 is 25, 37.5 of 50 is 75, 100 of
        // 400 is 25 and 60 of 80 is 75, while the text keeps the raw value.
        session.mxGauge1 = 200
        session.mxGauge2 = 50
        session.mxHLevel1 = 400
        session.mxHLevel2 = 80
        userDb("u1/gauge1").setValue(50)
        userDb("u1/gauge2").setValue(37.5)
        userDb("u1/hlevel1").setValue(100)
        userDb("u1/hlevel2").setValue(60)
        for (i in 1..8) userDb("u1/indicator$i").setValue("value $i")
        val dashboard = launch()

        assertEquals(25, dashboard.view<CustomGauge>("gauge_1").value)
        assertEquals("50", dashboard.text("tv_data_gauge1"))
        assertEquals(75, dashboard.view<CustomGauge>("gauge2").value)
        assertEquals("37.5", dashboard.text("tv_data_gauge2"))
        assertEquals(25, dashboard.view<RoundedHorizontalProgressBar>("hlevel1").progress)
        assertEquals("100", dashboard.text("tv_data_hlevel1"))
        assertEquals(75, dashboard.view<RoundedHorizontalProgressBar>("hlevel2").progress)
        assertEquals("60", dashboard.text("tv_data_hlevel2"))
        for (i in 1..8) assertEquals("value $i", dashboard.text("tv_data_indicator$i"))

        // A later write reaches the screen that is already open: 150 of 200 moves the gauge to 75.
        userDb("u1/gauge1").setValue(150)
        idle()
        assertEquals(75, dashboard.view<CustomGauge>("gauge_1").value)
        assertEquals("150", dashboard.text("tv_data_gauge1"))
    }

    @Test
    fun switchWritesSessionAndBothDatabases() {
        // Property references, so the loop can read switch i's stored state as states[i - 1].
        val states = listOf(SessionManager::stateSW1, SessionManager::stateSW2, SessionManager::stateSW3, SessionManager::stateSW4,
            SessionManager::stateSW5, SessionManager::stateSW6, SessionManager::stateSW7, SessionManager::stateSW8)
        val dashboard = launch()
        // A long press opens the label sheet, and lifting the finger doesn't toggle the switch
        dashboard.view<ToggleButton>("switch1").longPress()
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)
        assertEquals(false, dashboard.view<ToggleButton>("switch1").isChecked)
        // The long press must not have written anything to the user's database.
        assertEquals(null, valueAt(userDb("u1/switch1")))
        for (i in 1..8) {
            val switch = dashboard.view<ToggleButton>("switch$i")
            // Each switch is clicked on and then off. Every click must update the toggle, the
            // session, the switch node in the user's database and the state under pref-widget in
            // the admin database.
            for (on in listOf(true, false)) {
                switch.performClick()
                idle()
                assertEquals(on, switch.isChecked)
                assertEquals(on, states[i - 1].get(session))
                assertEquals(on, valueAt(userDb("u1/switch$i")))
                assertEquals(on, valueAt(admin("iot-kit-user/u1/pref-widget/switch$i/state")))
            }
        }
    }

    @Test
    fun gaugeSheetSavesLabelMaxAndUnitToSessionScreenAndDatabase() {
        val dashboard = launch()
        dashboard.view<CustomGauge>("gauge_1").performLongClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val label = sheet.findViewById<EditText>(R.id.et_label_gauge_1)!!
        val max = sheet.findViewById<EditText>(R.id.et_max_gauge_1)!!
        // The sheet is expected to open with Gauge 1 and 1023 before any change.
        assertEquals("Gauge 1", label.text.toString())
        assertEquals("1023", max.text.toString())
        // 3000000000 is above Int's maximum of 2147483647, so it is refused with a toast and
        // mxGauge1 stays 1023.
        max.setText("3000000000")
        sheet.findViewById<Button>(R.id.btn_set_gauge_1)!!.performClick()
        assertEquals("Nilai maksimal harus bilangan bulat", ShadowToast.getTextOfLatestToast())
        assertEquals(1023, session.mxGauge1)

        label.setText("Suhu")
        max.setText("80")
        sheet.findViewById<EditText>(R.id.et_unit_gauge_1)!!.setText("°C")
        sheet.findViewById<Button>(R.id.btn_set_gauge_1)!!.performClick()
        idle()

        assertEquals("Suhu", session.lGauge1)
        assertEquals(80, session.mxGauge1)
        assertEquals("°C", session.uGauge1)
        assertEquals("Suhu", dashboard.text("tv_label_gauge_1"))
        assertEquals("°C", dashboard.text("tv_unit_gauge_1"))
        assertEquals("Suhu", valueAt(admin("iot-kit-user/u1/pref-widget/gauge1/label")))
        // The max comes back from the database as the Long 80, the type the database gives for
        // whole numbers.
        assertEquals(80L, valueAt(admin("iot-kit-user/u1/pref-widget/gauge1/max")))
        assertEquals("°C", valueAt(admin("iot-kit-user/u1/pref-widget/gauge1/unit")))
        assertEquals("Data berhasil diubah", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clampsOutOfRangeValuesAndShowsErrorForMissingOrText() {
        // Both maxima are 100, so before clamping a reading is its own percentage.
        session.mxGauge1 = 100
        session.mxHLevel1 = 100
        val dashboard = launch()
        val gauge = dashboard.view<CustomGauge>("gauge_1")
        val level = dashboard.view<RoundedHorizontalProgressBar>("hlevel1")
        fun show(value: Any?) {
            userDb("u1/gauge1").setValue(value)
            userDb("u1/hlevel1").setValue(value)
            idle()
        }

        // 250 first computes 250 and -5 computes -5, both held to 0 to 100, while the text keeps
        // the raw reading.
        show(250)
        assertEquals(100, gauge.value)
        assertEquals(100, level.progress)
        assertEquals("250", dashboard.text("tv_data_gauge1"))
        show(-5)
        assertEquals(0, gauge.value)
        assertEquals(0, level.progress)
        assertEquals("-5", dashboard.text("tv_data_hlevel1"))
        for (bad in listOf("abc", null)) {
            // Setting 250 first fills both widgets, so the bad value must itself empty them to 0
            // and can't pass on the zero left by the -5 case.
            show(250)
            show(bad)
            assertEquals(0, gauge.value)
            assertEquals(0, level.progress)
            assertEquals("error", dashboard.text("tv_data_gauge1"))
            assertEquals("error", dashboard.text("tv_data_hlevel1"))
        }
    }

    @Test
    fun emptyUserDatabaseShowsErrorAndDataShowsContentAfter200ms() {
        val dashboard = launch()
        val progress = dashboard.view<View>("main_progress")
        val content = dashboard.view<View>("root_container")
        // With nothing stored under u1, after a second the screen shows the error toast and stays
        // on its progress view.
        idle(1000)
        assertEquals("ERROR DB TIDAK DITEMUKAN", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, content.visibility)

        userDb("u1/gauge1").setValue(1)
        // The content appears exactly 200 ms after the first value arrives: it is still hidden at
        // 199 and shown at 200.
        idle(199)
        assertEquals(View.GONE, content.visibility)
        idle(1)
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }

    @Test
    fun refreshAndDestroyLeaveNoListenersBehind() {
        userDb("u1/gauge1").setValue(1)
        val screen = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = screen.get()
        val swipe = dashboard.view<SwipeRefreshLayout>("swipe_refresh")
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, which is
        // read here by reflection so the refresh runs without a swipe gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(2000)
        val toasts = ShadowToast.shownToastCount()
        // Clearing u1 after a refresh must raise exactly one toast, so the listeners from before
        // the refresh are gone and have not been added a second time.
        userDb("u1").setValue(null)
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        // After destroy, a new indicator value must not reach the text view.
        screen.pause().stop().destroy()
        userDb("u1/indicator1").setValue("after")
        idle()
        assertNotEquals("after", dashboard.text("tv_data_indicator1"))
    }

    @Test
    fun loginToAnotherDatabaseShowsItsValues() {
        launch()
        // The second launch must read from OTHER_DB_URL, now in the session, although the first
        // launch worked against USER_DB_URL.
        session.mUserFirebaseURL = OTHER_DB_URL // a logout, then a login to another user's database
        userDb("u1/indicator1", OTHER_DB_URL).setValue("other")
        assertEquals("other", launch().text("tv_data_indicator1"))
    }

    @Test
    fun optionsMenuOpensHelpAndLogsOut() {
        val dashboard = launch()
        // No help link in the database: the built-in one opens
        shadowOf(dashboard).clickMenuItem(R.id.help)
        assertEquals("http://dashboard-help.example/", shadowOf(dashboard).nextStartedActivity.dataString)
        // Logout asks for confirmation. Accepting clears the login flag and the URL, starts the
        // login screen on a cleared task, finishes the dashboard and shows a toast.
        shadowOf(dashboard).clickMenuItem(R.id.logout)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Kamu yakin ingin keluar?", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(false, session.login)
        assertEquals("", session.mUserFirebaseURL)
        // The login screen is looked up on the application's shadow, not on the dashboard's.
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(dashboard.isFinishing)
        assertEquals("Logout berhasil", ShadowToast.getTextOfLatestToast())
    }
}
