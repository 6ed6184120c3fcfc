/*
 * Keeps the activity's server status in step with its database node. The password listener needs
 * it, together with the account status, to be OPEN before login. A failed read only logs.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DbSessionUsersListener(private val activity: LoginActivity) : ValueEventListener {
    //Server status
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        activity.dbSessionUsers = dataSnapshot.value.toString() //Close, Open
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
