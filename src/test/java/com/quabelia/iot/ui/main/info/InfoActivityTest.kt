/*
 * Tests InfoActivity with a logged-in session, driven through Robolectric's activity lifecycle. It
 * checks the user field, one expandable row and two link rows: one link's URL comes from the
 * database and the other keeps the screen's default. It then destroys the screen, writes a new URL
 * to the database and checks that the activity's mUriWeb field still holds the first one.
 */
package com.quabelia.iot.ui.main.info

import android.widget.TextView
import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.assertOpensLink
import com.quabelia.iot.assertRowExpandsAndCollapses
import com.quabelia.iot.idle
import com.quabelia.iot.logIn
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Before
    fun clearDatabasesAndLogIn() {
        // Clearing drops every in-memory database, along with callbacks still queued on the main
        // thread, so nothing from an earlier test leaks in; logIn runs after it so its state is
        // not wiped.
        FirebaseApp.clearInstancesForTest()
        logIn()
    }

    @Test
    fun showsUserExpandsRowsAndOpensLinkFromDatabase() {
        // Written before the activity is built, so the value is already present when the screen
        // starts listening.
        admin("iot-kit-admin/url-website").setValue("https://support.quabelia.example/")
        val screen = Robolectric.buildActivity(InfoActivity::class.java).setup()
        val info = screen.get()
        assertEquals("u1", info.findViewById<TextView>(R.id.tv_user).text.toString())

        assertRowExpandsAndCollapses(info, R.id.btn_ex_gauge, R.id.ex_gauge, R.id.ic_arrow_info_gauge)
        assertOpensLink(info, R.id.url_support_website, "https://support.quabelia.example/")
        // A link with no node keeps its default; a destroyed screen hears no more changes
        assertOpensLink(info, R.id.url_support_instagram, "http://vendor.example/")
        // Once the screen is destroyed it should no longer be listening, so the write and idle()
        // after this must leave mUriWeb unchanged.
        screen.pause().stop().destroy()
        admin("iot-kit-admin/url-website").setValue("https://changed.example/")
        idle()
        assertEquals("https://support.quabelia.example/", info.mUriWeb)
    }
}
