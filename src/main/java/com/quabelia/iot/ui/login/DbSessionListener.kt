/*
 * Keeps the activity's account status in step with its database node, overwriting it on every
 * change. A missing node becomes the text null, and a failed read only logs a warning.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DbSessionListener(private val activity: LoginActivity) : ValueEventListener {

    //Account status
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        activity.dbSession = dataSnapshot.value.toString() //Open, Close, Block
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
