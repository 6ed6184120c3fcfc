package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class MxHLevel1Listener(private val session: SessionManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A decimal keeps its whole part; a missing node leaves the session's maximum as it is
        dataSnapshot.value.toString().toDoubleOrNull()?.let { session.mxHLevel1 = it.toInt() }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
