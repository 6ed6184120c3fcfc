/*
 * Feeds one database value into a rounded horizontal progress bar and its label, treating the
 * bar's progress as a percentage of the maximum passed in at construction. A missing node or a
 * String value shows "error" and an empty bar. Numeric values are shown as text, then parsed as
 * floats to compute the fill.
 */
package com.quabelia.iot.ui.main.dashboard

import android.util.Log
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar

class HLevel1DataListener(
    private val mTVDataHLevel1: TextView,
    private val mHLevel1: RoundedHorizontalProgressBar,
    private val vMaxHLevel1: Int,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        val value = dataSnapshot.value
        if (value == null) {
            mTVDataHLevel1.text = "error"
            mHLevel1.progress = 0

        } else if (value is String) {
            mTVDataHLevel1.text = "error"
            mHLevel1.progress = 0

        } else {
            mTVDataHLevel1.text = value.toString()
            val valueNo = value.toString().toFloat()
            // With a maximum of 80, a reading of 20 fills 25; a reading of 100 first yields 125
            // before the check below caps it.
            mHLevel1.progress = (valueNo / vMaxHLevel1 * 100).toInt()
            if (valueNo > vMaxHLevel1) {
                mHLevel1.progress = 100
            }
            // Below zero the bar is emptied rather than given a negative progress.
            if (valueNo < 0) {
                mHLevel1.progress = 0
            }

        }
    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
