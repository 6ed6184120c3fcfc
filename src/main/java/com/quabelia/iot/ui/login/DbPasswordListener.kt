/*
 * Decides the login when the stored password hash arrives. It relies on fields that the other
 * listeners have already written onto LoginActivity: version, user ID, account and server status,
 * token and URL. An older app takes the upgrade path. A matching ID and password with both
 * statuses open schedules the move to the dashboard. Every other case only shows a toast.
 */
package com.quabelia.iot.ui.login

import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.utils.PasswordHash
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DbPasswordListener(private val activity: LoginActivity, private val session: SessionManager) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {

        // A missing node is stored here as the text null.
        activity.dbPassword = dataSnapshot.value.toString() //Password hash from database

        if (activity.user.isNotEmpty() && activity.pass.isNotEmpty()) {

            // This throws if the version listener has not delivered yet. The version check runs
            // before the credentials, so 1.2 from the database against 1.15 in the app always
            // leads to the upgrade, even with a wrong password.
            if (activity.dbVersion!! > activity.appVersion) {
                activity.appUpgrade()
            } else if (activity.user == activity.dbUserID && PasswordHash.matches(activity.pass, activity.dbPassword)) {
                // Login needs both the account status and the server status to be OPEN. A pair
                // that matches none of the branches below shows nothing.
                if (activity.dbSession == "OPEN" && activity.dbSessionUsers == "OPEN") {
                    activity.readPref()
                    activity.handler = Handler(Looper.getMainLooper())
                    // The session fields are written only after this one-second delay, just before
                    // the dashboard starts.
                    activity.handler.postDelayed( {
                        session.login = true
                        session.mUserFirebaseToken = activity.dbTokenFirebase  // Stores user key
                        session.mUserFirebaseURL = activity.dbURLFirebase
                        session.mID = activity.dbUserID //Stores UserID

                        val intent = Intent(activity.applicationContext, DashboardActivity::class.java)
                        // Together these flags start the dashboard in a fresh task, so Back cannot
                        // return to the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                    }, 1000)
                    activity.pressBtn = true
                    Toast.makeText(activity, "Login Berhasil", Toast.LENGTH_SHORT).show()
                } else if (activity.dbSession == "CLOSE") {
                    Toast.makeText(activity, "Hubungi admin untuk re-ativasi akun", Toast.LENGTH_SHORT).show()
                } else if (activity.dbSession == "BLOCK") {
                    Toast.makeText(activity, "Akun terblokir. Silahkan hubungi admin", Toast.LENGTH_SHORT).show()
                } else if (activity.dbSession == "OPEN" && activity.dbSessionUsers == "CLOSE")
                    Toast.makeText(activity, "Sistem dalam perbaikan", Toast.LENGTH_SHORT).show()

            } else {
                Toast.makeText(activity, "ID atau Password salah ", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, "Masukkan data", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
