package com.quabelia.iot.ui.main.tutorial

import com.quabelia.iot.R
import com.quabelia.iot.admin
import com.quabelia.iot.assertOpensLink
import com.quabelia.iot.assertRowExpandsAndCollapses
import com.google.firebase.FirebaseApp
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
        admin("iot-kit-admin/url-gauge").setValue("https://tutorial.quabelia.example/gauge")
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()

        assertRowExpandsAndCollapses(tutorial, R.id.btn_ex_tutor_gauge, R.id.ex_tutor_gauge, R.id.ic_arrow_tutor_gauge)
        assertOpensLink(tutorial, R.id.url_tutorial_gauge, "https://tutorial.quabelia.example/gauge")
    }
}
