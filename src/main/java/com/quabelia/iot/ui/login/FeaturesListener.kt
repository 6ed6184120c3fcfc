/*
 * Mirrors one database value into settings.mFeatures as text on every delivery; a failed read is
 * only logged under the activity's tag.
 */
package com.quabelia.iot.ui.login

import android.util.Log
import com.quabelia.iot.utils.SettingsManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class FeaturesListener(private val settings: SettingsManager, private val activity: LoginActivity) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A missing node becomes the text "null", not null.
        settings.mFeatures = dataSnapshot.value.toString()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w(activity.tag, "Failed to read value", error.toException())
    }
}
