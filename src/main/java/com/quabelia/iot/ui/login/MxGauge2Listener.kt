package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener class for reading the mxGauge2 value into the session.
 */
class MxGauge2Listener(
    private val session: SessionManager,
    private val activity: LoginActivity
) : ValueEventListener {

    /**
     * Numbers arrive as Long or Double: 42 and 42.0 both give 42, and a missing node ("null")
     * leaves the session's maximum as it is.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Parse the snapshot value as a number and store its whole part in the session
        dataSnapshot.value.toString().toDoubleOrNull()?.let { session.mxGauge2 = it.toInt() }
    }

    /**
     * mxGauge2 keeps its earlier value; the failure is only logged.
     */
    override fun onCancelled(error: DatabaseError) {
        // Log any errors that occur while reading the value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
