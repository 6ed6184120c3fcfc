/*
 * Stores each value a Firebase Realtime Database node reports to this listener in session.vSwitch1
 * as a Boolean, and logs a warning if the read is cancelled.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class VSwitch1Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Unlike lSwitch1, which stores text, this field needs a real Boolean. A missing node
        // (null) or a number such as 1 makes the cast throw inside the callback.
        session.vSwitch1 = dataSnapshot.value as Boolean
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
