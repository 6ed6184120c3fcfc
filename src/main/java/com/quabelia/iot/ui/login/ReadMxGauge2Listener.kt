package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener class for reading the mxGauge2 value into the session.
 */
class ReadMxGauge2Listener(
    private val session: SessionManager,
    private val activity: LoginActivity
) : ValueEventListener {

    /**
     * Numbers arrive as Long or Double, so 42 parses but 42.0, a missing node ("null") or a value
     * beyond Int range throws.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Parse the snapshot value as an Int and store it in the session
        session.mxGauge2 = dataSnapshot.value.toString().toInt()
    }

    /**
     * mxGauge2 keeps its earlier value; the failure is only logged.
     */
    override fun onCancelled(error: DatabaseError) {
        // Log any errors that occur while reading the value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
