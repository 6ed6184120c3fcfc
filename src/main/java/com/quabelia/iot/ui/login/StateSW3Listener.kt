package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener that mirrors one boolean database value into session.stateSW3.
 */
class StateSW3Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        session.stateSW3 = dataSnapshot.value as Boolean
    }

    override fun onCancelled(error: DatabaseError) {
        // Failed to read value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
