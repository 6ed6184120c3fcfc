/*
 * Shows a tutorial screen whose sections expand and collapse, and opens four tutorial links stored
 * in a Firebase realtime database. onCreate sets up the bottom navigation, the five expandable
 * sections and four value listeners under the iot-kit-admin node, and each listener copies its
 * node's value into one of the mURL fields. The link rows read those fields only when tapped, so a
 * tap uses the last value that arrived, or the default if none has. Listeners are added in
 * onCreate and detached in onDestroy. Pressing back starts a fresh dashboard and clears this
 * screen and the ones below it.
 */
package com.quabelia.iot.ui.main.tutorial

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.quabelia.iot.R
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.ui.main.info.InfoActivity
import com.quabelia.iot.ui.main.settings.SettingsActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import android.content.Intent

class TutorialActivity : AppCompatActivity() {

    /**
     * Root for the four link paths; each link is read at iot-kit-admin/url-... beneath it.
     */
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference.child( "" )

    /**
     * Gauge tutorial link. The default is used until a snapshot with a value arrives. A tap reads
     * this field at that moment, not a copy taken in onCreate.
     */
    var mURLGauge: String = "https://iotkit.example/"
    /**
     * The other three links follow the same rule, each fed by its own node.
     */
    var mURLHLevel: String = "https://iotkit.example/"
    var mURLIndicator: String = "https://iotkit.example/"
    var mURLSwitch: String = "https://iotkit.example/"

    // The link listeners, removed when the screen is destroyed
    private val listeners = DatabaseListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // Hidden so that only the layout's collapsing toolbar shows a title.
        supportActionBar?.hide()

        // buat handle bottom navigation
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // Set before the listener is attached, so highlighting this screen's tab does not trigger
        // navigation.
        navView.selectedItemId = R.id.nav_tutorial
        // Each other tab opens its screen with no animation and returns true, so the tab shows as
        // selected. This screen is not finished, so it stays on the back stack. The tutorial tab
        // falls through to false, so tapping it again starts nothing.
        navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nav_dashboard -> {
                    startActivity(Intent(this, DashboardActivity::class.java))
                    overridePendingTransition(0,0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_info -> {
                    startActivity(Intent(this, InfoActivity::class.java))
                    overridePendingTransition(0,0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    overridePendingTransition(0,0)
                    return@setOnItemSelectedListener true
                }
            }
            false
        }

        val collapsingToolbarLayout: CollapsingToolbarLayout = findViewById(R.id.main_collapsing_toolbar_layout)
        // Keeps the title white whether the bar is expanded or collapsed.
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE)
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(Color.WHITE))

        val urlTutorialGauge: LinearLayout = findViewById(R.id.url_tutorial_gauge)
        val urlTutorialLevelH: LinearLayout = findViewById(R.id.url_tutorial_hlevel)
        val urlTutorialIndicator: LinearLayout = findViewById(R.id.url_tutorial_indicator)
        val urlTutorialSwitch: LinearLayout = findViewById(R.id.url_tutorial_switch)

        // The four nodes are siblings under iot-kit-admin, and these child names must match the
        // keys stored in the database.
        val urlGaugeRef = database.child("iot-kit-admin").child( "url-gauge")
        val urlLevelHRef = database.child("iot-kit-admin").child( "url-hlevel")
        val urlIndicatorRef = database.child("iot-kit-admin").child( "url-indicator")
        val urlSwitchRef = database.child("iot-kit-admin").child( "url-switch")

        // membuat fungsi dropdown atau dropup
        val linearCardTutor : CardView = findViewById(R.id.card_tutorial)

        // The card is the transition root for every section below. When one section shows or
        // hides, AutoTransition animates the card's resize and the sections that shift under it.
        val btnExpandableCustomizeWidget: LinearLayout = findViewById(R.id.btn_ex_customize_widget)
        val expandableCustomWidget: LinearLayout = findViewById(R.id.ex_customize_widget)
        val arrowCustomWidget : ImageView = findViewById(R.id.ic_arrow_custom_widget)

        // Toggles on the current visibility. beginDelayedTransition must run before the change so
        // that it records the starting layout. Example: a GONE section with a down arrow becomes
        // VISIBLE with an up arrow on a tap, and both revert on the next tap. Each section keeps
        // its own state, so several can be open at once.
        btnExpandableCustomizeWidget.setOnClickListener {
            if (expandableCustomWidget.isVisible) {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableCustomWidget.visibility = View.GONE
                arrowCustomWidget.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableCustomWidget.visibility = View.VISIBLE
                arrowCustomWidget.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        // Same toggle for the gauge section; the sections below repeat it with their own button,
        // body and arrow.
        val btnExpandableTutorGauge: LinearLayout = findViewById(R.id.btn_ex_tutor_gauge)
        val expandableTutorGauge: LinearLayout = findViewById(R.id.ex_tutor_gauge)
        val arrowTutorGauge : ImageView = findViewById(R.id.ic_arrow_tutor_gauge)

        btnExpandableTutorGauge.setOnClickListener {
            if (expandableTutorGauge.isVisible) {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorGauge.visibility = View.GONE
                arrowTutorGauge.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorGauge.visibility = View.VISIBLE
                arrowTutorGauge.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        // The h-level section uses the same toggle with its own views.
        val btnExpandableTutorHLevel: LinearLayout = findViewById(R.id.btn_ex_tutor_h_level)
        val expandableTutorHLevel: LinearLayout = findViewById(R.id.ex_tutor_h_level)
        val arrowTutorHLevel : ImageView = findViewById(R.id.ic_arrow_tutor_h_level)

        btnExpandableTutorHLevel.setOnClickListener {
            if (expandableTutorHLevel.isVisible) {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorHLevel.visibility = View.GONE
                arrowTutorHLevel.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorHLevel.visibility = View.VISIBLE
                arrowTutorHLevel.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        // The indicator section uses the same toggle.
        val btnExpandableTutorIndicator: LinearLayout = findViewById(R.id.btn_ex_tutor_indicator)
        val expandableTutorIndicator: LinearLayout = findViewById(R.id.ex_tutor_indicator)
        val arrowTutorIndicator : ImageView = findViewById(R.id.ic_arrow_tutor_indicator)

        btnExpandableTutorIndicator.setOnClickListener {
            if (expandableTutorIndicator.isVisible) {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorIndicator.visibility = View.GONE
                arrowTutorIndicator.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorIndicator.visibility = View.VISIBLE
                arrowTutorIndicator.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        // The switch section uses the same toggle.
        val btnExpandableTutorSwitch: LinearLayout = findViewById(R.id.btn_ex_tutor_switch)
        val expandableTutorSwitch: LinearLayout = findViewById(R.id.ex_tutor_switch)
        val arrowTutorSwitch: ImageView = findViewById(R.id.ic_arrow_tutor_switch)

        btnExpandableTutorSwitch.setOnClickListener {
            if (expandableTutorSwitch.isVisible) {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorSwitch.visibility = View.GONE
                arrowTutorSwitch.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(linearCardTutor, AutoTransition())
                expandableTutorSwitch.visibility = View.VISIBLE
                arrowTutorSwitch.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        // Each listener fires once with the current value and again on every later change, so each
        // URL field follows edits to its node while this activity lives. On failure it only logs,
        // and the field keeps its last value.
        listeners.add(urlGaugeRef, object : ValueEventListener {
            // The value is turned into text with toString whatever type the node holds, so a
            // number would also become the link.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // If the node holds no value, the field keeps the default or the last link.
                dataSnapshot.value?.let { mURLGauge = it.toString() }
            }
            // Called when the read is refused or fails. Firebase delivers no further events to
            // this listener afterwards, so the field stops updating.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("Tutorial", "Failed to read value", databaseError.toException())
            }
        })

        listeners.add(urlLevelHRef, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Same handling as the gauge node: a missing value leaves mURLHLevel unchanged.
                dataSnapshot.value?.let { mURLHLevel = it.toString() }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("Tutorial", "Failed to read value", databaseError.toException())
            }
        })

        listeners.add(urlIndicatorRef, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.value?.let { mURLIndicator = it.toString() }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("Tutorial", "Failed to read value", databaseError.toException())
            }
        })

        listeners.add(urlSwitchRef, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.value?.let { mURLSwitch = it.toString() }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("Tutorial", "Failed to read value", databaseError.toException())
            }
        })

        // menampilkan button url
        urlTutorialGauge.setOnClickListener{
            // Parsed on every tap, so the latest value from the database is used. The ACTION_VIEW
            // intent lets the system choose an app to open it.
            val uri = android.net.Uri.parse(mURLGauge)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        urlTutorialLevelH.setOnClickListener{
            // Same as the gauge row, using the h-level link.
            val uri = android.net.Uri.parse(mURLHLevel)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        urlTutorialIndicator.setOnClickListener {
            // Same as the gauge row, using the indicator link.
            val uri = android.net.Uri.parse(mURLIndicator)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        urlTutorialSwitch.setOnClickListener{
            // Same as the gauge row, using the switch link.
            val uri = android.net.Uri.parse(mURLSwitch)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

    }

    override fun onDestroy() {
        // Detaches the listeners added in onCreate before super runs, so their callbacks stop
        // writing to this activity's fields once it is gone.
        listeners.removeAll()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super ends this screen first. A dashboard is then started, and finishAffinity ends this
        // activity and those beneath it in the task that share its affinity, so the earlier
        // screens are not revisited.
        super.onBackPressed()

        val intent =  Intent(applicationContext, DashboardActivity::class.java)
        // Zero enter and exit animations for this switch.
        overridePendingTransition(0,0)
        startActivity(intent)
        finishAffinity()
    }
}
