package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class MxGauge1Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A Long 42 gives "42" and then 42; a Double 42.5 gives 42; null gives "null", which leaves
        // the session's maximum as it is.
        "${dataSnapshot.value}".toDoubleOrNull()?.let { session.mxGauge1 = it.toInt() }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
