/*
 * Shows a live dashboard for the logged-in user with two gauges, two horizontal levels, eight
 * indicators and eight toggles, and lets the user rename them and set their maxima. getData builds
 * a second Firebase app from the session's key and database URL and reads live values from that
 * database under the user's id. Each toggle's state is written both there and to widget
 * preferences under iot-kit-user in the default app's database. Labels, units, maxima, visibility
 * flags and toggle states come from SessionManager, and each edit sheet and toggle writes them
 * back there. Every database listener goes through one shared DatabaseListeners holder, which
 * getData empties before attaching a fresh set and onDestroy empties at the end.
 */
package com.quabelia.iot.ui.main.dashboard

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quabelia.iot.R
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.main.info.InfoActivity
import com.quabelia.iot.ui.main.settings.SettingsActivity
import com.quabelia.iot.ui.main.tutorial.TutorialActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.utils.deleteAppIfChanged
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar
import pl.pawelkleczkowski.customgauge.CustomGauge

/**
 * Apart from the help link and the listener holder, the activity keeps no widget state in fields.
 * Every view, reference and handler is looked up or built again inside getData on each run and
 * held only by the lambdas created there.
 */
class DashboardActivity : AppCompatActivity() {

    // Initialize Database
    private val database = FirebaseDatabase.getInstance().reference.child("")

    // Initialize Link Help
    var mUriHelp: String = "http://dashboard-help.example/"

    // The listeners of the last getData(), removed when it runs again and when the screen is destroyed
    private val listeners = DatabaseListeners()

    /**
     * getData runs once here. Later runs come only from the swipe refresh, so anything getData
     * sets up is rebuilt on each refresh rather than kept from creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before getData, because every findViewById there reads from this
        // content view.
        setContentView(R.layout.activity_dashboard)

        // Tampilkan Judul pada Title Bar dan Bottom Appbar
        supportActionBar?.elevation = 0f
        supportActionBar?.title = "Dashboard"
        // The bottom bar is shared with the other main screens, and each of them marks its own
        // item in the same way.
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // The dashboard item is marked selected before the listener below is attached, so this
        // assignment starts no activity.
        navView.selectedItemId = R.id.nav_dashboard
        // Each of the three other items starts its screen and returns true, so the bar shows that
        // item as selected. Any other id, including the dashboard's own, returns false and leaves
        // the selection as it was.
        navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nav_info -> {
                    startActivity(Intent(this, InfoActivity::class.java))
                    // Passing 0 for both the enter and exit animation switches off the transition,
                    // so moving between bar screens looks like a tab change.
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_tutorial -> {
                    startActivity(Intent(this, TutorialActivity::class.java))
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
            }
            return@setOnItemSelectedListener false
        }

        // Refresh Activity
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // The refresh spinner stays on for the 2000 ms delay. Then getData reloads labels, flags
        // and listeners from the session, and only after that is the spinner turned off.
        swipeRefreshLayout.setOnRefreshListener {
            // The Handler is bound to the main looper, so getData and every view change it makes
            // run on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({
                getData()
                swipeRefreshLayout.isRefreshing = false
            }, 2000)
        }

        // Refresh Fungsi
        getData()

    }

    /**
     * Reads the session, fills every widget's label, unit and visibility, and builds the
     * references for live data and for widget preferences. It then attaches the toggle, long-press
     * and database listeners and subscribes to the help link. It can run any number of times: the
     * old database listeners are removed first, and each click or check listener set here replaces
     * the previous one on the same view.
     */
    private fun getData() {
        // Menyambungkan ke Local Storage
        val manager = SessionManager(this)

        // Initialize Database (Untuk Initialize Firebase Dashboard)
        val option = FirebaseOptions.Builder()
            .setApplicationId("YOUR_FIREBASE_APP_ID")
            .setApiKey(manager.mUserFirebaseToken.toString())
            .setDatabaseUrl(manager.mUserFirebaseURL.toString())
            .build()

        // An app named "secondary" made with another token or URL, as before a logout and a login
        // to another database, is deleted, so that the one below is made with the session's.
        deleteAppIfChanged(this, "secondary", option)
        try {
            // An app named "secondary" can be created only once per process. Later calls with the
            // same options, such as on refresh, throw IllegalStateException, which is caught here.
            FirebaseApp.initializeApp(this, option, "secondary")
        } catch (e: IllegalStateException) {
            // Only the stack trace is printed. Execution goes on and uses whichever app is
            // registered under the name "secondary" at this point.
            e.printStackTrace()
        }

        // Looks the app up by name, so the rest of the method uses the app registered after the
        // delete and create steps above, whichever call made it.
        val secondApp = Firebase.app("secondary")
        // Live widget values and toggle states are read and written through this reference in the
        // session's database. The pref-widget and iot-kit-admin paths below go through the default
        // app's database field instead.
        val databaseGetData = Firebase.database(secondApp).reference.child("")

        // This must come before the first add below. Otherwise the listener just attached would be
        // removed together with the previous set.
        listeners.removeAll()
        // These two views are handed to DatabaseFoundListener, which gets the loading views for
        // its callbacks.
        val progressBar: ProgressBar = findViewById(R.id.main_progress)
        val rootContainer: LinearLayout = findViewById(R.id.root_container)

        // Deklarasi ValueEventListener
        val databaseGetDataListener = DatabaseFoundListener(progressBar, rootContainer, this, "DashboardActivity")
        // The loading state is shown before the listener is attached. DatabaseFoundListener receives
        // both views for its callbacks.
        progressBar.visibility = View.VISIBLE
        rootContainer.visibility = View.GONE
        // Listens on databaseGetData itself, the reference from which every dt reference below is
        // built.
        listeners.add(databaseGetData, databaseGetDataListener)

        /**
         * Deklarasi variable
         * */

        // Deklarasi Widget
        val gauge1: CustomGauge = findViewById(R.id.gauge_1)
        // The view ids follow no single pattern (gauge_1 next to gauge2), so each lookup must use
        // the exact id from the layout.
        val gauge2: CustomGauge = findViewById(R.id.gauge2)

        val hLevel1: RoundedHorizontalProgressBar = findViewById(R.id.hlevel1)
        val hLevel2: RoundedHorizontalProgressBar = findViewById(R.id.hlevel2)

        // The indicator rows are looked up as layouts, because their visibility and long press are
        // set on the whole row.
        val indicator1: LinearLayout = findViewById(R.id.indicator1)
        val indicator2: LinearLayout = findViewById(R.id.indicator2)
        val indicator3: LinearLayout = findViewById(R.id.indicator3)
        val indicator4: LinearLayout = findViewById(R.id.indicator4)
        val indicator5: LinearLayout = findViewById(R.id.indicator5)
        val indicator6: LinearLayout = findViewById(R.id.indicator6)
        val indicator7: LinearLayout = findViewById(R.id.indicator7)
        val indicator8: LinearLayout = findViewById(R.id.indicator8)

        // The toggles get both a check listener for the live state and a long-press listener for
        // the label sheet below.
        val switch1: ToggleButton = findViewById(R.id.switch1)
        val switch2: ToggleButton = findViewById(R.id.switch2)
        val switch3: ToggleButton = findViewById(R.id.switch3)
        val switch4: ToggleButton = findViewById(R.id.switch4)
        val switch5: ToggleButton = findViewById(R.id.switch5)
        val switch6: ToggleButton = findViewById(R.id.switch6)
        val switch7: ToggleButton = findViewById(R.id.switch7)
        val switch8: ToggleButton = findViewById(R.id.switch8)

        // The label views for all twenty widgets are filled from the session here and then kept in
        // step by the edit sheets.
        val tvLabelGauge1: TextView = findViewById(R.id.tv_label_gauge_1)
        val tvLabelGauge2: TextView = findViewById(R.id.tv_label_gauge_2)

        val tvLabelHLevel1: TextView = findViewById(R.id.tv_label_hlevel_1)
        val tvLabelHLevel2: TextView = findViewById(R.id.tv_label_hlevel_2)

        val tvLabelIndicator1: TextView = findViewById(R.id.tv_label_indicator_1)
        val tvLabelIndicator2: TextView = findViewById(R.id.tv_label_indicator_2)
        val tvLabelIndicator3: TextView = findViewById(R.id.tv_label_indicator_3)
        val tvLabelIndicator4: TextView = findViewById(R.id.tv_label_indicator_4)
        val tvLabelIndicator5: TextView = findViewById(R.id.tv_label_indicator_5)
        val tvLabelIndicator6: TextView = findViewById(R.id.tv_label_indicator_6)
        val tvLabelIndicator7: TextView = findViewById(R.id.tv_label_indicator_7)
        val tvLabelIndicator8: TextView = findViewById(R.id.tv_label_indicator_8)

        val tvLabelSwitch1: TextView = findViewById(R.id.tv_label_switch_1)
        val tvLabelSwitch2: TextView = findViewById(R.id.tv_label_switch_2)
        val tvLabelSwitch3: TextView = findViewById(R.id.tv_label_switch_3)
        val tvLabelSwitch4: TextView = findViewById(R.id.tv_label_switch_4)
        val tvLabelSwitch5: TextView = findViewById(R.id.tv_label_switch_5)
        val tvLabelSwitch6: TextView = findViewById(R.id.tv_label_switch_6)
        val tvLabelSwitch7: TextView = findViewById(R.id.tv_label_switch_7)
        val tvLabelSwitch8: TextView = findViewById(R.id.tv_label_switch_8)

        // Only gauges and levels have unit views, since only their sheets edit a unit.
        val tvUnitGauge1: TextView = findViewById(R.id.tv_unit_gauge_1)
        val tvUnitGauge2: TextView = findViewById(R.id.tv_unit_gauge_2)

        val tvUnitHLevel1: TextView = findViewById(R.id.tv_unit_hlevel_1)
        val tvUnitHLevel2: TextView = findViewById(R.id.tv_unit_hlevel_2)

        // Texts come from the session on every run, so labels saved in an edit sheet still show
        // after a refresh or restart.
        tvLabelGauge1.text = manager.lGauge1
        tvLabelGauge2.text = manager.lGauge2
        tvLabelHLevel1.text = manager.lHLevel1
        tvLabelHLevel2.text = manager.lHLevel2
        tvLabelIndicator1.text = manager.lIndicator1
        tvLabelIndicator2.text = manager.lIndicator2
        tvLabelIndicator3.text = manager.lIndicator3
        tvLabelIndicator4.text = manager.lIndicator4
        tvLabelIndicator5.text = manager.lIndicator5
        tvLabelIndicator6.text = manager.lIndicator6
        tvLabelIndicator7.text = manager.lIndicator7
        tvLabelIndicator8.text = manager.lIndicator8
        tvLabelSwitch1.text = manager.lSwitch1
        tvLabelSwitch2.text = manager.lSwitch2
        tvLabelSwitch3.text = manager.lSwitch3
        tvLabelSwitch4.text = manager.lSwitch4
        tvLabelSwitch5.text = manager.lSwitch5
        tvLabelSwitch6.text = manager.lSwitch6
        tvLabelSwitch7.text = manager.lSwitch7
        tvLabelSwitch8.text = manager.lSwitch8

        tvUnitGauge1.text = manager.uGauge1
        tvUnitGauge2.text = manager.uGauge2
        tvUnitHLevel1.text = manager.uHLevel1
        tvUnitHLevel2.text = manager.uHLevel2

        // Gauges, levels and switches hide the container around them rather than the widget
        // itself, so their label and value hide too.
        val bgGauge1: LinearLayout = findViewById(R.id.vGauge1)
        val bgGauge2: LinearLayout = findViewById(R.id.vGauge2)
        val bgHLevel1: LinearLayout = findViewById(R.id.vHLevel1)
        val bgHLevel2: LinearLayout = findViewById(R.id.vHLevel2)
        val bgSwitch1: LinearLayout = findViewById(R.id.vSW1)
        val bgSwitch2: LinearLayout = findViewById(R.id.vSW2)
        val bgSwitch3: LinearLayout = findViewById(R.id.vSW3)
        val bgSwitch4: LinearLayout = findViewById(R.id.vSW4)
        val bgSwitch5: LinearLayout = findViewById(R.id.vSW5)
        val bgSwitch6: LinearLayout = findViewById(R.id.vSW6)
        val bgSwitch7: LinearLayout = findViewById(R.id.vSW7)
        val bgSwitch8: LinearLayout = findViewById(R.id.vSW8)

        // Comparing with true treats a null flag like false, so a widget with no stored flag is
        // hidden. View.GONE also removes the widget's space from the layout.
        bgGauge1.visibility = if (manager.vGauge1 == true) View.VISIBLE else View.GONE
        bgGauge2.visibility = if (manager.vGauge2 == true) View.VISIBLE else View.GONE
        bgHLevel1.visibility = if (manager.vHLevel1 == true) View.VISIBLE else View.GONE
        bgHLevel2.visibility = if (manager.vHLevel2 == true) View.VISIBLE else View.GONE
        // Indicators hide the row looked up earlier, which is also the view that takes their long
        // press.
        indicator1.visibility = if (manager.vIndicator1 == true) View.VISIBLE else View.GONE
        indicator2.visibility = if (manager.vIndicator2 == true) View.VISIBLE else View.GONE
        indicator3.visibility = if (manager.vIndicator3 == true) View.VISIBLE else View.GONE
        indicator4.visibility = if (manager.vIndicator4 == true) View.VISIBLE else View.GONE
        indicator5.visibility = if (manager.vIndicator5 == true) View.VISIBLE else View.GONE
        indicator6.visibility = if (manager.vIndicator6 == true) View.VISIBLE else View.GONE
        indicator7.visibility = if (manager.vIndicator7 == true) View.VISIBLE else View.GONE
        indicator8.visibility = if (manager.vIndicator8 == true) View.VISIBLE else View.GONE
        bgSwitch1.visibility = if (manager.vSwitch1 == true) View.VISIBLE else View.GONE
        bgSwitch2.visibility = if (manager.vSwitch2 == true) View.VISIBLE else View.GONE
        bgSwitch3.visibility = if (manager.vSwitch3 == true) View.VISIBLE else View.GONE
        bgSwitch4.visibility = if (manager.vSwitch4 == true) View.VISIBLE else View.GONE
        bgSwitch5.visibility = if (manager.vSwitch5 == true) View.VISIBLE else View.GONE
        bgSwitch6.visibility = if (manager.vSwitch6 == true) View.VISIBLE else View.GONE
        bgSwitch7.visibility = if (manager.vSwitch7 == true) View.VISIBLE else View.GONE
        bgSwitch8.visibility = if (manager.vSwitch8 == true) View.VISIBLE else View.GONE

        // These views show the live values and are written only by the data listeners attached
        // further down.
        val tvDataGauge1: TextView = findViewById(R.id.tv_data_gauge1)
        val tvDataGauge2: TextView = findViewById(R.id.tv_data_gauge2)
        val tvDataHLevel1: TextView = findViewById(R.id.tv_data_hlevel1)
        val tvDataHLevel2: TextView = findViewById(R.id.tv_data_hlevel2)
        // Indicator values have no bar or gauge, only this text.
        val tvDataIndicator1: TextView = findViewById(R.id.tv_data_indicator1)
        val tvDataIndicator2: TextView = findViewById(R.id.tv_data_indicator2)
        val tvDataIndicator3: TextView = findViewById(R.id.tv_data_indicator3)
        val tvDataIndicator4: TextView = findViewById(R.id.tv_data_indicator4)
        val tvDataIndicator5: TextView = findViewById(R.id.tv_data_indicator5)
        val tvDataIndicator6: TextView = findViewById(R.id.tv_data_indicator6)
        val tvDataIndicator7: TextView = findViewById(R.id.tv_data_indicator7)
        val tvDataIndicator8: TextView = findViewById(R.id.tv_data_indicator8)

        /**
         * Menyambungkan Database ke Variable
         */

        val id = manager.mID.toString()
        // A dt reference points at a live value in the session database, such as <id>/gauge1. A
        // wdg reference points at a preference such as iot-kit-user/<id>/pref-widget/gauge1/label
        // in the default database. If mID is null, toString gives the text "null" and every path
        // is built under that key.
        val dtGauge1 = databaseGetData.child(id).child("gauge1")
        val wdgGauge1Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge1").child("label")
        // Gauges and levels each have three preference nodes: label, max and unit. Their edit
        // sheets write all three together.
        val wdgGauge1Max = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge1").child("max")
        val wdgGauge1Unit = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge1").child("unit")

        // Same three preference nodes and one live node as gauge 1, under the gauge2 keys.
        val dtGauge2 = databaseGetData.child(id).child("gauge2")
        val wdgGauge2Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge2").child("label")
        val wdgGauge2Max = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge2").child("max")
        val wdgGauge2Unit = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("gauge2").child("unit")

        // The levels use the same node layout as the gauges, under hlevel1 and hlevel2.
        val dtHLevel1 = databaseGetData.child(id).child("hlevel1")
        val wdgHLevel1Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel1").child("label")
        val wdgHLevel1Max = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel1").child("max")
        val wdgHLevel1Unit = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel1").child("unit")

        val dtHLevel2 = databaseGetData.child(id).child("hlevel2")
        val wdgHLevel2Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel2").child("label")
        val wdgHLevel2Max = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel2").child("max")
        val wdgHLevel2Unit = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("hlevel2").child("unit")

        // Indicators have only a label preference, and their live value is only read here, never
        // written.
        val wdgIndicator1Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator1").child("label")
        val dtIndicator1 = databaseGetData.child(id).child("indicator1")

        val wdgIndicator2Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator2").child("label")
        val dtIndicator2 = databaseGetData.child(id).child("indicator2")

        val wdgIndicator3Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator3").child("label")
        val dtIndicator3 = databaseGetData.child(id).child("indicator3")

        val wdgIndicator4Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator4").child("label")
        val dtIndicator4 = databaseGetData.child(id).child("indicator4")

        val wdgIndicator5Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator5").child("label")
        val dtIndicator5 = databaseGetData.child(id).child("indicator5")

        val wdgIndicator6Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator6").child("label")
        val dtIndicator6 = databaseGetData.child(id).child("indicator6")

        val wdgIndicator7Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator7").child("label")
        val dtIndicator7 = databaseGetData.child(id).child("indicator7")

        val wdgIndicator8Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("indicator8").child("label")
        val dtIndicator8 = databaseGetData.child(id).child("indicator8")

        val wdgSwitch1Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch1").child("label")
        // Switches keep a label and a state preference. The state node is written on each toggle
        // beside the live switch node.
        val wdgSwitch1Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch1").child("state")
        val dtSwitch1 = databaseGetData.child(id).child("switch1")

        val wdgSwitch2Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch2").child("label")
        val wdgSwitch2Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch2").child("state")
        val dtSwitch2 = databaseGetData.child(id).child("switch2")

        val wdgSwitch3Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch3").child("label")
        val wdgSwitch3Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch3").child("state")
        val dtSwitch3 = databaseGetData.child(id).child("switch3")

        val wdgSwitch4Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch4").child("label")
        val wdgSwitch4Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch4").child("state")
        val dtSwitch4 = databaseGetData.child(id).child("switch4")

        val wdgSwitch5Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch5").child("label")
        val wdgSwitch5Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch5").child("state")
        val dtSwitch5 = databaseGetData.child(id).child("switch5")

        val wdgSwitch6Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch6").child("label")
        val wdgSwitch6Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch6").child("state")
        val dtSwitch6 = databaseGetData.child(id).child("switch6")

        val wdgSwitch7Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch7").child("label")
        val wdgSwitch7Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch7").child("state")
        val dtSwitch7 = databaseGetData.child(id).child("switch7")

        val wdgSwitch8Label = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch8").child("label")
        val wdgSwitch8Status = database.child("iot-kit-user").child(id)
            .child("pref-widget").child("switch8").child("state")
        val dtSwitch8 = databaseGetData.child(id).child("switch8")

        //Get Default Value and Set Checked
        switch1.isChecked = manager.stateSW1!!
        // On the first run no listener exists yet when the stored state is applied above, so that
        // initial value is not written back. The !! above throws NullPointerException when the
        // session holds no state for this switch. Each toggle then writes the same boolean to the
        // session, the live node and the pref-widget state, in that order.
        switch1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW1 = true
                dtSwitch1.setValue(true)
                wdgSwitch1Status.setValue(true)
            } else {
                manager.stateSW1 = false
                dtSwitch1.setValue(false)
                wdgSwitch1Status.setValue(false)
            }
        }

        switch2.isChecked = manager.stateSW2!!
        // Same three writes as switch 1. Switches 3 to 8 below repeat the pattern with their own
        // session field and references.
        switch2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW2 = true
                // The live node and the state preference get the same value, so the two databases
                // agree after each toggle.
                dtSwitch2.setValue(true)
                wdgSwitch2Status.setValue(true)
            } else {
                manager.stateSW2 = false
                dtSwitch2.setValue(false)
                wdgSwitch2Status.setValue(false)
            }
        }

        switch3.isChecked = manager.stateSW3!!
        switch3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW3 = true
                dtSwitch3.setValue(true)
                wdgSwitch3Status.setValue(true)
            } else {
                manager.stateSW3 = false
                dtSwitch3.setValue(false)
                wdgSwitch3Status.setValue(false)
            }
        }

        switch4.isChecked = manager.stateSW4!!
        switch4.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW4 = true
                dtSwitch4.setValue(true)
                wdgSwitch4Status.setValue(true)
            } else {
                manager.stateSW4 = false
                dtSwitch4.setValue(false)
                wdgSwitch4Status.setValue(false)
            }
        }

        switch5.isChecked = manager.stateSW5!!
        switch5.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW5 = true
                dtSwitch5.setValue(true)
                wdgSwitch5Status.setValue(true)
            } else {
                manager.stateSW5 = false
                dtSwitch5.setValue(false)
                wdgSwitch5Status.setValue(false)
            }
        }

        switch6.isChecked = manager.stateSW6!!
        switch6.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW6 = true
                dtSwitch6.setValue(true)
                wdgSwitch6Status.setValue(true)
            } else {
                manager.stateSW6 = false
                dtSwitch6.setValue(false)
                wdgSwitch6Status.setValue(false)
            }
        }

        switch7.isChecked = manager.stateSW7!!
        switch7.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW7 = true
                dtSwitch7.setValue(true)
                wdgSwitch7Status.setValue(true)
            } else {
                manager.stateSW7 = false
                dtSwitch7.setValue(false)
                wdgSwitch7Status.setValue(false)
            }
        }

        switch8.isChecked = manager.stateSW8!!
        switch8.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                manager.stateSW8 = true
                dtSwitch8.setValue(true)
                wdgSwitch8Status.setValue(true)
            } else {
                manager.stateSW8 = false
                dtSwitch8.setValue(false)
                wdgSwitch8Status.setValue(false)
            }
        }


        // The gauge scale is fixed at 0 to 100 whatever maximum is stored. The maximum is only
        // handed to the data listener.
        gauge1.setStartValue(0)
        gauge1.setEndValue(100)
        // !! throws NullPointerException when the session has no maximum, which happens before any
        // data listener is attached.
        val maxGauge1 = manager.mxGauge1!!

        gauge2.setStartValue(0)
        gauge2.setEndValue(100)
        val maxGauge2 = manager.mxGauge2!!

        // Both levels are also fixed at a max of 100, like the gauges.
        hLevel1.max = 100
        val maxHLevel1 = manager.mxHLevel1!!

        hLevel2.max = 100
        val maxHLevel2 = manager.mxHLevel2!!

        /* Data Listener */
        listeners.add(dtGauge1, Gauge1DataListener(tvDataGauge1, gauge1, maxGauge1, "DashboardActivity"))
        // Each listener gets the maximum read above as a plain value. A maximum saved later in an
        // edit sheet therefore reaches a listener only when getData runs again.
        listeners.add(dtGauge2, Gauge2DataListener(tvDataGauge2, gauge2, maxGauge2, "DashboardActivity"))
        listeners.add(dtHLevel1, HLevel1DataListener(tvDataHLevel1, hLevel1, maxHLevel1, "DashboardActivity"))
        listeners.add(dtHLevel2, HLevel2DataListener(tvDataHLevel2, hLevel2, maxHLevel2, "DashboardActivity"))
        // Indicator listeners get only their text view and a log tag, with no maximum.
        listeners.add(dtIndicator1, Indicator1DataListener(tvDataIndicator1, "DashboardActivity"))
        listeners.add(dtIndicator2, Indicator2DataListener(tvDataIndicator2, "DashboardActivity"))
        listeners.add(dtIndicator3, Indicator3DataListener(tvDataIndicator3, "DashboardActivity"))
        listeners.add(dtIndicator4, Indicator4DataListener(tvDataIndicator4, "DashboardActivity"))
        listeners.add(dtIndicator5, Indicator5DataListener(tvDataIndicator5, "DashboardActivity"))
        listeners.add(dtIndicator6, Indicator6DataListener(tvDataIndicator6, "DashboardActivity"))
        listeners.add(dtIndicator7, Indicator7DataListener(tvDataIndicator7, "DashboardActivity"))
        listeners.add(dtIndicator8, Indicator8DataListener(tvDataIndicator8, "DashboardActivity"))

        /* Pengaturan Gauge */
        gauge1.setOnLongClickListener {
            // A new sheet and view are built on each long press, so the fields always start from
            // the current session values, including ones saved in an earlier sheet.
            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
            val view: View = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_gauge_1, null)

            // Opening the sheet expanded shows the whole form at once instead of at its collapsed
            // height.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_gauge_1)
            val tvMax = view.findViewById<EditText>(R.id.et_max_gauge_1)
            val tvUnit = view.findViewById<EditText>(R.id.et_unit_gauge_1)
            val btnSet = view.findViewById<Button>(R.id.btn_set_gauge_1)

            // The fields are filled from the session, not from the views on screen, though the
            // save below keeps both the same.
            tvLabel.setText(manager.lGauge1)
            // If mxGauge1 is null, the field shows the text "null", which is refused
            // when saved.
            tvMax.setText(manager.mxGauge1.toString())
            tvUnit.setText(manager.uGauge1)

            // No dismiss is called, so the sheet stays open after saving, and saving twice writes
            // the values twice.
            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()
                // Refused text returns here before the session, the views or the database are
                // touched, so nothing is saved in part.
                val max = typedMax(tvMax.text.toString()) ?: return@setOnClickListener
                val unit = tvUnit.text.toString()

                manager.lGauge1 = label
                // An empty field is stored as 0. Text that is not a whole number, or that falls
                // outside Int range such as 3000000000, was refused above and nothing is saved.
                manager.mxGauge1 = max
                // For example, label "Temp", an empty max field and unit "C" store "Temp", 0 and
                // "C".
                manager.uGauge1 = unit

                // Only the label and unit views change here. The gauge and its data listener keep
                // the old maximum until the next getData.
                tvLabelGauge1.text = label
                tvUnitGauge1.text = unit

                // The three writes go to the default app's pref-widget nodes. They are not
                // awaited, and the toast below shows as soon as they are issued.
                wdgGauge1Label.setValue(label)
                wdgGauge1Max.setValue(max)
                wdgGauge1Unit.setValue(unit)

                Toast.makeText(this, "Data berhasil diubah", Toast.LENGTH_SHORT).show()
            }
            // The content is set after the listeners are wired, so the sheet opens fully working.
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            // Returning true consumes the long press, so no click follows it.
            true
        }

        // Same flow as gauge 1, using gauge 2's sheet layout, fields, session properties and
        // references.
        gauge2.setOnLongClickListener {
            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
            val view: View = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_gauge_2, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_gauge_2)
            val tvMax = view.findViewById<EditText>(R.id.et_max_gauge_2)
            val tvUnit = view.findViewById<EditText>(R.id.et_unit_gauge_2)
            val btnSet = view.findViewById<Button>(R.id.btn_set_gauge_2)

            // A null maximum in the session shows as the text "null", and saving refuses it, as
            // for gauge 1.
            tvLabel.setText(manager.lGauge2)
            tvMax.setText(manager.mxGauge2.toString())
            tvUnit.setText(manager.uGauge2)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()
                val max = typedMax(tvMax.text.toString()) ?: return@setOnClickListener
                val unit = tvUnit.text.toString()

                manager.lGauge2 = label
                // Empty input saves 0. Input that is not a whole number or is out of Int range
                // is refused, as for gauge 1.
                manager.mxGauge2 = max
                manager.uGauge2 = unit

                // The views updated here are gauge 2's, which getData captured for this lambda.
                tvLabelGauge2.text = label
                tvUnitGauge2.text = unit

                // The new maximum reaches pref-widget/gauge2/max at once, but the running listener
                // only on the next getData.
                wdgGauge2Label.setValue(label)
                wdgGauge2Max.setValue(max)
                wdgGauge2Unit.setValue(unit)

                Toast.makeText(this, "Data berhasil diubah", Toast.LENGTH_SHORT).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        /* Pengaturan Horizontal Level */
        hLevel1.setOnLongClickListener {
            // Same edit flow for level 1. Saving its maximum does not change hLevel1.max, which
            // stays 100.
            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
            val view: View = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_hlevel_1, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_hlevel_1)
            val tvMax = view.findViewById<EditText>(R.id.et_max_hlevel_1)
            val tvUnit = view.findViewById<EditText>(R.id.et_unit_hlevel_1)
            val btnSet = view.findViewById<Button>(R.id.btn_set_hlevel_1)

            tvLabel.setText(manager.lHLevel1)
            // As for the gauges, the maximum is shown as text and checked only on save.
            tvMax.setText(manager.mxHLevel1.toString())
            tvUnit.setText(manager.uHLevel1)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()
                val max = typedMax(tvMax.text.toString()) ?: return@setOnClickListener
                val unit = tvUnit.text.toString()

                manager.lHLevel1 = label
                // Empty input saves 0. Input that is not a whole number or is out of Int range
                // is refused, as for gauge 1.
                manager.mxHLevel1 = max
                manager.uHLevel1 = unit

                tvLabelHLevel1.text = label
                tvUnitHLevel1.text = unit

                wdgHLevel1Label.setValue(label)
                // Written as an Int, or 0 for an empty field, to pref-widget/hlevel1/max.
                wdgHLevel1Max.setValue(max)
                wdgHLevel1Unit.setValue(unit)

                Toast.makeText(this, "Data berhasil diubah", Toast.LENGTH_SHORT).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        // Same edit flow for level 2, with the hlevel2 sheet, session properties and references.
        hLevel2.setOnLongClickListener {
            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
            val view: View = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_hlevel_2, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_hlevel_2)
            val tvMax = view.findViewById<EditText>(R.id.et_max_hlevel_2)
            val tvUnit = view.findViewById<EditText>(R.id.et_unit_hlevel_2)
            val btnSet = view.findViewById<Button>(R.id.btn_set_hlevel_2)

            // The three fields start from level 2's session values on each long press.
            tvLabel.setText(manager.lHLevel2)
            tvMax.setText(manager.mxHLevel2.toString())
            tvUnit.setText(manager.uHLevel2)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()
                val max = typedMax(tvMax.text.toString()) ?: return@setOnClickListener
                val unit = tvUnit.text.toString()

                manager.lHLevel2 = label
                // Empty input saves 0. Input that is not a whole number or is out of Int range
                // is refused, as for gauge 1.
                manager.mxHLevel2 = max
                manager.uHLevel2 = unit

                tvLabelHLevel2.text = label
                tvUnitHLevel2.text = unit

                // Writes go to level 2's three preference nodes, in the same order as the session
                // writes above.
                wdgHLevel2Label.setValue(label)
                wdgHLevel2Max.setValue(max)
                wdgHLevel2Unit.setValue(unit)

                Toast.makeText(this, "Data berhasil diubah", Toast.LENGTH_SHORT).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }



        /* Pengaturan Indicator */
        indicator1.setOnLongClickListener {
            // Indicator sheets edit only the label. The text is saved as typed, so an empty field
            // stores an empty label.
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_1, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_1)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_1)

            // The field starts from the session label, which matches the row's label view after
            // any earlier save.
            tvLabel.setText(manager.lIndicator1)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                // Indicator labels need no check, because any text, empty included, is accepted.
                manager.lIndicator1 = label

                tvLabelIndicator1.text = label

                // Only the label node is written, and the indicator's live value node is left
                // alone.
                wdgIndicator1Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        // Same label-only flow as indicator 1, with indicator 2's sheet and references.
        indicator2.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_2, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_2)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_2)

            tvLabel.setText(manager.lIndicator2)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator2 = label

                tvLabelIndicator2.text = label

                wdgIndicator2Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        // Indicators 3 to 8 repeat the same label-only flow, each with its own layout ids and
        // session field.
        indicator3.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_3, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_3)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_3)

            tvLabel.setText(manager.lIndicator3)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator3 = label

                tvLabelIndicator3.text = label

                // Written to pref-widget/indicator3/label in the default database.
                wdgIndicator3Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        indicator4.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_4, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_4)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_4)

            tvLabel.setText(manager.lIndicator4)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator4 = label

                tvLabelIndicator4.text = label

                wdgIndicator4Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        indicator5.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_5, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_5)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_5)

            tvLabel.setText(manager.lIndicator5)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator5 = label

                tvLabelIndicator5.text = label

                wdgIndicator5Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        indicator6.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_6, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_6)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_6)

            tvLabel.setText(manager.lIndicator6)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator6 = label

                tvLabelIndicator6.text = label

                wdgIndicator6Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        indicator7.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_7, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_7)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_7)

            tvLabel.setText(manager.lIndicator7)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator7 = label

                tvLabelIndicator7.text = label

                wdgIndicator7Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        indicator8.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_indicator_8, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_indicator_8)
            val btnSet = view.findViewById<Button>(R.id.btn_set_indicator_8)

            tvLabel.setText(manager.lIndicator8)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lIndicator8 = label

                tvLabelIndicator8.text = label

                wdgIndicator8Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        /* Pengaturan Switch */
        switch1.setOnLongClickListener {
            // The long press opens the switch's label sheet. Returning true at the end consumes
            // the press, so it does not also toggle the switch.
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_1, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_1)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_1)

            // The field starts from the session's switch label, not from the switch's state.
            tvLabel.setText(manager.lSwitch1)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                // Only the label is saved, and the check state and its three writes stay with the
                // check listener above.
                manager.lSwitch1 = label

                tvLabelSwitch1.text = label

                // Writes only the label node, while the state node is written by the check
                // listener.
                wdgSwitch1Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        // Switches 2 to 8 repeat switch 1's label flow with their own layout ids, session fields
        // and references.
        switch2.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_2, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_2)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_2)

            tvLabel.setText(manager.lSwitch2)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch2 = label

                tvLabelSwitch2.text = label

                // The pref-widget label for switch 2. Its state node is untouched here.
                wdgSwitch2Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch3.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_3, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_3)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_3)

            tvLabel.setText(manager.lSwitch3)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch3 = label

                tvLabelSwitch3.text = label

                wdgSwitch3Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch4.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_4, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_4)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_4)

            tvLabel.setText(manager.lSwitch4)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch4 = label

                tvLabelSwitch4.text = label

                wdgSwitch4Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch5.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_5, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_5)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_5)

            tvLabel.setText(manager.lSwitch5)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch5 = label

                tvLabelSwitch5.text = label

                wdgSwitch5Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch6.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_6, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_6)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_6)

            tvLabel.setText(manager.lSwitch6)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch6 = label

                tvLabelSwitch6.text = label

                wdgSwitch6Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch7.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_7, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_7)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_7)

            tvLabel.setText(manager.lSwitch7)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch7 = label

                tvLabelSwitch7.text = label

                wdgSwitch7Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        switch8.setOnLongClickListener {
            val bottomSheetDialog =
                BottomSheetDialog(this@DashboardActivity, R.style.AppBottomSheetDialogTheme)
            val view = bottomSheetDialog.layoutInflater.inflate(R.layout.bs_switch_8, null)

            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val tvLabel = view.findViewById<EditText>(R.id.et_label_switch_8)
            val btnSet = view.findViewById<Button>(R.id.btn_set_switch_8)

            tvLabel.setText(manager.lSwitch8)

            btnSet.setOnClickListener {
                val label = tvLabel.text.toString()

                manager.lSwitch8 = label

                tvLabelSwitch8.text = label

                wdgSwitch8Label.setValue(label)

                Toast.makeText(
                    this@DashboardActivity,
                    "Data berhasil diubah",
                    Toast.LENGTH_SHORT
                ).show()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            true
        }

        // The help link is read from the default app's database, not from the session's.
        val getLinkHelp = database.child("iot-kit-admin").child("url-help")
        // Added to the same holder as the data listeners, so it is removed with them on refresh
        // and on destroy.
        listeners.add(getLinkHelp, object : ValueEventListener {
            // Any non-null value is turned into text with toString, so a number stored there would
            // become the link as digits.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // This listener stays attached, so later changes on the server replace the link. A
                // missing node leaves the link as it is.
                dataSnapshot.value?.let { mUriHelp = it.toString() }
            }

            // A failed read is only logged, and mUriHelp keeps its last value.
            override fun onCancelled(error: DatabaseError) {
                // Failed to read value
                Log.w("DashboardActivity", "Failed to read value", error.toException())
            }
        })
    }

    /**
     * Opens the edit sheet of the pressed gauge or level, filled from the session. Its button saves
     * label, maximum and unit to the session, to both views and to the three references.
     */
    fun handleLongClick(manager: SessionManager, tvLabelWidget: TextView, tvUnitWidget: TextView, wdgLabel: DatabaseReference,
                        wdgMax: DatabaseReference, wdgUnit: DatabaseReference, pressed: View): Boolean {
        // when maps the pressed view's id to an IntArray in a fixed order (layout, label field,
        // max field, unit field, button), paired with references to the session's label, max and
        // unit properties. The pair is destructured into sheet and prefs. For R.id.hlevel1,
        // sheet[0] is R.layout.bs_hlevel_1 and prefs.second is manager::mxHLevel1. Any other id
        // returns false, which leaves the long press unconsumed.
        val (sheet, prefs) = when (pressed.id) {
            R.id.gauge_1 -> intArrayOf(R.layout.bs_gauge_1, R.id.et_label_gauge_1, R.id.et_max_gauge_1, R.id.et_unit_gauge_1, R.id.btn_set_gauge_1) to
                Triple(manager::lGauge1, manager::mxGauge1, manager::uGauge1)
            R.id.gauge2 -> intArrayOf(R.layout.bs_gauge_2, R.id.et_label_gauge_2, R.id.et_max_gauge_2, R.id.et_unit_gauge_2, R.id.btn_set_gauge_2) to
                Triple(manager::lGauge2, manager::mxGauge2, manager::uGauge2)
            R.id.hlevel1 -> intArrayOf(R.layout.bs_hlevel_1, R.id.et_label_hlevel_1, R.id.et_max_hlevel_1, R.id.et_unit_hlevel_1, R.id.btn_set_hlevel_1) to
                Triple(manager::lHLevel1, manager::mxHLevel1, manager::uHLevel1)
            R.id.hlevel2 -> intArrayOf(R.layout.bs_hlevel_2, R.id.et_label_hlevel_2, R.id.et_max_hlevel_2, R.id.et_unit_hlevel_2, R.id.btn_set_hlevel_2) to
                Triple(manager::lHLevel2, manager::mxHLevel2, manager::uHLevel2)
            else -> return false
        }
        val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        // The inflate root is null, so the view has no parent until setContentView attaches it
        // below.
        val view: View = bottomSheetDialog.layoutInflater.inflate(sheet[0], null)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val tvLabel = view.findViewById<EditText>(sheet[1])
        val tvMax = view.findViewById<EditText>(sheet[2])
        val tvUnit = view.findViewById<EditText>(sheet[3])
        // get and set on these property references read and write the session properties directly.
        // For gauge 1, prefs.first.set(label) does the same as manager.lGauge1 = label.
        tvLabel.setText(prefs.first.get())
        tvMax.setText(prefs.second.get().toString())
        tvUnit.setText(prefs.third.get())
        view.findViewById<Button>(sheet[4]).setOnClickListener {
            val label = tvLabel.text.toString()
            // Refused text stops here, before any property, view or reference is written.
            val max = typedMax(tvMax.text.toString()) ?: return@setOnClickListener
            val unit = tvUnit.text.toString()
            // The order matches the inline sheets: session first, then the two views, then the
            // three database nodes.
            prefs.first.set(label)
            prefs.second.set(max)
            prefs.third.set(unit)
            tvLabelWidget.text = label
            tvUnitWidget.text = unit
            wdgLabel.setValue(label)
            wdgMax.setValue(max)
            wdgUnit.setValue(unit)
            Toast.makeText(this, "Data berhasil diubah", Toast.LENGTH_SHORT).show()
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        // Returning true consumes the long press for the four ids handled above.
        return true
    }

    /**
     * The maximum typed in a sheet, empty as 0; null, after a toast, for text that isn't a whole
     * number in Int range.
     */
    private fun typedMax(text: String): Int? = text.ifEmpty { "0" }.toIntOrNull().also {
        // also passes the parsed value through unchanged and only adds the toast. For example, ""
        // becomes "0" and gives 0, "42" gives 42 and "-5" gives -5. "4.5", " 42" and "3000000000"
        // give null and show the toast.
        if (it == null) Toast.makeText(this, "Nilai maksimal harus bilangan bulat", Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the inflated menu show in the action bar.
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Help opens mUriHelp, which holds the default or the server's latest value, with ACTION_VIEW
     * for any app that handles that URI. Logout asks for confirmation first. In every case the
     * result of super is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help -> {
                val uriWeb = Intent(Intent.ACTION_VIEW, Uri.parse(mUriHelp))
                startActivity(uriWeb)
            }
            R.id.logout -> {
                dialogLogout()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Detaches every listener from the last getData, the help link included, before the
        // activity is torn down.
        listeners.removeAll()
        super.onDestroy()
    }

    /**
     * Back closes this activity and every activity below it in the same task through
     * finishAffinity, instead of returning to a previous screen. The lint check for the missing
     * super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishAffinity()
        finish()
    }

    /**
     * Builds a confirmation dialog whose two button labels are colored with colorGrey9020 by a
     * span over the whole text.
     */
    private fun dialogLogout() {
        // A separate SessionManager instance, used only by the confirm button to log out.
        val sessionManager = SessionManager(this)
        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder.setTitle("LOGOUT")
        alertDialogBuilder.setMessage("Kamu yakin ingin keluar?")

        val lblYes = SpannableString("Keluar")
        // SPAN_EXCLUSIVE_EXCLUSIVE over 0 to length colors exactly the label text.
        lblYes.setSpan(ForegroundColorSpan(getColor(R.color.colorGrey9020)), 0, lblYes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // On confirm the session is logged out first, and then LoginActivity starts in a fresh
        // task. CLEAR_TASK together with NEW_TASK removes every activity of the old task, so back
        // cannot return here.
        alertDialogBuilder.setPositiveButton(lblYes) { _, _ ->
            sessionManager.logOut()
            Toast.makeText(applicationContext, "Logout berhasil", Toast.LENGTH_SHORT)
                .show()
            val intent = Intent(applicationContext, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        val lblNo = SpannableString("Batal")
        lblNo.setSpan(ForegroundColorSpan(getColor(R.color.colorGrey9020)), 0, lblNo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Cancel only closes the dialog, and the session is left as it was.
        alertDialogBuilder.setNegativeButton(lblNo) { dialog, _ ->
            dialog.cancel()
        }

        // show() on the builder creates the dialog and shows it in one step.
        alertDialogBuilder.show()
    }
}
