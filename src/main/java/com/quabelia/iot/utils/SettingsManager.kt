/*
 * Keeps app settings in a private SharedPreferences file, with each setting exposed as a nullable
 * property. Each getter reads one key, and each setter writes it through a single editor created
 * at construction, then commits at once.
 */
package com.quabelia.iot.utils

import android.content.Context
import android.content.SharedPreferences

class SettingsManager(context: Context){
    private var prefName = "CCS-Settings"
    private var version = "version"
    private var urlUpdate = "url_update"
    private var features = "features"
    private var userFirebaseURL = "firebase_URL"
    private var userFirebaseToken = "firebase_Token"
    /**
     * This key is public and mutable, so reassigning it makes checkDB read and write a different
     * key.
     */
    var isCheck = "isCheck"
    private var pref : SharedPreferences? = context.getSharedPreferences(prefName,Context.MODE_PRIVATE)
    private var editor : SharedPreferences.Editor? = pref?.edit()


    // Setting any value marks the check as done
    var checkDB : Boolean?
        get() = pref?.getBoolean(isCheck, false)
        set(checkDB) {
            // The assigned value is not used here, so assigning false also stores true.
            editor?.putBoolean(isCheck, true)
            editor?.commit()
        }

    /**
     * When the key was never written, the getter returns "" rather than null.
     */
    var mVersion : String?
        get() = pref?.getString(version,"")
        set(mVersion) {
            editor?.putString(version, mVersion)
            editor?.commit()
        }

    var mURLUpdate : String?
        get() = pref?.getString(urlUpdate,"")
        set(mURLUpdate) {
            editor?.putString(urlUpdate, mURLUpdate)
            editor?.commit()
        }

    var mFeatures : String?
        get() = pref?.getString(features,"")
        set(mFeatures) {
            editor?.putString(features, mFeatures)
            editor?.commit()
        }

    var mUserFirebaseURL : String?
        get() = pref?.getString(userFirebaseURL,"")
        set(mUserFirebaseURL) {
            editor?.putString(userFirebaseURL, mUserFirebaseURL)
            editor?.commit()
        }

    var mUserFirebaseToken : String?
        get() = pref?.getString(userFirebaseToken,"")
        set(mUserFirebaseToken) {
            // Assigning null removes the key, so the next read returns "" again.
            editor?.putString(userFirebaseToken, mUserFirebaseToken)
            editor?.commit()
        }
}
