package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listener that copies one database value into session.lSwitch2 as text, repeating on every later
 * change.
 */
class LSwitch2Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // A missing node is stored as the text "null"; a number such as 5 is stored as "5".
        session.lSwitch2 = dataSnapshot.value.toString()
    }

    override fun onCancelled(error: DatabaseError) {
        // Failed to read value
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
