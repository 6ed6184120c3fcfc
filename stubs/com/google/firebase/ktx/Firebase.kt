// Stand-in for the Firebase Kotlin extensions (ktx), which no registry here serves: the
// `Firebase` entry point and its `app(name)` lookup.
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

fun Firebase.app(name: String): FirebaseApp = FirebaseApp.getInstance(name)
