/*
 * Shows a settings screen of twenty on/off switches that decide which dashboard widgets are
 * visible: two gauges, two hlevel widgets, eight indicators and eight switches. When the screen is
 * created, each switch is filled from a flag held by SessionManager. A listener is then attached
 * that, on every toggle, writes the new value back into SessionManager and to a per-user
 * "visibility" node in Firebase Realtime Database under the user's mID. A bottom navigation bar
 * opens the dashboard, info and tutorial screens without transition animation. The back key
 * returns to the dashboard and closes this task's stack.
 */
package com.quabelia.iot.ui.main.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabelia.iot.R
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.ui.main.info.InfoActivity
import com.quabelia.iot.ui.main.tutorial.TutorialActivity
import com.quabelia.iot.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * Keeps no state beyond the database reference. Every switch, reference and listener is a local in
 * onCreate and stays alive only through the listeners that capture it.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Resolved when the activity object is constructed, before onCreate runs, so the default
     * Firebase app must already be initialized by then. All twenty widget paths below are built
     * from this reference.
     */
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference.child("")

    /**
     * The order of steps matters. The layout is set first so findViewById can resolve the views,
     * then navigation is wired, then each widget gets its stored value before its listener is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        supportActionBar?.title = "Pengaturan"
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // Marked as selected before the listener is set, so highlighting the settings tab does not
        // itself launch another screen.
        navView.selectedItemId = R.id.nav_settings
        // Returning true tells the view to show the tapped item as selected. Each branch starts
        // the target activity without finishing this one.
        navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nav_dashboard -> {
                    val intent = Intent(this, DashboardActivity::class.java)
                    startActivity(intent)
                    // Zero for both the enter and exit animation makes the move between tabs
                    // appear instant.
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_info -> {
                    val intent = Intent(this, InfoActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_tutorial -> {
                    val intent = Intent(this, TutorialActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
            }
            // Any other id, including the settings tab itself, is reported as not handled. No
            // activity is started and the selection stays as it was.
            false
        }

        // Acts as the local store of mID and of the visibility flags. The flags read here are the
        // same ones the listeners below overwrite.
        val sessionManager = SessionManager(this)

        // Every reference below uses this text as one path segment, so all twenty writes go to the
        // same user's subtree.
        val mid = sessionManager.mID.toString()
        // Built as iot-kit-user/<mid>/pref-widget/gauge1/visibility, so for an mid of 42 the
        // gauge1 flag lands at iot-kit-user/42/pref-widget/gauge1/visibility. Only the widget name
        // differs between the twenty references.
        val vgauge1Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("gauge1").child("visibility")
        val vgauge2Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("gauge2").child("visibility")
        val vhlevel1Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("hlevel1").child("visibility")
        val vhlevel2Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("hlevel2").child("visibility")
        // Indicator keys run from indicator1 to indicator8, matching vIndicator1 to vIndicator8 in
        // SessionManager and vSwitch_indicator_1 to vSwitch_indicator_8 in the layout.
        val vind1Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator1").child("visibility")
        val vind2Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator2").child("visibility")
        val vind3Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator3").child("visibility")
        val vind4Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator4").child("visibility")
        val vind5Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator5").child("visibility")
        val vind6Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator6").child("visibility")
        val vind7Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator7").child("visibility")
        val vind8Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("indicator8").child("visibility")
        // Switch widget keys are switch1 to switch8, which differ from the sw_1 to sw_8 spelling
        // used by the layout ids.
        val vsw1Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch1").child("visibility")
        val vsw2Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch2").child("visibility")
        val vsw3Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch3").child("visibility")
        val vsw4Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch4").child("visibility")
        val vsw5Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch5").child("visibility")
        val vsw6Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch6").child("visibility")
        val vsw7Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch7").child("visibility")
        val vsw8Ref = database.child("iot-kit-user").child(mid).child("pref-widget").child("switch8").child("visibility")

        // Each lookup assumes the layout defines the id as a SwitchMaterial. The twenty views are
        // paired by number with the references above.
        val vSwGauge1: SwitchMaterial = findViewById(R.id.vSwitch_gauge_1)
        val vSwGauge2: SwitchMaterial = findViewById(R.id.vSwitch_gauge_2)
        val vSwHLevel1: SwitchMaterial = findViewById(R.id.vSwitch_hlevel_1)
        val vSwHLevel2: SwitchMaterial = findViewById(R.id.vSwitch_hlevel_2)
        val vSwInd1: SwitchMaterial = findViewById(R.id.vSwitch_indicator_1)
        val vSwInd2: SwitchMaterial = findViewById(R.id.vSwitch_indicator_2)
        val vSwInd3: SwitchMaterial = findViewById(R.id.vSwitch_indicator_3)
        val vSwInd4: SwitchMaterial = findViewById(R.id.vSwitch_indicator_4)
        val vSwInd5: SwitchMaterial = findViewById(R.id.vSwitch_indicator_5)
        val vSwInd6: SwitchMaterial = findViewById(R.id.vSwitch_indicator_6)
        val vSwInd7: SwitchMaterial = findViewById(R.id.vSwitch_indicator_7)
        val vSwInd8: SwitchMaterial = findViewById(R.id.vSwitch_indicator_8)
        val vSwSw1: SwitchMaterial = findViewById(R.id.vSwitch_sw_1)
        val vSwSw2: SwitchMaterial = findViewById(R.id.vSwitch_sw_2)
        val vSwSw3: SwitchMaterial = findViewById(R.id.vSwitch_sw_3)
        val vSwSw4: SwitchMaterial = findViewById(R.id.vSwitch_sw_4)
        val vSwSw5: SwitchMaterial = findViewById(R.id.vSwitch_sw_5)
        val vSwSw6: SwitchMaterial = findViewById(R.id.vSwitch_sw_6)
        val vSwSw7: SwitchMaterial = findViewById(R.id.vSwitch_sw_7)
        val vSwSw8: SwitchMaterial = findViewById(R.id.vSwitch_sw_8)

        // The double-bang throws NullPointerException if this flag is null in SessionManager, so
        // every visibility flag must hold a value before this screen opens. Setting isChecked
        // before the listener exists keeps this initial fill from writing to SessionManager or
        // Firebase.
        vSwGauge1.isChecked = sessionManager.vGauge1!!
        // Fires only for changes after the initial fill, whether from a user tap or from later
        // code. Both branches keep the local flag and the remote node equal to isChecked.
        vSwGauge1.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vGauge1 = true
                // setValue is asynchronous and its returned task is not observed. The local flag
                // is therefore already updated even if the remote write later fails or is still
                // pending while offline.
                vgauge1Ref.setValue(true)
            } else {
                sessionManager.vGauge1 = false
                vgauge1Ref.setValue(false)
            }
        }
        // Same pattern as gauge1: fill from the stored flag, then mirror every change to vGauge2
        // and to gauge2/visibility.
        vSwGauge2.isChecked = sessionManager.vGauge2!!
        vSwGauge2.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vGauge2 = true
                vgauge2Ref.setValue(true)
            } else {
                sessionManager.vGauge2 = false
                vgauge2Ref.setValue(false)
            }
        }
        // The hlevel pair follows the same fill-then-listen order, targeting hlevel1 and hlevel2
        // in both stores.
        vSwHLevel1.isChecked = sessionManager.vHLevel1!!
        vSwHLevel1.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vHLevel1 = true
                vhlevel1Ref.setValue(true)
            } else {
                sessionManager.vHLevel1 = false
                vhlevel1Ref.setValue(false)
            }
        }
        vSwHLevel2.isChecked = sessionManager.vHLevel2!!
        vSwHLevel2.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vHLevel2 = true
                vhlevel2Ref.setValue(true)
            } else {
                sessionManager.vHLevel2 = false
                vhlevel2Ref.setValue(false)
            }
        }
        // The eight indicator blocks repeat this pattern with indicatorN keys. Each listener
        // captures only its own reference, so toggling one indicator never writes another
        // indicator's node.
        vSwInd1.isChecked = sessionManager.vIndicator1!!
        vSwInd1.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator1 = true
                vind1Ref.setValue(true)
            } else {
                sessionManager.vIndicator1 = false
                vind1Ref.setValue(false)
            }
        }
        vSwInd2.isChecked = sessionManager.vIndicator2!!
        vSwInd2.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator2 = true
                vind2Ref.setValue(true)
            } else {
                sessionManager.vIndicator2 = false
                vind2Ref.setValue(false)
            }
        }
        vSwInd3.isChecked = sessionManager.vIndicator3!!
        vSwInd3.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator3 = true
                vind3Ref.setValue(true)
            } else {
                sessionManager.vIndicator3 = false
                vind3Ref.setValue(false)
            }
        }
        vSwInd4.isChecked = sessionManager.vIndicator4!!
        vSwInd4.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator4 = true
                vind4Ref.setValue(true)
            } else {
                sessionManager.vIndicator4 = false
                vind4Ref.setValue(false)
            }
        }
        vSwInd5.isChecked = sessionManager.vIndicator5!!
        vSwInd5.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator5 = true
                vind5Ref.setValue(true)
            } else {
                sessionManager.vIndicator5 = false
                vind5Ref.setValue(false)
            }
        }
        vSwInd6.isChecked = sessionManager.vIndicator6!!
        vSwInd6.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator6 = true
                vind6Ref.setValue(true)
            } else {
                sessionManager.vIndicator6 = false
                vind6Ref.setValue(false)
            }
        }
        vSwInd7.isChecked = sessionManager.vIndicator7!!
        vSwInd7.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator7 = true
                vind7Ref.setValue(true)
            } else {
                sessionManager.vIndicator7 = false
                vind7Ref.setValue(false)
            }
        }
        vSwInd8.isChecked = sessionManager.vIndicator8!!
        // Last indicator. As with the others, switching it off writes false rather than removing
        // the node, so the key stays present in the database.
        vSwInd8.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vIndicator8 = true
                vind8Ref.setValue(true)
            } else {
                sessionManager.vIndicator8 = false
                vind8Ref.setValue(false)
            }
        }

        // The eight switch-widget blocks below repeat the same pattern with vSwitchN flags and
        // switchN nodes.
        vSwSw1.isChecked = sessionManager.vSwitch1!!
        vSwSw1.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch1 = true
                vsw1Ref.setValue(true)
            } else {
                sessionManager.vSwitch1 = false
                vsw1Ref.setValue(false)
            }
        }
        vSwSw2.isChecked = sessionManager.vSwitch2!!
        vSwSw2.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch2 = true
                vsw2Ref.setValue(true)
            } else {
                sessionManager.vSwitch2 = false
                vsw2Ref.setValue(false)
            }
        }
        vSwSw3.isChecked = sessionManager.vSwitch3!!
        vSwSw3.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch3 = true
                vsw3Ref.setValue(true)
            } else {
                sessionManager.vSwitch3 = false
                vsw3Ref.setValue(false)
            }
        }
        vSwSw4.isChecked = sessionManager.vSwitch4!!
        vSwSw4.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch4 = true
                vsw4Ref.setValue(true)
            } else {
                sessionManager.vSwitch4 = false
                vsw4Ref.setValue(false)
            }
        }
        vSwSw5.isChecked = sessionManager.vSwitch5!!
        vSwSw5.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch5 = true
                vsw5Ref.setValue(true)
            } else {
                sessionManager.vSwitch5 = false
                vsw5Ref.setValue(false)
            }
        }
        vSwSw6.isChecked = sessionManager.vSwitch6!!
        vSwSw6.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch6 = true
                vsw6Ref.setValue(true)
            } else {
                sessionManager.vSwitch6 = false
                vsw6Ref.setValue(false)
            }
        }
        vSwSw7.isChecked = sessionManager.vSwitch7!!
        vSwSw7.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch7 = true
                vsw7Ref.setValue(true)
            } else {
                sessionManager.vSwitch7 = false
                vsw7Ref.setValue(false)
            }
        }
        // Final widget. After this block onCreate returns, and the listeners created above are the
        // only code here that writes the settings.
        vSwSw8.isChecked = sessionManager.vSwitch8!!
        vSwSw8.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                sessionManager.vSwitch8 = true
                vsw8Ref.setValue(true)
            } else {
                sessionManager.vSwitch8 = false
                vsw8Ref.setValue(false)
            }
        }
    }

    /**
     * Replaces plain back navigation with a jump to the dashboard.
     */
    override fun onBackPressed() {
        // The default handling runs first and normally finishes this activity, but the dashboard
        // launch and finishAffinity below still run afterwards.
        super.onBackPressed()
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        // Requests no animation for the transition.
        overridePendingTransition(0, 0)
        startActivity(intent)
        // Finishes this activity and the activities beneath it in the task that share its
        // affinity, leaving the newly started dashboard. Pressing back from that dashboard then
        // does not return to these screens.
        finishAffinity()
    }
}
