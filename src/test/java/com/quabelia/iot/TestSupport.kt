package com.quabelia.iot

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The user's own database in the tests, as registered through CheckDatabaseActivity. */
const val USER_DB_URL = "https://user-db.test"

/** Runs what is due on the main thread, and what falls due within [millis]. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A location in the admin (default) database. */
fun admin(path: String): DatabaseReference = FirebaseDatabase.getInstance().reference.child(path)

/** A location in the user's database at [USER_DB_URL], reached as a device would, through an app of its own. */
fun userDb(path: String): DatabaseReference {
    val app = try {
        FirebaseApp.getInstance("device")
    } catch (e: IllegalStateException) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("device").setApiKey("key").setDatabaseUrl(USER_DB_URL).build(), "device")
    }
    return FirebaseDatabase.getInstance(app).reference.child(path)
}

/** The value stored at [ref] now. */
fun valueAt(ref: DatabaseReference): Any? {
    var value: Any? = null
    ref.addValueEventListener(object : com.google.firebase.database.ValueEventListener {
        override fun onDataChange(dataSnapshot: com.google.firebase.database.DataSnapshot) { value = dataSnapshot.value }
        override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
    })
    idle()
    return value
}
