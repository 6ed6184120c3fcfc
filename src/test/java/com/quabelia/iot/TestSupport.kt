package com.quabelia.iot

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.quabelia.iot.utils.SessionManager
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The user's own database in the tests, as registered through CheckDatabaseActivity. */
const val USER_DB_URL = "https://user-db.test"

/** Runs what is due on the main thread, and what falls due within [millis]. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A location in the admin (default) database. */
fun admin(path: String): DatabaseReference = FirebaseDatabase.getInstance().reference.child(path)

/** Another user's database; no test hosts it on the server. */
const val OTHER_DB_URL = "https://other-db.test"

/** A location in the user's database at [url], reached as a device would, through an app of its own. */
fun userDb(path: String, url: String = USER_DB_URL): DatabaseReference {
    val app = try {
        FirebaseApp.getInstance(url)
    } catch (e: IllegalStateException) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("device").setApiKey("key").setDatabaseUrl(url).build(), url)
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

/** The session as a logged-in user u1 has it, with the user's database registered. */
fun logIn(): SessionManager = SessionManager(RuntimeEnvironment.getApplication()).apply {
    login = true
    mID = "u1"
    mUserFirebaseURL = USER_DB_URL
    mUserFirebaseToken = "token"
}

/** Clicking [button] opens [row] with the up arrow on [arrow], clicking again closes it with the down arrow. */
fun assertRowExpandsAndCollapses(activity: Activity, button: Int, row: Int, arrow: Int) {
    for ((shown, icon) in listOf(View.VISIBLE to R.drawable.ic_arrow_up, View.GONE to R.drawable.ic_arrow_down)) {
        activity.findViewById<View>(button).performClick()
        idle()
        assertEquals(shown, activity.findViewById<View>(row).visibility)
        assertEquals(icon, shadowOf(activity.findViewById<ImageView>(arrow).drawable).createdFromResId)
    }
}

/** Clicking [view] opens [url] in a viewer. */
fun assertOpensLink(activity: Activity, view: Int, url: String) {
    activity.findViewById<View>(view).performClick()
    val link = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, link.action)
    assertEquals(Uri.parse(url), link.data)
}
