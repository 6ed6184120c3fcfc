/*
 * Stores each value a Firebase Realtime Database node reports to this listener in
 * session.vIndicator6 as a Boolean, and logs a warning if the read is cancelled.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class VIndicator6Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // The node must hold true or false. A missing node (null), a number such as 1, or any
        // string makes this cast throw inside the callback.
        session.vIndicator6 = dataSnapshot.value as Boolean
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
