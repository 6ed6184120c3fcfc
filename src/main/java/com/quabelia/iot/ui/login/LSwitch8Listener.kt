package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener class for reading the lSwitch8 value into the session.
 */
class LSwitch8Listener(
    private val session: SessionManager,
    private val activity: LoginActivity
) : ValueEventListener {

    /**
     * A missing node is stored as the text "null", not as null; a number such as 5 is stored as
     * "5".
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Store the snapshot value as text in the session
        session.lSwitch8 = dataSnapshot.value.toString()
    }

    /**
     * lSwitch8 keeps its earlier value; the failure is only logged.
     */
    override fun onCancelled(error: DatabaseError) {
        // Log any errors that occur while reading the value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
