/*
 * Stores the user ID from its database node on the activity. The password listener compares the
 * typed user against it and, on success, saves it in the session. Failures only log.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DbUserIdListener(private val activity: LoginActivity) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        activity.dbUserID = dataSnapshot.value.toString() //ID from database
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
