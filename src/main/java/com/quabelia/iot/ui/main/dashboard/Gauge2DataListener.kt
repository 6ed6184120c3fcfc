/*
 * Mirrors the first gauge listener for the second gauge. It shows "error" and 0 for missing or
 * String data, and otherwise scales the reading against its own maximum.
 */
package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import pl.pawelkleczkowski.customgauge.CustomGauge

class Gauge2DataListener(
    private val mTVDataGauge2: TextView,
    private val mGauge2: CustomGauge,
    private val vMaxGauge2: Int,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This runs for the first read and again after each later change at this location.
        val value = dataSnapshot.value
        if (value == null) {
            mTVDataGauge2.text = "error"
            mGauge2.value = 0
        } else if (value is String) {
            mTVDataGauge2.text = "error"
            mGauge2.value = 0
        } else {
            mTVDataGauge2.text = value.toString()
            val valueNo = value.toString().toFloat()
            // For example, with a maximum of 200 a reading of 50 becomes 25; readings above 200 or
            // below 0 are overridden to 100 or 0.
            mGauge2.value = (valueNo / vMaxGauge2 * 100).toInt()
            if (valueNo > vMaxGauge2) {
                mGauge2.value = 100
            }
            if (valueNo < 0) {
                mGauge2.value = 0
            }
        }

    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
