package com.quabelia.iot.ui.main.info

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.idle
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
class InfoActivityTest {

    @Before
    fun logIn() {
        FirebaseApp.clearInstancesForTest()
        SessionManager(RuntimeEnvironment.getApplication()).apply {
            login = true
            mID = "u1"
        }
    }

    @Test
    fun showsUserExpandsRowsAndOpensLinkFromDatabase() {
        admin("iot-kit-admin/url-website").setValue("https://support.quabelia.example/")
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        assertEquals("u1", info.findViewById<TextView>(R.id.tv_user).text.toString())

        val row = info.findViewById<View>(R.id.ex_gauge)
        val arrow = info.findViewById<ImageView>(R.id.ic_arrow_info_gauge)
        for ((shown, icon) in listOf(View.VISIBLE to R.drawable.ic_arrow_up, View.GONE to R.drawable.ic_arrow_down)) {
            info.findViewById<View>(R.id.btn_ex_gauge).performClick()
            idle()
            assertEquals(shown, row.visibility)
            assertEquals(icon, shadowOf(arrow.drawable).createdFromResId)
        }

        info.findViewById<View>(R.id.url_support_website).performClick()
        val link = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://support.quabelia.example/"), link.data)
    }
}
