package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SettingsManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.math.floor

class DbVersionListener(private val activity: LoginActivity, private val settings: SettingsManager) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {

        val value = dataSnapshot.value.toString().toDouble() //Check for new update
        val rounded = floor(value * 100.0) / 100.0
        activity.dbVersion = rounded
        settings.mVersion = rounded.toString()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
