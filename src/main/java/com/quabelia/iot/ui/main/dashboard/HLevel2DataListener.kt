/*
 * Mirrors the first level listener for the second horizontal bar, using its own maximum. A missing
 * node or a String value shows "error" and empties the bar, while numbers are displayed as text
 * and scaled to a 0–100 fill.
 */
package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar

class HLevel2DataListener(
    private val mTVDataHLevel2: TextView,
    private val mHLevel2: RoundedHorizontalProgressBar,
    private val vMaxHLevel2: Int,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        val value = dataSnapshot.value
        if (value == null) {
            mTVDataHLevel2.text = "error"
            mHLevel2.progress = 0

        } else if (value is String) {
            mTVDataHLevel2.text = "error"
            mHLevel2.progress = 0

        } else {
            mTVDataHLevel2.text = value.toString()
            val valueNo = value.toString().toFloat()
            // Integer truncation applies: with a maximum of 30, a reading of 10 gives 33.3, which
            // becomes 33.
            mHLevel2.progress = (valueNo / vMaxHLevel2 * 100).toInt()
            // Values past the maximum would exceed 100, so the bar is held at full.
            if (valueNo > vMaxHLevel2) {
                mHLevel2.progress = 100
            }
            if (valueNo < 0) {
                mHLevel2.progress = 0
            }

        }
    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
