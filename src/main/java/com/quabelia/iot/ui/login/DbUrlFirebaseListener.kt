/*
 * Stores the URL from its database node on the activity, and the password listener copies it into
 * the session after a successful login. A missing node gives the text null, and failures only log.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DbUrlFirebaseListener(private val activity: LoginActivity) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        activity.dbURLFirebase = dataSnapshot.value.toString() //Firebase URL from database
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
