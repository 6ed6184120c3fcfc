/*
 * Stores each value a Firebase Realtime Database node reports to this listener in
 * session.lIndicator5 as text, and logs a warning if the read is cancelled.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class LIndicator5Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A Long 42 gives "42", a Boolean gives "true" or "false", and a missing node (null) gives
        // the text "null", not an empty string.
        session.lIndicator5 = "${dataSnapshot.value}"
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
