package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SettingsManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.math.BigDecimal
import java.math.RoundingMode

class DbVersionListener(private val activity: LoginActivity, private val settings: SettingsManager) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {

        // Cut to two decimals on the decimal text: 1.15 as a double times 100 falls just under 115
        val rounded = BigDecimal(dataSnapshot.value.toString()).setScale(2, RoundingMode.FLOOR).toDouble() //Check for new update
        activity.dbVersion = rounded
        settings.mVersion = rounded.toString()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
