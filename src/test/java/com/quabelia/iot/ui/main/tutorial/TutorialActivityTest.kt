package com.quabelia.iot.ui.main.tutorial

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.idle
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    @Before
    fun clearDatabases() = FirebaseApp.clearInstancesForTest()

    @Test
    fun expandsRowsAndOpensTutorialLinkFromDatabase() {
        admin("iot-kit-admin/url-gauge").setValue("https://tutorial.quabelia.example/gauge")
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()

        val row = tutorial.findViewById<View>(R.id.ex_tutor_gauge)
        val arrow = tutorial.findViewById<ImageView>(R.id.ic_arrow_tutor_gauge)
        for ((shown, icon) in listOf(View.VISIBLE to R.drawable.ic_arrow_up, View.GONE to R.drawable.ic_arrow_down)) {
            tutorial.findViewById<View>(R.id.btn_ex_tutor_gauge).performClick()
            idle()
            assertEquals(shown, row.visibility)
            assertEquals(icon, shadowOf(arrow.drawable).createdFromResId)
        }

        tutorial.findViewById<View>(R.id.url_tutorial_gauge).performClick()
        val link = shadowOf(tutorial).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://tutorial.quabelia.example/gauge"), link.data)
    }
}
