/*
 * Tests TutorialActivity without logging in. It checks one expandable row, one link whose URL is
 * read from the database and one link that keeps its default. After the screen is destroyed, a
 * later database write must leave the activity's mURLGauge field unchanged.
 */
package com.quabelia.iot.ui.main.tutorial

import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.assertOpensLink
import com.quabelia.iot.assertRowExpandsAndCollapses
import com.quabelia.iot.idle
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    @Before
    fun clearDatabases() = FirebaseApp.clearInstancesForTest()

    @Test
    fun expandsRowsAndOpensTutorialLinkFromDatabase() {
        // Stored before setup so the gauge link already has this URL when the screen starts.
        admin("iot-kit-admin/url-gauge").setValue("https://tutorial.quabelia.example/gauge")
        val screen = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        val tutorial = screen.get()

        assertRowExpandsAndCollapses(tutorial, R.id.btn_ex_tutor_gauge, R.id.ex_tutor_gauge, R.id.ic_arrow_tutor_gauge)
        assertOpensLink(tutorial, R.id.url_tutorial_gauge, "https://tutorial.quabelia.example/gauge")
        // A link with no node keeps its default; a destroyed screen hears no more changes
        assertOpensLink(tutorial, R.id.url_tutorial_hlevel, "https://iotkit.example/")
        // Tears the screen down so that the following write and idle() show whether its listener
        // was removed.
        screen.pause().stop().destroy()
        admin("iot-kit-admin/url-gauge").setValue("https://changed.example/")
        idle()
        assertEquals("https://tutorial.quabelia.example/gauge", tutorial.mURLGauge)
    }
}
