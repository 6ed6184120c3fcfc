/*
 * Stores a login flag, an ID, a Firebase URL and token, and settings for each dashboard widget in
 * one private SharedPreferences file. Each property is a getter and setter pair over one string
 * key. The getter reads the key with a fixed default. The setter puts the value on one shared
 * Editor and commits at once. The preferences and the Editor are fetched once in init, and logOut
 * wipes the whole file, after which every getter returns its default again.
 */
package com.quabelia.iot.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Any Context works: only getSharedPreferences is called on it, and the Context is not kept after
 * init.
 */
class SessionManager(context: Context) {

    /**
     * Read once, in init, to open the file. Assigning a new value later does not change which
     * preferences this instance reads or writes.
     */
    var PREF_NAME = "CCS-IoT"
    /**
     * Nullable, so every accessor goes through ?. and each getter returns null instead of its
     * default when this is null.
     */
    private var pref: SharedPreferences?
    private var editor: SharedPreferences.Editor? = null

    /**
     * Property initializers and init blocks run in declaration order, so this block sees PREF_NAME
     * already assigned. Moving it above PREF_NAME would read the name before it is set.
     */
    init {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // One Editor is created here and reused by every setter. Each put is followed at once by
        // commit, so a commit normally carries only the change just made. A null pref leaves
        // editor null, and then every setter does nothing.
        if (pref == null) editor = null else editor = pref!!.edit()
    }

    /**
     * Returns false until login has been set once, and null only when no preferences were obtained.
     */
    var login: Boolean? get() {
        return pref?.getBoolean(isLogin, false)
    }

    // Always stores true; the argument is not used
    set(mLogin) {
        editor?.putBoolean(isLogin, true)
        // commit writes synchronously on the calling thread and returns a success flag, which
        // every setter here ignores.
        editor?.commit()
    }

    /**
     * Key for the login flag. It is a public var, so reassigning it makes login read and write a
     * different key. The accessors above look it up at call time, so declaring it after them works
     * as long as no accessor runs during construction.
     */
    var isLogin = "isLogin"

    /**
     * Falls back to "CCS-IoT" whenever the key is absent, which includes right after logOut.
     */
    var mID: String? get() {
        return pref?.getString(idFirebase, "CCS-IoT")
    }

    set(mMID) {
        // Storing null removes the key, so the next read of mID returns the default again.
        editor?.putString(idFirebase, mMID)
        editor?.commit()
    }

    /**
     * Key shared by the mID getter and setter. Like isLogin, it is public and mutable, so changing
     * it moves where mID is stored.
     */
    var idFirebase = "id_firebase"

    // Preference keys
    private var labelGauge1 = "Gauge1" //Label Gauge 1
    private var maxGauge1 = "maxGauge1" // Max Value Gauge 1
    private var unitGauge1 = "unitGauge1" // Unit Gauge 1
    private var labelGauge2 = "Gauge2" //Label Gauge 2
    private var maxGauge2 = "maxGauge2" // Max Value Gauge 2
    private var unitGauge2 = "unitGauge2" // Unit Gauge 2
    private var labelHLevel1 = "Hlevel1" //Label Horizontal Level 1
    private var maxHLevel1 = "maxHLevel1" // Max Value Horizontal Level 1
    private var unitHLevel1 = "unitHLevel1" // Unit Horizontal Level 1
    private var labelHLevel2 = "Hlevel2" //Label Horizontal Level 2
    private var maxHLevel2 = "maxHLevel2" // Max Value Horizontal Level 2
    private var unitHLevel2 = "unitHLevel2" // Unit Horizontal Level 2
    private var labelIndicator1 = "Indicator1" // Label Indicator 1
    private var labelIndicator2 = "Indicator2" // Label Indicator 2
    private var labelIndicator3 = "Indicator3" // Label Indicator 3
    private var labelIndicator4 = "Indicator4" // Label Indicator 4
    private var labelIndicator5 = "Indicator5" // Label Indicator 5
    private var labelIndicator6 = "Indicator6" // Label Indicator 6
    private var labelIndicator7 = "Indicator7" // Label Indicator 7
    private var labelIndicator8 = "Indicator8" // Label Indicator 8
    private var labelSwitch1 = "Switch1" // Label Switch 1
    private var labelSwitch2 = "Switch2" // Label Switch 2
    private var labelSwitch3 = "Switch3" // Label Switch 3
    private var labelSwitch4 = "Switch4" // Label Switch 4
    private var labelSwitch5 = "Switch5" // Label Switch 5
    private var labelSwitch6 = "Switch6" // Label Switch 6
    private var labelSwitch7 = "Switch7" // Label Switch 7
    private var labelSwitch8 = "Switch8" // Label Switch 8

    /**
     * Visibility keys, one per widget. Their getters default to true, so every widget counts as
     * shown until a false is saved.
     */
    private var visibilityGauge1 = "vGauge1" // Visibility Gauge 1
    private var visibilityGauge2 = "vGauge2" // Visibility Gauge 2
    private var visibilityHLevel1 = "vHLevel1" // Visibility HLevel 1
    private var visibilityHLevel2 = "vHLevel2" // Visibility HLevel 2
    private var visibilityIndicator1 = "vIndicator1" // Visibility Indicator 1
    private var visibilityIndicator2 = "vIndicator2" // Visibility Indicator 2
    private var visibilityIndicator3 = "vIndicator3" // Visibility Indicator 3
    private var visibilityIndicator4 = "vIndicator4" // Visibility Indicator 4
    private var visibilityIndicator5 = "vIndicator5" // Visibility Indicator 5
    private var visibilityIndicator6 = "vIndicator6" // Visibility Indicator 6
    private var visibilityIndicator7 = "vIndicator7" // Visibility Indicator 7
    private var visibilityIndicator8 = "vIndicator8" // Visibility Indicator 8
    private var visibilitySwitch1 = "vSwitch1" // Visibility Switch 1
    private var visibilitySwitch2 = "vSwitch2" // Visibility Switch 2
    private var visibilitySwitch3 = "vSwitch3" // Visibility Switch 3
    private var visibilitySwitch4 = "vSwitch4" // Visibility Switch 4
    private var visibilitySwitch5 = "vSwitch5" // Visibility Switch 5
    private var visibilitySwitch6 = "vSwitch6" // Visibility Switch 6
    private var visibilitySwitch7 = "vSwitch7" // Visibility Switch 7
    private var visibilitySwitch8 = "vSwitch8" // Visibility Switch 8

    /**
     * Keys for the saved on/off state of each switch. These are separate from the label and
     * visibility keys of the same switch.
     */
    private var sw1 = "sw1" // Switch 1
    private var sw2 = "sw2" // Switch 2
    private var sw3 = "sw3" // Switch 3
    private var sw4 = "sw4" // Switch 4
    private var sw5 = "sw5" // Switch 5
    private var sw6 = "sw6" // Switch 6
    private var sw7 = "sw7" // Switch 7
    private var sw8 = "sw8" // Switch 8

    /**
     * Both keys are private and are removed by logOut along with everything else in the file.
     */
    private var userFirebaseURL = "firebase_url" // User Firebase URL
    private var userFirebaseToken = "firebase_token" // User Firebase Token

    /**
     * Returns the empty-string default when nothing is stored. When preferences exist the result
     * is never null, because assigning null removes the key instead of saving null.
     */
    var mUserFirebaseURL: String? get() {
        return pref?.getString(userFirebaseURL, "")
    }

    set(mUserFirebaseURL) {
        // As with mID, a null argument makes the getter fall back to its default afterwards.
        editor?.putString(userFirebaseURL, mUserFirebaseURL)
        editor?.commit()
    }

    var mUserFirebaseToken: String? get() {
        return pref?.getString(userFirebaseToken, "")
    }

    set(mUserFirebaseToken) {
        editor?.putString(userFirebaseToken, mUserFirebaseToken)
        editor?.commit()
    }

    /**
     * Each gauge has a label, a max and a unit property, each under its own key. The default label
     * is returned until one is saved.
     */
    var lGauge1: String? get() {
        return pref?.getString(labelGauge1, "Gauge 1")
    }

    set(mLGauge1) {
        editor?.putString(labelGauge1, mLGauge1)
        editor?.commit()
    }

    /**
     * Stored as an Int with default 1023. The Int? type only carries the null returned when
     * preferences are missing.
     */
    var mxGauge1: Int? get() {
        return pref?.getInt(maxGauge1, 1023)
    }

    set(mmxGauge1) {
        // The !! throws a NullPointerException for a null argument before anything is put or
        // committed. When editor is null, the safe call skips the whole expression, arguments
        // included, so no exception is thrown.
        editor?.putInt(maxGauge1, mmxGauge1!!)
        editor?.commit()
    }

    /**
     * Units default to "%". A null argument removes the stored unit, and the getter returns "%"
     * again.
     */
    var uGauge1: String? get() {
        return pref?.getString(unitGauge1, "%")
    }

    set(mUGauge1) {
        editor?.putString(unitGauge1, mUGauge1)
        editor?.commit()
    }

    var lGauge2: String? get() {
        return pref?.getString(labelGauge2, "Gauge 2")
    }

    set(mLGauge2) {
        editor?.putString(labelGauge2, mLGauge2)
        editor?.commit()
    }

    /**
     * Same default of 1023 and same null rule on the setter as mxGauge1.
     */
    var mxGauge2: Int? get() {
        return pref?.getInt(maxGauge2, 1023)
    }

    set(mmxGauge2) {
        editor?.putInt(maxGauge2, mmxGauge2!!)
        editor?.commit()
    }

    var uGauge2: String? get() {
        return pref?.getString(unitGauge2, "%")
    }

    set(mUGauge2) {
        editor?.putString(unitGauge2, mUGauge2)
        editor?.commit()
    }

    var lHLevel1: String? get() {
        return pref?.getString(labelHLevel1, "Horizontal Level 1")
    }

    set(mLHLevel1) {
        editor?.putString(labelHLevel1, mLHLevel1)
        editor?.commit()
    }

    /**
     * The horizontal levels use the same label, max and unit triplet as the gauges, with the same
     * default max of 1023.
     */
    var mxHLevel1: Int? get() {
        return pref?.getInt(maxHLevel1, 1023)
    }

    set(mxHLevel1) {
        // The setter parameter has the property's name and shadows it, so this passes the new
        // value rather than calling the getter. The !! rule from mxGauge1 applies here.
        editor?.putInt(maxHLevel1, mxHLevel1!!)
        editor?.commit()
    }

    var uHLevel1: String? get() {
        return pref?.getString(unitHLevel1, "%")
    }

    set(mUHLevel1) {
        editor?.putString(unitHLevel1, mUHLevel1)
        editor?.commit()
    }

    var lHLevel2: String? get() {
        return pref?.getString(labelHLevel2, "Horizontal Level 2")
    }

    set(mLHLevel2) {
        editor?.putString(labelHLevel2, mLHLevel2)
        editor?.commit()
    }

    var mxHLevel2: Int? get() {
        return pref?.getInt(maxHLevel2, 1023)
    }

    set(mxHLevel2) {
        // Same shadowing as mxHLevel1: the argument, not the property, is what gets stored.
        editor?.putInt(maxHLevel2, mxHLevel2!!)
        editor?.commit()
    }

    var uHLevel2: String? get() {
        return pref?.getString(unitHLevel2, "%")
    }

    set(mUHLevel2) {
        editor?.putString(unitHLevel2, mUHLevel2)
        editor?.commit()
    }

    /**
     * Indicator labels have no max or unit. Each one falls back to its own numbered default label.
     */
    var lIndicator1: String? get() {
        return pref?.getString(labelIndicator1, "Indikator 1")
    }

    set(mLIndicator1) {
        editor?.putString(labelIndicator1, mLIndicator1)
        editor?.commit()
    }

    var lIndicator2: String? get() {
        return pref?.getString(labelIndicator2, "Indikator 2")
    }

    set(mLIndicator2) {
        editor?.putString(labelIndicator2, mLIndicator2)
        editor?.commit()
    }

    var lIndicator3: String? get() {
        return pref?.getString(labelIndicator3, "Indikator 3")
    }

    set(mLIndicator3) {
        editor?.putString(labelIndicator3, mLIndicator3)
        editor?.commit()
    }

    var lIndicator4: String? get() {
        return pref?.getString(labelIndicator4, "Indikator 4")
    }

    set(mLIndicator4) {
        editor?.putString(labelIndicator4, mLIndicator4)
        editor?.commit()
    }

    var lIndicator5: String? get() {
        return pref?.getString(labelIndicator5, "Indikator 5")
    }

    set(mLIndicator5) {
        editor?.putString(labelIndicator5, mLIndicator5)
        editor?.commit()
    }

    var lIndicator6: String? get() {
        return pref?.getString(labelIndicator6, "Indikator 6")
    }

    set(mLIndicator6) {
        editor?.putString(labelIndicator6, mLIndicator6)
        editor?.commit()
    }

    var lIndicator7: String? get() {
        return pref?.getString(labelIndicator7, "Indikator 7")
    }

    set(mLIndicator7) {
        editor?.putString(labelIndicator7, mLIndicator7)
        editor?.commit()
    }

    var lIndicator8: String? get() {
        return pref?.getString(labelIndicator8, "Indikator 8")
    }

    set(mLIndicator8) {
        editor?.putString(labelIndicator8, mLIndicator8)
        editor?.commit()
    }

    /**
     * Switch labels follow the same pattern with their own numbered defaults. The on/off state
     * lives under the sw keys, so renaming a switch leaves its state as it is.
     */
    var lSwitch1: String? get() {
        return pref?.getString(labelSwitch1, "Sakelar 1")
    }

    set(mLSwitch1) {
        editor?.putString(labelSwitch1, mLSwitch1)
        editor?.commit()
    }

    var lSwitch2: String? get() {
        return pref?.getString(labelSwitch2, "Sakelar 2")
    }

    set(mLSwitch2) {
        editor?.putString(labelSwitch2, mLSwitch2)
        editor?.commit()
    }

    var lSwitch3: String? get() {
        return pref?.getString(labelSwitch3, "Sakelar 3")
    }

    set(mLSwitch3) {
        editor?.putString(labelSwitch3, mLSwitch3)
        editor?.commit()
    }

    var lSwitch4: String? get() {
        return pref?.getString(labelSwitch4, "Sakelar 4")
    }

    set(mLSwitch4) {
        editor?.putString(labelSwitch4, mLSwitch4)
        editor?.commit()
    }

    var lSwitch5: String? get() {
        return pref?.getString(labelSwitch5, "Sakelar 5")
    }

    set(mLSwitch5) {
        editor?.putString(labelSwitch5, mLSwitch5)
        editor?.commit()
    }

    var lSwitch6: String? get() {
        return pref?.getString(labelSwitch6, "Sakelar 6")
    }

    set(mLSwitch6) {
        editor?.putString(labelSwitch6, mLSwitch6)
        editor?.commit()
    }

    var lSwitch7: String? get() {
        return pref?.getString(labelSwitch7, "Sakelar 7")
    }

    set(mLSwitch7) {
        editor?.putString(labelSwitch7, mLSwitch7)
        editor?.commit()
    }

    var lSwitch8: String? get() {
        return pref?.getString(labelSwitch8, "Sakelar 8")
    }

    set(mLSwitch8) {
        editor?.putString(labelSwitch8, mLSwitch8)
        editor?.commit()
    }

    /**
     * Visibility flags default to true. A null assignment throws at the !! whenever an editor
     * exists, as with the max values.
     */
    var vGauge1: Boolean? get() {
        return pref?.getBoolean(visibilityGauge1, true)
    }

    set(mVGauge1) {
        editor?.putBoolean(visibilityGauge1, mVGauge1!!)
        editor?.commit()
    }

    var vGauge2: Boolean? get() {
        return pref?.getBoolean(visibilityGauge2, true)
    }

    set(mVGauge2) {
        editor?.putBoolean(visibilityGauge2, mVGauge2!!)
        editor?.commit()
    }

    var vHLevel1: Boolean? get() {
        return pref?.getBoolean(visibilityHLevel1, true)
    }

    set(mVHLevel1) {
        editor?.putBoolean(visibilityHLevel1, mVHLevel1!!)
        editor?.commit()
    }

    var vHLevel2: Boolean? get() {
        return pref?.getBoolean(visibilityHLevel2, true)
    }

    set(mVHLevel2) {
        editor?.putBoolean(visibilityHLevel2, mVHLevel2!!)
        editor?.commit()
    }

    var vIndicator1: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator1, true)
    }

    set(mVIndicator1) {
        editor?.putBoolean(visibilityIndicator1, mVIndicator1!!)
        editor?.commit()
    }

    var vIndicator2: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator2, true)
    }

    set(mVIndicator2) {
        editor?.putBoolean(visibilityIndicator2, mVIndicator2!!)
        editor?.commit()
    }

    var vIndicator3: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator3, true)
    }

    set(mVIndicator3) {
        editor?.putBoolean(visibilityIndicator3, mVIndicator3!!)
        editor?.commit()
    }

    var vIndicator4: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator4, true)
    }

    set(mVIndicator4) {
        editor?.putBoolean(visibilityIndicator4, mVIndicator4!!)
        editor?.commit()
    }

    var vIndicator5: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator5, true)
    }

    set(mVIndicator5) {
        editor?.putBoolean(visibilityIndicator5, mVIndicator5!!)
        editor?.commit()
    }

    var vIndicator6: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator6, true)
    }

    set(mVIndicator6) {
        editor?.putBoolean(visibilityIndicator6, mVIndicator6!!)
        editor?.commit()
    }

    var vIndicator7: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator7, true)
    }

    set(mVIndicator7) {
        editor?.putBoolean(visibilityIndicator7, mVIndicator7!!)
        editor?.commit()
    }

    var vIndicator8: Boolean? get() {
        return pref?.getBoolean(visibilityIndicator8, true)
    }

    set(mVIndicator8) {
        editor?.putBoolean(visibilityIndicator8, mVIndicator8!!)
        editor?.commit()
    }

    /**
     * Switch visibility is stored apart from switch state, so hiding a switch keeps its saved
     * on/off value.
     */
    var vSwitch1: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch1, true)
    }

    set(mVSwitch1) {
        editor?.putBoolean(visibilitySwitch1, mVSwitch1!!)
        editor?.commit()
    }

    var vSwitch2: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch2, true)
    }

    set(mVSwitch2) {
        editor?.putBoolean(visibilitySwitch2, mVSwitch2!!)
        editor?.commit()
    }

    var vSwitch3: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch3, true)
    }

    set(mVSwitch3) {
        editor?.putBoolean(visibilitySwitch3, mVSwitch3!!)
        editor?.commit()
    }

    var vSwitch4: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch4, true)
    }

    set(mVSwitch4) {
        editor?.putBoolean(visibilitySwitch4, mVSwitch4!!)
        editor?.commit()
    }

    var vSwitch5: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch5, true)
    }

    set(mVSwitch5) {
        editor?.putBoolean(visibilitySwitch5, mVSwitch5!!)
        editor?.commit()
    }

    var vSwitch6: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch6, true)
    }

    set(mVSwitch6) {
        editor?.putBoolean(visibilitySwitch6, mVSwitch6!!)
        editor?.commit()
    }

    var vSwitch7: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch7, true)
    }

    set(mVSwitch7) {
        editor?.putBoolean(visibilitySwitch7, mVSwitch7!!)
        editor?.commit()
    }

    var vSwitch8: Boolean? get() {
        return pref?.getBoolean(visibilitySwitch8, true)
    }

    set(mVSwitch8) {
        editor?.putBoolean(visibilitySwitch8, mVSwitch8!!)
        editor?.commit()
    }

    /**
     * Saved state of switch 1. It reads false until a value is written, and again after logOut.
     */
    var stateSW1: Boolean? get() {
        return pref?.getBoolean(sw1, false)
    }

    set(stateSW1) {
        // The parameter shadows the property name, so the assigned value is stored. A null
        // argument throws at !! when editor exists.
        editor?.putBoolean(sw1, stateSW1!!)
        editor?.commit()
    }

    var stateSW2: Boolean? get() {
        return pref?.getBoolean(sw2,false)
    }

    set(stateSW2) {
        editor?.putBoolean(sw2, stateSW2!!)
        editor?.commit()
    }

    var stateSW3: Boolean? get() {
        return pref?.getBoolean(sw3,false)
    }

    set(stateSW3) {
        editor?.putBoolean(sw3, stateSW3!!)
        editor?.commit()
    }

    var stateSW4: Boolean? get() {
        return pref?.getBoolean(sw4,false)
    }

    set(stateSW4) {
        editor?.putBoolean(sw4, stateSW4!!)
        editor?.commit()
    }

    var stateSW5: Boolean? get() {
        return pref?.getBoolean(sw5,false)
    }

    set(stateSW5) {
        editor?.putBoolean(sw5, stateSW5!!)
        editor?.commit()
    }

    var stateSW6: Boolean? get() {
        return pref?.getBoolean(sw6,false)
    }

    set(stateSW6) {
        editor?.putBoolean(sw6, stateSW6!!)
        editor?.commit()
    }

    var stateSW7: Boolean? get() {
        return pref?.getBoolean(sw7,false)
    }

    set(stateSW7) {
        editor?.putBoolean(sw7, stateSW7!!)
        editor?.commit()
    }

    /**
     * Same pattern as the other switches: default false, and a null argument throws when editor
     * exists.
     */
    var stateSW8: Boolean? get() {
        return pref?.getBoolean(sw8,false)
    }

    set(stateSW8) {
        editor?.putBoolean(sw8, stateSW8!!)
        editor?.commit()
    }

    /**
     * Removes every key in this file, not just the login flag. Labels, maxima, units, visibility,
     * switch states, mID, the URL and the token all return to their defaults, and login reads
     * false. Within this class, this is the only way login goes back to false.
     */
    fun logOut() {
        // When commit runs, clear is applied before any other puts pending on this Editor. Every
        // setter commits at once, so normally none are pending.
        editor?.clear()
        editor?.commit()
    }

}
