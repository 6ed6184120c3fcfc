// Stand-in for the Firebase Realtime Database Kotlin extensions (ktx), which no registry here
// serves: `Firebase.database(app)`.
package com.google.firebase.database.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

fun Firebase.database(app: FirebaseApp): FirebaseDatabase = FirebaseDatabase.getInstance(app)
