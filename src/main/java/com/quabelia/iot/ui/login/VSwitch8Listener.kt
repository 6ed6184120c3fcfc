package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener class for reading the vSwitch8 value into the session.
 */
class VSwitch8Listener(
    private val session: SessionManager,
    private val activity: LoginActivity
) : ValueEventListener {

    /**
     * Throws if the node is missing (null) or holds anything but a boolean, such as the text
     * "true".
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Store the snapshot value as a Boolean in the session
        session.vSwitch8 = dataSnapshot.value as Boolean
    }

    /**
     * vSwitch8 keeps its earlier value; the failure is only logged.
     */
    override fun onCancelled(error: DatabaseError) {
        // Log any errors that occur while reading the value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
