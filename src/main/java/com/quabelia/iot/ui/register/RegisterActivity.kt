/*
 * Registers a new user account and its default widget setup in Firebase. Each register tap checks
 * the typed id and starts two reads from the main database: the registration-access switch and the
 * id stored under the typed id. If all five fields are filled, it then shows a confirmation
 * dialog. Confirming acts only on what those reads have put into dbRegKey and dbUID. If the id is
 * free and access is OPEN, it returns to login and, half a second later, writes the account and
 * widget settings to the main database and starting widget values to a second, named Firebase app
 * built from the session's URL and token.
 */
package com.quabelia.iot.ui.register

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quabelia.iot.R
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.quabelia.iot.utils.PasswordHash
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.utils.deleteAppIfChanged
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Only dbRegKey, dbUID, handler and listeners outlive a tap; every reference and string below is
 * rebuilt from the fields' current text on each register tap.
 */
class RegisterActivity : AppCompatActivity() {

    /**
     * Root of every user and admin path used here, shared by all taps; as a property initializer
     * it reaches FirebaseDatabase.getInstance() when the activity object is constructed, before
     * onCreate.
     */
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference.child("")
    // Null until this tap's read has arrived
    var dbRegKey: String? = null
    /**
     * Holds the string form of whatever is stored at iot-kit-user/<id>/id for the last tap's id.
     * When nothing is stored there, the snapshot's value is null and toString() gives "null", so a
     * free id still makes this non-null and lets confirm proceed.
     */
    var dbUID: String? = null
    val tag: String = "RegisterActivity"
    /**
     * Set only when a registration is confirmed; the runnable it posts is not removed in
     * onDestroy, so the writes still run after this activity has finished.
     */
    private var handler: Handler? = null
    // The reads of the last tap on register, removed at the next tap and when the screen is destroyed
    private val listeners = DatabaseListeners()

    /**
     * Wires the two buttons; all database work happens inside the register listener, which reads
     * the five fields afresh on every tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        supportActionBar?.hide()

        // Supplies the user's own database URL and token, which configure the secondary app and
        // are also copied into the new account's record.
        val sessionManager = SessionManager(this)
        val btnCancel: Button = findViewById(R.id.btn_cancel)
        val btnRegister: Button = findViewById(R.id.btn_register)
        val regETUsername: EditText = findViewById(R.id.et_register_username)
        val regETEmail: EditText = findViewById(R.id.et_register_email)
        val regETPhone: EditText = findViewById(R.id.et_register_phone)
        val regETId: EditText = findViewById(R.id.et_register_id_firebase)
        val regETPassword: EditText = findViewById(R.id.et_register_password)

        // Goes back to login; finishAffinity also finishes the activities below this one in the
        // task that share its affinity, so back does not return here.
        btnCancel.setOnClickListener{
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
            finishAffinity()
        }

        btnRegister.setOnClickListener {
            // Text is captured once per tap and the confirm listener closes over these strings, so
            // edits made after the tap only count once register is tapped again.
            val strRegETUsername: String = regETUsername.text.toString()
            val strRegETEmail: String = regETEmail.text.toString()
            val strRegETPhone: String = regETPhone.text.toString()
            val strRegETId: String = regETId.text.toString()
            val strRegETPassword: String = regETPassword.text.toString()
            // The id becomes a database key: one that can't be a key, or leads out of the user's
            // node, is refused
            if (strRegETId.any { it in "/.#$[]" }) {
                Toast.makeText(this, "Gunakan ID lain", Toast.LENGTH_SHORT).show()
                // Returns before the listeners are touched, so the previous tap's reads stay
                // attached and dbRegKey and dbUID keep that tap's values.
                return@setOnClickListener
            }

            // These are only locations; nothing is read or written until a listener is added or
            // setValue runs in the confirm step.
            val regUsername = database.child("iot-kit-user").child(strRegETId).child("username")
            val regEmail = database.child("iot-kit-user").child(strRegETId).child("email")
            val regPhone = database.child("iot-kit-user").child(strRegETId).child("phone")
            val regPassword = database.child("iot-kit-user").child(strRegETId).child("password")
            val regSession = database.child("iot-kit-user").child(strRegETId).child("session")
            val regUrlFirebase = database.child("iot-kit-user").child(strRegETId).child("firebase-url")
            val regTokenFirebase = database.child("iot-kit-user").child(strRegETId).child("firebase-token")
            // One shared switch under iot-kit-admin, not per user; confirm reacts only to the
            // exact strings "OPEN" and "CLOSE".
            val regKey = database.child("iot-kit-admin").child("registration-access")
            val regUID = database.child("iot-kit-user").child(strRegETId).child("id")
            // Secondary Firebase app pointing at the user's own database, which holds the widget values
            val firebaseOption = FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
                .setApiKey(sessionManager.mUserFirebaseToken.toString())
                .setDatabaseUrl(sessionManager.mUserFirebaseURL.toString())
                .build()
            deleteAppIfChanged(this, "reg", firebaseOption)
            // initializeApp throws IllegalStateException when an app named "reg" already exists;
            // catching it lets a repeated tap go on, and getInstance("reg") then returns whichever
            // "reg" app is registered.
            try {
                FirebaseApp.initializeApp(this, firebaseOption, "reg")
            } catch (e: IllegalStateException){
                e.printStackTrace()
            }
            val secondApp = FirebaseApp.getInstance("reg")
            val secondDatabase = FirebaseDatabase.getInstance(secondApp)

            // Order matters: the previous tap's listeners are removed and both fields cleared
            // before the new reads start, so confirm waits for this tap's values instead of
            // judging a new id with an old result.
            listeners.removeAll()
            dbRegKey = null
            dbUID = null
            listeners.add(regKey, object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Stores the string form; a missing node gives "null", which matches neither
                    // OPEN nor CLOSE, so confirm then changes nothing and the dialog stays open.
                    dbRegKey = dataSnapshot.value.toString()
                }

                override fun onCancelled(error: DatabaseError) {
                    // After a failed read the field stays null, so confirm keeps showing the retry
                    // toast until register is tapped again.
                    Log.w(tag, "Failed to read value", error.toException())
                }
            })

            listeners.add(regUID, object : ValueEventListener{
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dbUID = dataSnapshot.value.toString()
                }
                override fun onCancelled(error: DatabaseError) {
                    Log.w(tag, "Failed to read value", error.toException())
                }
            })

            // Live widget values go to the secondary app's database under <id>, while labels,
            // maxima, units, visibility and switch states go under iot-kit-user/<id>/pref-widget
            // in the main database. The two gauges, two horizontal levels, eight indicators and
            // eight switches follow this same pattern.
            val gauge1Val = secondDatabase.reference.child("").child(strRegETId).child("gauge1")
            val gauge1Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge1").child("label")
            val gauge1Max = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge1").child("max")
            val gauge1Unit = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge1").child("unit")
            val gauge1Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge1").child("visibility")
            val gauge2Val = secondDatabase.reference.child("").child(strRegETId).child("gauge2")
            val gauge2Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge2").child("label")
            val gauge2Max = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge2").child("max")
            val gauge2Unit = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge2").child("unit")
            val gauge2Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("gauge2").child("visibility")
            val hLevel1Val = secondDatabase.reference.child("").child(strRegETId).child("hlevel1")
            val hLevel1Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel1").child("label")
            val hLevel1Max = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel1").child("max")
            val hLevel1Unit = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel1").child("unit")
            val hLevel1Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel1").child("visibility")
            val hLevel2Val = secondDatabase.reference.child("").child(strRegETId).child("hlevel2")
            val hLevel2Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel2").child("label")
            val hLevel2Max = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel2").child("max")
            val hLevel2Unit = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel2").child("unit")
            val hLevel2Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("hlevel2").child("visibility")
            val indicator1Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator1").child("label")
            val indicator1Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator1").child("visibility")
            val indicator1Val = secondDatabase.reference.child("").child(strRegETId).child("indicator1")
            val indicator2Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator2").child("label")
            val indicator2Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator2").child("visibility")
            val indicator2Val = secondDatabase.reference.child("").child(strRegETId).child("indicator2")
            val indicator3Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator3").child("label")
            val indicator3Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator3").child("visibility")
            val indicator3Val = secondDatabase.reference.child("").child(strRegETId).child("indicator3")
            val indicator4Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator4").child("label")
            val indicator4Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator4").child("visibility")
            val indicator4Val = secondDatabase.reference.child("").child(strRegETId).child("indicator4")
            val indicator5Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator5").child("label")
            val indicator5Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator5").child("visibility")
            val indicator5Val = secondDatabase.reference.child("").child(strRegETId).child("indicator5")
            val indicator6Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator6").child("label")
            val indicator6Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator6").child("visibility")
            val indicator6Val = secondDatabase.reference.child("").child(strRegETId).child("indicator6")
            val indicator7Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator7").child("label")
            val indicator7Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator7").child("visibility")
            val indicator7Val = secondDatabase.reference.child("").child(strRegETId).child("indicator7")
            val indicator8Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator8").child("label")
            val indicator8Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("indicator8").child("visibility")
            val indicator8Val = secondDatabase.reference.child("").child(strRegETId).child("indicator8")
            val switch1Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch1").child("label")
            val switch1Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch1").child("visibility")
            // Only switches have a state node in the preferences besides their value in the
            // secondary database; registration sets both to false.
            val switch1State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch1").child("state")
            val switch1Val = secondDatabase.reference.child("").child(strRegETId).child("switch1")
            val switch2Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch2").child("label")
            val switch2Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch2").child("visibility")
            val switch2State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch2").child("state")
            val switch2Val = secondDatabase.reference.child("").child(strRegETId).child("switch2")
            val switch3Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch3").child("label")
            val switch3Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch3").child("visibility")
            val switch3State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch3").child("state")
            val switch3Val = secondDatabase.reference.child("").child(strRegETId).child("switch3")
            val switch4Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch4").child("label")
            val switch4Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch4").child("visibility")
            val switch4State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch4").child("state")
            val switch4Val = secondDatabase.reference.child("").child(strRegETId).child("switch4")
            val switch5Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch5").child("label")
            val switch5Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch5").child("visibility")
            val switch5State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch5").child("state")
            val switch5Val = secondDatabase.reference.child("").child(strRegETId).child("switch5")
            val switch6Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch6").child("label")
            val switch6Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch6").child("visibility")
            val switch6State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch6").child("state")
            val switch6Val = secondDatabase.reference.child("").child(strRegETId).child("switch6")
            val switch7Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch7").child("label")
            val switch7Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch7").child("visibility")
            val switch7State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch7").child("state")
            val switch7Val = secondDatabase.reference.child("").child(strRegETId).child("switch7")
            val switch8Label = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch8").child("label")
            val switch8Visibility = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch8").child("visibility")
            val switch8State = database.child("iot-kit-user").child(strRegETId).child("pref-widget").child("switch8").child("state")
            val switch8Val = secondDatabase.reference.child("").child(strRegETId).child("switch8")

            // `and` evaluates all five checks without short-circuiting. An empty field shows a
            // toast and no dialog, but the reads started above still run and fill dbRegKey and
            // dbUID for this tap.
            if ((strRegETUsername.isNotEmpty()) and (strRegETEmail.isNotEmpty()) and (strRegETPhone.isNotEmpty()) and (strRegETId.isNotEmpty()) and (strRegETPassword.isNotEmpty())){
                val dlgRegister = Dialog(this)
                dlgRegister.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dlgRegister.setContentView(R.layout.dialog_register)
                dlgRegister.setCancelable(true)
                // lp starts as a copy of the dialog window's attributes with only width and height
                // changed to WRAP_CONTENT, and it is assigned back after show().
                val lp = WindowManager.LayoutParams()

                lp.copyFrom(dlgRegister.window!!.attributes)
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                val btnRegConfirm: Button = dlgRegister.findViewById(R.id.btn_reg_confirm)

                // Reads not yet arrived show a retry toast. A stored id equal to the typed one
                // shows the id-taken toast. Otherwise OPEN registers and CLOSE shows the closed
                // toast. For example, typed "kit7" with dbUID "null" and dbRegKey "OPEN"
                // registers.
                btnRegConfirm.setOnClickListener {
                    // The id and the registration access are judged only on this tap's reads
                    if (dbUID == null || dbRegKey == null) {
                        Toast.makeText(this, "Sedang memeriksa ID, coba lagi", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // Equality means the node for this id already stores that same id, i.e. an
                    // existing account; a node whose stored id differs from its key would not
                    // block registration.
                    if (strRegETId != dbUID){
                        if (dbRegKey == "OPEN"){
                            // Write the new user and default widget values shortly after navigating away
                            handler = Handler(Looper.getMainLooper())
                            // Runs about 500 ms later, after LoginActivity has started and this
                            // activity has finished. It uses only the references and strings
                            // captured from this tap, not the activity's fields. No write waits
                            // for or checks another, so one failed write does not stop the rest.
                            handler?.postDelayed({
                                regUsername.setValue(strRegETUsername)
                                regEmail.setValue(strRegETEmail)
                                regPhone.setValue(strRegETPhone)
                                regUID.setValue(strRegETId)
                                // The account stores what PasswordHash.hash returns for the typed
                                // password, not the typed text.
                                regPassword.setValue(PasswordHash.hash(strRegETPassword))
                                regSession.setValue("OPEN")
                                // URL and token are copied from the session, the same values used
                                // to build the secondary app above.
                                regUrlFirebase.setValue(sessionManager.mUserFirebaseURL)
                                regTokenFirebase.setValue(sessionManager.mUserFirebaseToken)
                                gauge1Val.setValue(0)
                                gauge1Label.setValue("Gauge 1")
                                // Each gauge and horizontal level gets a default maximum of 1023
                                // and a starting value of 0.
                                gauge1Max.setValue(1023)
                                gauge1Unit.setValue("%")
                                gauge1Visibility.setValue(true)
                                gauge2Val.setValue(0)
                                gauge2Label.setValue("Gauge 2")
                                gauge2Max.setValue(1023)
                                gauge2Unit.setValue("%")
                                gauge2Visibility.setValue(true)
                                hLevel1Val.setValue(0)
                                hLevel1Label.setValue("Horizontal Level 1")
                                hLevel1Max.setValue(1023)
                                hLevel1Unit.setValue("%")
                                hLevel1Visibility.setValue(true)
                                hLevel2Val.setValue(0)
                                hLevel2Label.setValue("Horizontal Level 2")
                                hLevel2Max.setValue(1023)
                                hLevel2Unit.setValue("%")
                                hLevel2Visibility.setValue(true)
                                // Indicators start with the text "--", whereas gauges and levels
                                // start with the number 0 and switches with false.
                                indicator1Val.setValue("--")
                                indicator1Label.setValue("Indikator 1")
                                indicator1Visibility.setValue(true)
                                indicator2Val.setValue("--")
                                indicator2Label.setValue("Indikator 2")
                                indicator2Visibility.setValue(true)
                                indicator3Val.setValue("--")
                                indicator3Label.setValue("Indikator 3")
                                indicator3Visibility.setValue(true)
                                indicator4Val.setValue("--")
                                indicator4Label.setValue("Indikator 4")
                                indicator4Visibility.setValue(true)
                                indicator5Val.setValue("--")
                                indicator5Label.setValue("Indikator 5")
                                indicator5Visibility.setValue(true)
                                indicator6Val.setValue("--")
                                indicator6Label.setValue("Indikator 6")
                                indicator6Visibility.setValue(true)
                                indicator7Val.setValue("--")
                                indicator7Label.setValue("Indikator 7")
                                indicator7Visibility.setValue(true)
                                indicator8Val.setValue("--")
                                indicator8Label.setValue("Indikator 8")
                                indicator8Visibility.setValue(true)
                                switch1Val.setValue(false)
                                switch1State.setValue(false)
                                switch1Label.setValue("Sakelar 1")
                                switch1Visibility.setValue(true)
                                switch2Val.setValue(false)
                                switch2State.setValue(false)
                                switch2Label.setValue("Sakelar 2")
                                switch2Visibility.setValue(true)
                                switch3Val.setValue(false)
                                switch3State.setValue(false)
                                switch3Label.setValue("Sakelar 3")
                                switch3Visibility.setValue(true)
                                switch4Val.setValue(false)
                                switch4State.setValue(false)
                                switch4Label.setValue("Sakelar 4")
                                switch4Visibility.setValue(true)
                                switch5Val.setValue(false)
                                switch5State.setValue(false)
                                switch5Label.setValue("Sakelar 5")
                                switch5Visibility.setValue(true)
                                switch6Val.setValue(false)
                                switch6State.setValue(false)
                                switch6Label.setValue("Sakelar 6")
                                switch6Visibility.setValue(true)
                                switch7Val.setValue(false)
                                switch7State.setValue(false)
                                switch7Label.setValue("Sakelar 7")
                                switch7Visibility.setValue(true)
                                switch8Val.setValue(false)
                                switch8State.setValue(false)
                                switch8Label.setValue("Sakelar 8")
                                switch8Visibility.setValue(true)
                                Toast.makeText(this, "Registrasi Berhasil", Toast.LENGTH_SHORT).show()
                            }, 500)
                            // NEW_TASK together with CLEAR_TASK starts LoginActivity as the root
                            // of a fresh task; with finishAffinity this drops the register screen
                            // from back navigation before the delayed writes run.
                            val i = Intent(this, LoginActivity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                            // Dismissed before finishAffinity, while the activity that owns the
                            // dialog is still running.
                            dlgRegister.dismiss()
                            finishAffinity()
                        } else if (dbRegKey == "CLOSE"){
                            Toast.makeText(this, "Registrasi ditutup sementara", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Gunakan ID lain", Toast.LENGTH_SHORT).show()
                    }
                }

                // The transparent background lets the dialog layout draw its own shape; the
                // attributes are assigned after show() so the WRAP_CONTENT size is applied to the
                // shown window.
                dlgRegister.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dlgRegister.show()
                dlgRegister.window!!.attributes = lp
            } else {
                Toast.makeText(this, "Lengkapi data", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Detaches the last tap's reads before teardown so their callbacks stop writing into this
     * activity's fields; a runnable already posted by confirm stays queued.
     */
    override fun onDestroy() {
        listeners.removeAll()
        super.onDestroy()
    }
}
