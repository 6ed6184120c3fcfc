/*
 * Stores each value a Firebase Realtime Database node reports to this listener in session.uGauge1
 * as text, and logs a warning if the read is cancelled.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UGauge1Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Unlike the numeric mxGauge1, this field stays text: a Long 42 gives "42", and a missing
        // node (null) gives "null".
        session.uGauge1 = "${dataSnapshot.value}"
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
