package com.quabelia.iot.ui.main.info

import android.widget.TextView
import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.assertOpensLink
import com.quabelia.iot.assertRowExpandsAndCollapses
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
        FirebaseApp.clearInstancesForTest()
        logIn()
    }

    @Test
    fun showsUserExpandsRowsAndOpensLinkFromDatabase() {
        admin("iot-kit-admin/url-website").setValue("https://support.quabelia.example/")
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        assertEquals("u1", info.findViewById<TextView>(R.id.tv_user).text.toString())

        assertRowExpandsAndCollapses(info, R.id.btn_ex_gauge, R.id.ex_gauge, R.id.ic_arrow_info_gauge)
        assertOpensLink(info, R.id.url_support_website, "https://support.quabelia.example/")
    }
}
