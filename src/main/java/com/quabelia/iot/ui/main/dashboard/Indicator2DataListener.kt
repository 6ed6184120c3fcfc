package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Indicator2DataListener(
    private val mTVDataIndicator2: TextView,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // Any value type is written as text unchanged; when nothing is stored here the view reads
        // "null".
        mTVDataIndicator2.text = "${dataSnapshot.value}"

    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
