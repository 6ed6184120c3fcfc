package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Indicator8DataListener(
    private val mTVDataIndicator8: TextView,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // The value is displayed as text without parsing, so an empty node leaves "null" on
        // screen.
        mTVDataIndicator8.text = "${dataSnapshot.value}"

    }

    /**
     * A failed read is only logged, so the previous text stays on screen.
     */
    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
