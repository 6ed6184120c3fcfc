/*
 * Stores each value a Firebase Realtime Database node reports to this listener in session.lSwitch1
 * as text, and logs a warning if the read is cancelled.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class LSwitch1Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A Boolean true gives "true", a Long 1 gives "1", and a missing node (null) gives the
        // text "null".
        session.lSwitch1 = "${dataSnapshot.value}"
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
