/*
 * Drives a circular gauge and its text readout from one database value, scaling the value to a
 * percentage of the maximum passed in at construction. Null and String values show "error" with an
 * empty gauge. Any other value is shown as received and turned into a float through its text form.
 */
package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import pl.pawelkleczkowski.customgauge.CustomGauge

class Gauge1DataListener(
    private val mTVDataGauge1: TextView,
    private val mGauge1: CustomGauge,
    private val vMaxGauge1: Int,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        val value = dataSnapshot.value
        if (value == null) {
            mTVDataGauge1.text = "error"
            mGauge1.value = 0
        } else if (value is String) {
            mTVDataGauge1.text = "error"
            mGauge1.value = 0
        } else {
            mTVDataGauge1.text = value.toString()
            val valueNo = value.toString().toFloat()
            // With a maximum of 50, a reading of 37 gives 74 and 60 gives 120, which the check
            // below lowers to 100; toInt drops any fraction.
            mGauge1.value = (valueNo / vMaxGauge1 * 100).toInt()
            if (valueNo > vMaxGauge1) {
                mGauge1.value = 100
            }
            // Negative readings would give a negative percentage, so the gauge is pinned to 0.
            if (valueNo < 0) {
                mGauge1.value = 0
            }
        }

    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
