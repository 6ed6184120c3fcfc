/*
 * Runs the login screen of a Firebase Realtime Database app. It attaches listeners that read the
 * account, version and session nodes for the typed user id, and it has helpers that read
 * per-widget settings and show an update dialog. onCreate wires three buttons. A login press
 * stores the typed id and password in user and pass, then registers seven listeners in
 * pressListeners, replacing those from the previous press. readPref builds every widget path from
 * that stored user, so a login press must run first, and onDestroy detaches whatever
 * pressListeners and listeners still hold.
 */
package com.quabelia.iot.ui.login

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quabelia.iot.R
import com.quabelia.iot.ui.dbcheck.CheckDatabaseActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.utils.SettingsManager
import com.google.firebase.database.FirebaseDatabase

/**
 * Holds the typed credentials and the two listener sets that the click handlers, readPref,
 * appUpgrade and onDestroy share; the results of every read are handled by listener classes that
 * receive this activity.
 */
class LoginActivity : AppCompatActivity() {

    var pressBtn : Boolean = false
    lateinit var handler: Handler
    private val database = FirebaseDatabase.getInstance().reference.child("")

    var dbUserID:       String      =""
    var dbPassword:     String      =""
    var dbURLFirebase:  String      =""
    var dbTokenFirebase:String      =""
    /**
     * Nullable, unlike the string fields beside it, so null marks a version not yet set; no method
     * in this class assigns it.
     */
    var dbVersion:Double?           =null
    var dbSession:      String      =""
    var dbSessionUsers: String      =""
    /**
     * Written by each login press before the key check and read by readPref for every widget path,
     * so it holds the latest typed id, even one the check then rejected.
     */
    var user :  String =""
    var pass :  String =""
    val tag = "LoginActivity"
    val appVersion: Double = 1.1
    // What a login press reads goes at the next press; that and the features read go when the
    // screen is destroyed
    private val pressListeners = DatabaseListeners()
    private val listeners = DatabaseListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val sManager = SettingsManager(this)
        val session = SessionManager(this)
        // Path iot-kit-admin/features does not depend on the typed id, so it is registered once
        // per screen rather than once per press.
        val features = database.child("iot-kit-admin").child("features")
        listeners.add(features, FeaturesListener(sManager,this))


        //---Hide Action bar
        if (supportActionBar != null) supportActionBar!!.hide()


        // Views are looked up once and captured by the click lambdas below, which read their text
        // only when a button is pressed.
        val username            = findViewById<EditText>(R.id.et_login_username)
        val password            = findViewById<EditText>(R.id.et_login_password)
        val btnLogin            = findViewById<Button>(R.id.btn_login)
        val btnGotoRegister     = findViewById<Button>(R.id.btn_goto_register)
        val btnForgotPassword   = findViewById<TextView>(R.id.btn_forgot_password)

        // Opens a chooser of apps that handle ACTION_SEND, prefilled with a subject, a body
        // template to fill in and a recipient; this code sends nothing itself.
        btnForgotPassword.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The intent does not have a URI, so declare the "text/plain" MIME type
            emailIntent.type = "text/plain"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lupa Kata Sandi")
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Lengkapi Data \nID Pengguna : \n Email : \n No. HP : \n \n Isi sesuai data registrasi untuk pemulihan akun. \n Terimakasih"
            )
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("admin@support.example"))
            // A null title leaves the chooser with the system's default heading.
            startActivity(Intent.createChooser(emailIntent, null))
        }

        // A rejected id returns before removeAll, so the listeners from the previous accepted
        // press stay attached and nothing new is read.
        btnLogin.setOnClickListener {
            user                = username.text.toString()
            pass                = password.text.toString()
            // An id that can't be a database key names no account, and must not lead the reads below
            // to another node
            if (user.any { it in "/.#$[]" }) {
                Toast.makeText(this, "ID atau Password salah ", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Detaching first keeps presses from stacking: after three accepted presses only the
            // third press's seven listeners remain, and any listener added by appUpgrade since the
            // last press is dropped too.
            pressListeners.removeAll()
            // Five of the seven reads sit under iot-kit-user/<user>, e.g. id abc reads
            // iot-kit-user/abc/id and iot-kit-user/abc/password, while version and login-access
            // come from iot-kit-admin and are the same for every user.
            val loginID         =database.child("iot-kit-user").child("$user").child("id")
            val loginPassword   =database.child("iot-kit-user").child("$user").child("password")
            val loginURLFirebase=database.child("iot-kit-user").child("$user").child("firebase-url")
            val loginTokenFirebase=database.child("iot-kit-user").child("$user").child("firebase-token")
            val loginVersion    =database.child("iot-kit-admin").child("version")
            val loginSessionUser=database.child("iot-kit-user").child("$user").child("session")
            val loginSession    =database.child("iot-kit-admin").child("login-access")

            // Each listener receives this activity; DbVersionListener also gets the settings
            // manager and DbPasswordListener the session manager, and their callbacks arrive
            // asynchronously after this handler has returned.
            pressListeners.add(loginVersion, DbVersionListener(this,sManager))
            pressListeners.add(loginID, DbUserIdListener(this))
            pressListeners.add(loginURLFirebase, DbUrlFirebaseListener(this))
            pressListeners.add(loginTokenFirebase, DbTokenFirebaseListener(this))
            pressListeners.add(loginSessionUser, DbSessionListener(this))
            pressListeners.add(loginSession, DbSessionUsersListener(this))
            pressListeners.add(loginPassword, DbPasswordListener(this,session))

        }

        // Starts CheckDatabaseActivity without finishing this one, so this activity stays in the
        // task beneath it.
        btnGotoRegister.setOnClickListener{
            val intent=Intent(applicationContext,CheckDatabaseActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Attaches one value listener per widget setting under iot-kit-user/<user>/pref-widget: two
     * gauges and two horizontal levels with label, max, unit and visibility, eight indicators with
     * label and visibility, and eight switches that add state, 56 listeners in all. It builds
     * every path from the user field, so call it only after a login press has set user.
     */
    fun readPref(){
        // One SessionManager instance is shared by all 56 listeners attached in a single call.
        val pref = SessionManager(this)

        //---Gauge1
        val labelG01    = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge1").child("label")
        // addValueEventListener keeps delivering on every later change of the node, not just once,
        // and each call of readPref attaches a further full set.
        labelG01.addValueEventListener(LGauge1Listener(pref,this))
        val labelMaxG01 = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge1").child("max")
        labelMaxG01.addValueEventListener(MxGauge1Listener(pref,this))
        val unitG01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge1").child("unit")
        unitG01.addValueEventListener(UGauge1Listener(pref,this))
        val visibilityG01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge1").child("visibility")
        visibilityG01.addValueEventListener(VGauge1Listener(pref,this))

        //---Gauge2
        val labelG02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge2").child("label")
        // Same four fields as gauge1, read from the gauge2 node.
        labelG02.addValueEventListener(LGauge2Listener(pref,this))
        val labelMaxG02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge2").child("max")
        labelMaxG02.addValueEventListener(MxGauge2Listener(pref,this))
        val unitG02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge2").child("unit")
        unitG02.addValueEventListener(UGauge2Listener(pref,this))
        val visibilityG02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("gauge2").child("visibility")
        visibilityG02.addValueEventListener(VGauge2Listener(pref,this))

        //---Horizontal Level 1
        val labelHLevel01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel1").child("label")
        // Horizontal levels read the same label, max, unit and visibility fields as the gauges.
        labelHLevel01.addValueEventListener(LHLevel1Listener(pref,this))
        val labelMaxHLevel01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel1").child("max")
        labelMaxHLevel01.addValueEventListener(MxHLevel1Listener(pref,this))
        val unitHLevel01      = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel1").child("unit")
        unitHLevel01.addValueEventListener(UHLevel1Listener(pref,this))
        val visibilityHLevel01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel1").child("visibility")
        visibilityHLevel01.addValueEventListener(VHLevel1Listener(pref,this))

        //---Horizontal Level 2
        val labelHLevel02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel2").child("label")
        labelHLevel02.addValueEventListener(LHLevel2Listener(pref,this))
        val labelMaxHLevel02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel2").child("max")
        labelMaxHLevel02.addValueEventListener(MxHLevel2Listener(pref,this))
        val unitHLevel02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel2").child("unit")
        unitHLevel02.addValueEventListener(UHLevel2Listener(pref,this))
        val visibilityHLevel02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("hlevel2").child("visibility")
        visibilityHLevel02.addValueEventListener(VHLevel2Listener(pref,this))

        //---Indicator1
        val labelIndicator01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator1").child("label")
        // Indicators read only label and visibility; no max or unit is read for them.
        labelIndicator01.addValueEventListener(LIndicator1Listener(pref,this))
        val visibilityIndicator01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator1").child("visibility")
        visibilityIndicator01.addValueEventListener(VIndicator1Listener(pref,this))

        //---Indicator2
        val labelIndicator02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator2").child("label")
        labelIndicator02.addValueEventListener(LIndicator2Listener(pref,this))
        val visibilityIndicator02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator2").child("visibility")
        visibilityIndicator02.addValueEventListener(VIndicator2Listener(pref,this))

        //---Indicator3
        val labelIndicator03     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator3").child("label")
        labelIndicator03.addValueEventListener(LIndicator3Listener(pref,this))
        val visibilityIndicator03     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator3").child("visibility")
        visibilityIndicator03.addValueEventListener(VIndicator3Listener(pref,this))

        //---Indicator4
        val labelIndicator04     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator4").child("label")
        labelIndicator04.addValueEventListener(LIndicator4Listener(pref,this))
        val visibilityIndicator04     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator4").child("visibility")
        visibilityIndicator04.addValueEventListener(VIndicator4Listener(pref,this))

        //---Indicator5
        val labelIndicator05     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator5").child("label")
        labelIndicator05.addValueEventListener(LIndicator5Listener(pref,this))
        val visibilityIndicator05     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator5").child("visibility")
        visibilityIndicator05.addValueEventListener(VIndicator5Listener(pref,this))

        //---Indicator6
        val labelIndicator06     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator6").child("label")
        labelIndicator06.addValueEventListener(LIndicator6Listener(pref,this))
        val visibilityIndicator06     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator6").child("visibility")
        visibilityIndicator06.addValueEventListener(VIndicator6Listener(pref,this))

        //---Indicator7
        val labelIndicator07     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator7").child("label")
        labelIndicator07.addValueEventListener(LIndicator7Listener(pref,this))
        val visibilityIndicator07     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator7").child("visibility")
        visibilityIndicator07.addValueEventListener(VIndicator7Listener(pref,this))

        //---Indicator08
        val labelIndicator08     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator8").child("label")
        labelIndicator08.addValueEventListener(LIndicator8Listener(pref,this))
        val visibilityIndicator08     = database.child("iot-kit-user").child("$user").child("pref-widget").child("indicator8").child("visibility")
        visibilityIndicator08.addValueEventListener(VIndicator8Listener(pref,this))

        //---Switch1
        val labelSwitch01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch1").child("label")
        // Switches add a state field to label and visibility, and that field is handled by the
        // StateSW listeners.
        labelSwitch01.addValueEventListener(LSwitch1Listener(pref,this))
        val visibilitySwitch01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch1").child("visibility")
        visibilitySwitch01.addValueEventListener(VSwitch1Listener(pref,this))
        val stateSwitch01     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch1").child("state")
        stateSwitch01.addValueEventListener(StateSW1Listener(pref,this))

        //---Switch2
        val labelSwitch02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch2").child("label")
        labelSwitch02.addValueEventListener(LSwitch2Listener(pref,this))
        val visibilitySwitch02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch2").child("visibility")
        visibilitySwitch02.addValueEventListener(VSwitch2Listener(pref,this))
        val stateSwitch02     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch2").child("state")
        stateSwitch02.addValueEventListener(StateSW2Listener(pref,this))

        //---Switch3
        val labelSwitch03     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch3").child("label")
        labelSwitch03.addValueEventListener(LSwitch3Listener(pref,this))
        val visibilitySwitch03     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch3").child("visibility")
        visibilitySwitch03.addValueEventListener(VSwitch3Listener(pref,this))
        val stateSwitch03     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch3").child("state")
        stateSwitch03.addValueEventListener(StateSW3Listener(pref,this))

        //---Switch4
        val labelSwitch04     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch4").child("label")
        labelSwitch04.addValueEventListener(LSwitch4Listener(pref,this))
        val visibilitySwitch04     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch4").child("visibility")
        visibilitySwitch04.addValueEventListener(VSwitch4Listener(pref,this))
        val stateSwitch04     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch4").child("state")
        stateSwitch04.addValueEventListener(StateSW4Listener(pref,this))

        //---Switch5
        val labelSwitch05     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch5").child("label")
        labelSwitch05.addValueEventListener(LSwitch5Listener(pref,this))
        val visibilitySwitch05     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch5").child("visibility")
        visibilitySwitch05.addValueEventListener(VSwitch5Listener(pref,this))
        val stateSwitch05     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch5").child("state")
        stateSwitch05.addValueEventListener(StateSW5Listener(pref,this))

        //---Switch6
        val labelSwitch06     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch6").child("label")
        labelSwitch06.addValueEventListener(LSwitch6Listener(pref,this))
        val visibilitySwitch06     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch6").child("visibility")
        visibilitySwitch06.addValueEventListener(VSwitch6Listener(pref,this))
        val stateSwitch06     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch6").child("state")
        stateSwitch06.addValueEventListener(StateSW6Listener(pref,this))

        //---Switch7
        val labelSwitch07     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch7").child("label")
        labelSwitch07.addValueEventListener(LSwitch7Listener(pref,this))
        val visibilitySwitch07     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch7").child("visibility")
        visibilitySwitch07.addValueEventListener(VSwitch7Listener(pref,this))
        val stateSwitch07     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch7").child("state")
        stateSwitch07.addValueEventListener(StateSW7Listener(pref,this))

        //---Switch8
        val labelSwitch08     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch8").child("label")
        labelSwitch08.addValueEventListener(LSwitch8Listener(pref,this))
        val visibilitySwitch08     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch8").child("visibility")
        visibilitySwitch08.addValueEventListener(VSwitch8Listener(pref,this))
        val stateSwitch08     = database.child("iot-kit-user").child("$user").child("pref-widget").child("switch8").child("state")
        // Last of the 56; the method returns without waiting for any of them to fire.
        stateSwitch08.addValueEventListener(StateSW8Listener(pref,this))

    }

    /**
     * Builds and shows the update dialog at once, filling it from what SettingsManager returns at
     * this moment; the url-update listener it registers fires later, so the text shown does not
     * wait for that read.
     */
    fun appUpgrade(){
        val dialog = Dialog(this)
        val urlUpdate = database.child("iot-kit-admin").child("url-update")

        val pref = SettingsManager(this)
        // Include dialog_update.xml layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update)
        // Cancelable, so the back key closes the dialog.
        dialog.setCancelable(true)
        // Copies the window attributes and sets WRAP_CONTENT on the copy, which is applied to the
        // window only after show(), at the end of this method.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT


        val tvVersion = dialog.findViewById<TextView>(R.id.tv_version)
        val tvFeature = dialog.findViewById<TextView>(R.id.tv_feature)
        val btnUpdate = dialog.findViewById<Button>(R.id.btn_update)

        // Kept in pressListeners, so the next accepted login press or onDestroy detaches it.
        pressListeners.add(urlUpdate, AppUpgradeListener(pref,this))

        // pref.mURLUpdate is read when the button is clicked, not when the dialog is built.
        btnUpdate.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data= Uri.parse(pref.mURLUpdate)
            startActivity(intent)
        }
        // Version and feature text are set once here and are not refreshed while the dialog stays
        // open.
        tvVersion.text=pref.mVersion
        tvFeature.text=pref.mFeatures
        //Show dialog
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The sizing attributes are assigned after show(), once the dialog's window is displayed.
        dialog.show()
        //---Setting layout params of dialog
        dialog.window!!.attributes = lp

    }

    /**
     * Detaches both sets before super.onDestroy, so no listener kept in them calls back into a
     * destroyed activity; listeners attached directly by readPref are not in either set.
     */
    override fun onDestroy() {
        pressListeners.removeAll()
        listeners.removeAll()
        super.onDestroy()
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * so back from login leaves rather than returning to an earlier screen; super.onBackPressed is
     * not called.
     */
    override fun onBackPressed() {
        finishAffinity()
        finish()
    }

}
