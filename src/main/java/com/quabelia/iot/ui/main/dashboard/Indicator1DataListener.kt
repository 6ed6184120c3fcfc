package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Indicator1DataListener(
    private val mTVDataIndicator1: TextView,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // The raw value is shown as text without any check; a missing node shows "null" because
        // the template renders null that way.
        mTVDataIndicator1.text = "${dataSnapshot.value}"
    }

    /**
     * On failure only a log entry is written and the text keeps its last value.
     */
    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
