/*
 * Lets the user enter a Firebase Realtime Database URL and API key, test them, and on success save
 * them and move on to registration. The check button validates the input and sets up a named
 * secondary Firebase app. It then writes a marker value and listens on it, so the value read back
 * lands in responseDB. A confirmation dialog opens at once, and its positive button judges
 * responseDB as it stands at the moment of the tap. The listeners object is shared by the check,
 * its reset and onDestroy.
 */
package com.quabelia.iot.ui.dbcheck

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.quabelia.iot.R
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.register.RegisterActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.quabelia.iot.utils.SessionManager
import com.quabelia.iot.utils.SettingsManager
import com.quabelia.iot.utils.deleteAppIfChanged
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

class CheckDatabaseActivity : AppCompatActivity() {
    val tag = "CheckDatabaseActivity"
    /**
     * The value last read back from the marker node, with "" meaning nothing has arrived; only an
     * exact "DB Found" lets registration go ahead.
     */
    var responseDB = ""
    // The read-back of the last check, removed at the next one and when the screen is destroyed
    private val listeners = DatabaseListeners()
    /**
     * Needed because getColor(int) on Context, used for the dialog button label, exists only from
     * API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_database)
        supportActionBar?.hide()

        val sesi = SessionManager(this)
        val pref = SettingsManager(this)
        val inURLFirebase = findViewById<EditText>(R.id.et_register_url_firebase_db)
        val inTokenFirebase = findViewById<EditText>(R.id.et_register_token_firebase_db)
        val btnGoToLogin = findViewById<Button>(R.id.btn_goto_login)
        val btnCheckDatabase = findViewById<Button>(R.id.btn_check_db)

        // The fields are filled from settings, which are written only after a check passes, so a
        // saved URL and key show up again here.
        inURLFirebase.setText(pref.mUserFirebaseURL)
        inTokenFirebase.setText(pref.mUserFirebaseToken)

        btnGoToLogin.setOnClickListener {
            val to2Login = Intent(applicationContext, LoginActivity::class.java)
            startActivity(to2Login)
            // finishAffinity closes this activity and the ones below it in the task, so Back does
            // not return to this screen.
            finishAffinity()
        }

        btnCheckDatabase.setOnClickListener {
            val fbUrl = inURLFirebase.text.toString()
            val fbToken = inTokenFirebase.text.toString()

            // Both fields must be non-empty, and whitespace counts as content. For example, a
            // filled URL with a blank key shows the toast and makes no Firebase call.
            if (!(fbUrl.isNotEmpty() && fbToken.isNotEmpty())) {
                Toast.makeText(
                    this ,
                    " Silahkan Masukkan data" ,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                val schemeValid = URLUtil.isHttpsUrl(fbUrl)
                if (!schemeValid) {
                    Toast.makeText(
                        this,
                        "URL Firebase tidak valid",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else {
                    val options = FirebaseOptions.Builder()
                        .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
                        .setApiKey(fbToken)                       // User Changeable
                        .setDatabaseUrl(fbUrl)                    // User Changeable
                        .build()

                    // A URL or key other than the last check's makes the app anew, to be checked
                    deleteAppIfChanged(this, "userDB", options)
                    try {
                        // A named app keeps these options apart from the default Firebase app. A
                        // second tap with the same URL and key finds it made, so this throws
                        // IllegalStateException and the result of the first check stands.
                        FirebaseApp.initializeApp(this, options, "userDB")
                        // No result yet for these options, and none from the last check's database
                        responseDB = ""
                        listeners.removeAll()
                        val secondaryApp = Firebase.app("userDB")
                        Firebase.database(secondaryApp).reference.also {
                            // Writes the marker string and, once the server has taken the write,
                            // listens on the same node, so reading it back shows the URL and key
                            // reach the database. The client sees its own write at once, whether
                            // or not they do.
                            val response = it.child("").child("response")
                            response.setValue("DB Found") { error, _ ->
                                if (error == null) listeners.add(response, object : ValueEventListener {
                                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                                        // If the node is absent, value is null and toString()
                                        // gives the string "null", which does not match the
                                        // marker.
                                        responseDB = dataSnapshot.value.toString()
                                    }

                                    override fun onCancelled(error: DatabaseError) {
                                        // A cancelled read only logs the error and leaves
                                        // responseDB as it was.
                                        Log.w(tag , "Failed to read value" , error.toException())
                                    }
                                })
                            }
                        }
                    }
                    catch (e: IllegalStateException) {
                        // After the stack trace is printed, control falls through to the dialog as
                        // well, so a repeated tap still shows it.
                        e.printStackTrace()
                    }

                    /** Create Dialog **/
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setTitle("REGISTRASI DATABASE")
                    dialogBuilder.setMessage("Pastikan URL Firebase RTDB dan Token yang anda masukkan sudah benar." +
                            "\n\nJika Registrasi Database tidak berhasil silahkan tutup aplikasi dan bersihkan dari Recent App.")
                    val lblRegister = SpannableString( "Daftarkan" ).apply {
                        // The color span covers the whole label, from index 0 to its length.
                        this.setSpan(ForegroundColorSpan(getColor(R.color.colorGrey9020)) , 0 , this.length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                    }
                    // If the read-back has not arrived, this shows the failure toast and the
                    // dialog closes. Tapping check again with the same URL and key keeps the
                    // attached listener, so a later value can still be accepted.
                    dialogBuilder.setPositiveButton(lblRegister) { _, _ ->
                        if (responseDB == "DB Found") {
                            // The same values go to both settings and session, and only after the
                            // marker has been read back.
                            pref.mUserFirebaseURL = fbUrl
                            pref.mUserFirebaseToken = fbToken
                            sesi.mUserFirebaseURL = fbUrl
                            sesi.mUserFirebaseToken = fbToken

                            Toast.makeText(
                                this,
                                "Registrasi Database Berhasil",
                                Toast.LENGTH_SHORT
                            ).show()

                            val to2Register = Intent(applicationContext, RegisterActivity::class.java)
                            startActivity(to2Register)
                            finishAffinity()

                        } else {
                            Toast.makeText(
                                this,
                                "Periksa URL dan Token Anda",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    dialogBuilder.show() // Menampilkan Pop-Up
                }
            }
        }
    }

    override fun onDestroy() {
        listeners.removeAll()
        super.onDestroy()
    }
}
