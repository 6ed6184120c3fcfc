package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Indicator5DataListener(
    private val mTVDataIndicator5: TextView,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // Nothing is parsed or checked before display, so an empty location reads "null" on
        // screen.
        mTVDataIndicator5.text = "${dataSnapshot.value}"

    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
