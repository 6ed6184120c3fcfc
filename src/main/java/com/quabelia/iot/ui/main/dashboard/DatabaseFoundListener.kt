/*
 * Watches one database location and switches the dashboard between a loading spinner and the
 * widget container, depending on whether any data exists there. The activity supplies the views
 * and the toast context, and a failed read is only logged under the given tag.
 */
package com.quabelia.iot.ui.main.dashboard

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DatabaseFoundListener(
    private val progress: ProgressBar,
    private val rootContainer: LinearLayout,
    private val activity: DashboardActivity,
    private val tag: String
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            // The reveal is posted to the main looper and runs 200 ms later rather than at once.
            Handler(Looper.getMainLooper()).postDelayed({
                progress.visibility = View.GONE
                rootContainer.visibility = View.VISIBLE
            }, 200)

        } else {
            // When the node is missing, the spinner stays up and the container stays hidden, with
            // a short toast shown right away.
            progress.visibility = View.VISIBLE
            rootContainer.visibility = View.GONE
            Toast.makeText(activity, "ERROR DB TIDAK DITEMUKAN", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // Getting value failed, log a message
        Log.w(tag, "Failed to read value", error.toException())
    }

}
