package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class Indicator6DataListener(
    private val mTVDataIndicator6: TextView,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        // Shows whatever is stored here as text, including "null" when the node does not exist.
        mTVDataIndicator6.text = "${dataSnapshot.value}"

    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
