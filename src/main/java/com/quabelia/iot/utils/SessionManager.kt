package com.quabelia.iot.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps one private SharedPreferences file. It holds the login flag, an id, the Firebase URL and
 * token, and the label, maximum, unit, visibility and on/off state of each gauge, level, indicator
 * and switch. Every setter commits synchronously, so it blocks the calling thread until the write
 * finishes.
 */
class SessionManager(context: Context) {

    /**
     * Read only once, in init. Assigning a new name afterwards does not switch the file this
     * instance uses.
     */
    var PREF_NAME = "CCS-IoT"
    private var pref: SharedPreferences?
    private var editor: SharedPreferences.Editor? = null

    init {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // One editor is created here and reused by every setter, so any edit still pending on it
        // is written by whichever commit runs next.
        if (pref == null) editor = null else editor = pref!!.edit()
    }

    /**
     * Returns false until setLogin has run once, and null only when no preferences were obtained.
     */
    fun getLogin(): Boolean? {
        return pref?.getBoolean(isLogin, false)
    }

    // Always stores true; the argument is not used
    fun setLogin(mLogin: Boolean?){
        // Within this class the flag only goes back to false through logOut.
        editor?.putBoolean(isLogin, true)
        editor?.commit()
    }

    /**
     * Like every key below, this is assigned after init has run, so init must not read any key;
     * until then they are unset.
     */
    var isLogin = "isLogin"

    fun getMID(): String?{
        // An unset id reads back as "CCS-IoT", the same text as PREF_NAME.
        return pref?.getString(idFirebase, "CCS-IoT")
    }

    fun setMID(mMID: String?) {
        // Storing null removes the key, so the next getMID returns the default again.
        editor?.putString(idFirebase, mMID)
        editor?.commit()
    }

    var idFirebase = "id_firebase"

    // Preference keys
    private var labelGauge1 = "Gauge1" //Label Gauge 1
    /**
     * Each key must always hold one value type. Reading a stored Int with getString, or the
     * reverse, throws ClassCastException. Renaming a key strands the old value, and the getter
     * falls back to its default.
     */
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

    private var sw1 = "sw1" // Switch 1
    private var sw2 = "sw2" // Switch 2
    private var sw3 = "sw3" // Switch 3
    private var sw4 = "sw4" // Switch 4
    private var sw5 = "sw5" // Switch 5
    private var sw6 = "sw6" // Switch 6
    private var sw7 = "sw7" // Switch 7
    private var sw8 = "sw8" // Switch 8

    private var userFirebaseURL = "firebase_url" // User Firebase URL
    private var userFirebaseToken = "firebase_token" // User Firebase Token

    fun getMUserFirebaseURL(): String? {
        // Returns an empty string when no URL has been stored, including after logOut.
        return pref?.getString(userFirebaseURL, "")
    }

    fun setMUserFirebaseURL(mUserFirebaseURL: String?) {
        editor?.putString(userFirebaseURL, mUserFirebaseURL)
        editor?.commit()
    }

    fun getMUserFirebaseToken(): String? {
        return pref?.getString(userFirebaseToken, "")
    }

    fun setMUserFirebaseToken(mUserFirebaseToken: String?) {
        editor?.putString(userFirebaseToken, mUserFirebaseToken)
        editor?.commit()
    }

    /**
     * Labels fall back to a built-in name per widget when unset. Storing null removes the label
     * and restores that name.
     */
    fun getLGauge1(): String? {
        return pref?.getString(labelGauge1, "Gauge 1")
    }

    fun setLGauge1(mLGauge1: String?) {
        editor?.putString(labelGauge1, mLGauge1)
        editor?.commit()
    }

    fun getMxGauge1(): Int? {
        // 1023 is returned until a maximum is stored. The same default applies to both gauges and
        // both horizontal levels.
        return pref?.getInt(maxGauge1, 1023)
    }

    fun setMxGauge1(mmxGauge1: Int?) {
        // A null maximum throws NullPointerException here, before anything is written. The Boolean
        // setters below fail the same way on null.
        editor?.putInt(maxGauge1, mmxGauge1!!)
        editor?.commit()
    }

    fun getUGauge1(): String? {
        return pref?.getString(unitGauge1, "%")
    }

    fun setUGauge1(mUGauge1: String?) {
        editor?.putString(unitGauge1, mUGauge1)
        editor?.commit()
    }

    fun getLGauge2(): String? {
        return pref?.getString(labelGauge2, "Gauge 2")
    }

    fun setLGauge2(mLGauge2: String?) {
        editor?.putString(labelGauge2, mLGauge2)
        editor?.commit()
    }

    fun getMxGauge2(): Int? {
        return pref?.getInt(maxGauge2, 1023)
    }

    fun setMxGauge2(mmxGauge2: Int?) {
        editor?.putInt(maxGauge2, mmxGauge2!!)
        editor?.commit()
    }

    fun getUGauge2(): String? {
        return pref?.getString(unitGauge2, "%")
    }

    fun setUGauge2(mUGauge2: String?) {
        editor?.putString(unitGauge2, mUGauge2)
        editor?.commit()
    }

    fun getLHLevel1(): String? {
        return pref?.getString(labelHLevel1, "Horizontal Level 1")
    }

    fun setLHLevel1(mLHLevel1: String?) {
        editor?.putString(labelHLevel1, mLHLevel1)
        editor?.commit()
    }

    fun getMxHLevel1(): Int? {
        return pref?.getInt(maxHLevel1, 1023)
    }

    fun setMxHLevel1(mxHLevel1: Int?) {
        editor?.putInt(maxHLevel1, mxHLevel1!!)
        editor?.commit()
    }

    fun getUHLevel1(): String? {
        return pref?.getString(unitHLevel1, "%")
    }

    fun setUHLevel1(mUHLevel1: String?) {
        editor?.putString(unitHLevel1, mUHLevel1)
        editor?.commit()
    }

    fun getLHLevel2(): String? {
        return pref?.getString(labelHLevel2, "Horizontal Level 2")
    }

    fun setLHLevel2(mLHLevel2: String?) {
        editor?.putString(labelHLevel2, mLHLevel2)
        editor?.commit()
    }

    fun getMxHLevel2(): Int? {
        return pref?.getInt(maxHLevel2, 1023)
    }

    fun setMxHLevel2(mxHLevel2: Int?) {
        editor?.putInt(maxHLevel2, mxHLevel2!!)
        editor?.commit()
    }

    fun getUHLevel2(): String? {
        return pref?.getString(unitHLevel2, "%")
    }

    fun setUHLevel2(mUHLevel2: String?) {
        editor?.putString(unitHLevel2, mUHLevel2)
        editor?.commit()
    }

    fun getLIndicator1(): String? {
        return pref?.getString(labelIndicator1, "Indikator 1")
    }

    fun setLIndicator1(mLIndicator1: String?) {
        editor?.putString(labelIndicator1, mLIndicator1)
        editor?.commit()
    }

    fun getLIndicator2(): String? {
        return pref?.getString(labelIndicator2, "Indikator 2")
    }

    fun setLIndicator2(mLIndicator2: String?) {
        editor?.putString(labelIndicator2, mLIndicator2)
        editor?.commit()
    }

    fun getLIndicator3(): String? {
        return pref?.getString(labelIndicator3, "Indikator 3")
    }

    fun setLIndicator3(mLIndicator3: String?) {
        editor?.putString(labelIndicator3, mLIndicator3)
        editor?.commit()
    }

    fun getLIndicator4(): String? {
        return pref?.getString(labelIndicator4, "Indikator 4")
    }

    fun setLIndicator4(mLIndicator4: String?) {
        editor?.putString(labelIndicator4, mLIndicator4)
        editor?.commit()
    }

    fun getLIndicator5(): String? {
        return pref?.getString(labelIndicator5, "Indikator 5")
    }

    fun setLIndicator5(mLIndicator5: String?) {
        editor?.putString(labelIndicator5, mLIndicator5)
        editor?.commit()
    }

    fun getLIndicator6(): String? {
        return pref?.getString(labelIndicator6, "Indikator 6")
    }

    fun setLIndicator6(mLIndicator6: String?) {
        editor?.putString(labelIndicator6, mLIndicator6)
        editor?.commit()
    }

    fun getLIndicator7(): String? {
        return pref?.getString(labelIndicator7, "Indikator 7")
    }

    fun setLIndicator7(mLIndicator7: String?) {
        editor?.putString(labelIndicator7, mLIndicator7)
        editor?.commit()
    }

    fun getLIndicator8(): String? {
        return pref?.getString(labelIndicator8, "Indikator 8")
    }

    fun setLIndicator8(mLIndicator8: String?) {
        editor?.putString(labelIndicator8, mLIndicator8)
        editor?.commit()
    }

    fun getLSwitch1(): String? {
        return pref?.getString(labelSwitch1, "Sakelar 1")
    }

    fun setLSwitch1(mLSwitch1: String?) {
        editor?.putString(labelSwitch1, mLSwitch1)
        editor?.commit()
    }

    fun getLSwitch2(): String? {
        return pref?.getString(labelSwitch2, "Sakelar 2")
    }

    fun setLSwitch2(mLSwitch2: String?) {
        editor?.putString(labelSwitch2, mLSwitch2)
        editor?.commit()
    }

    fun getLSwitch3(): String? {
        return pref?.getString(labelSwitch3, "Sakelar 3")
    }

    fun setLSwitch3(mLSwitch3: String?) {
        editor?.putString(labelSwitch3, mLSwitch3)
        editor?.commit()
    }

    fun getLSwitch4(): String? {
        return pref?.getString(labelSwitch4, "Sakelar 4")
    }

    fun setLSwitch4(mLSwitch4: String?) {
        editor?.putString(labelSwitch4, mLSwitch4)
        editor?.commit()
    }

    fun getLSwitch5(): String? {
        return pref?.getString(labelSwitch5, "Sakelar 5")
    }

    fun setLSwitch5(mLSwitch5: String?) {
        editor?.putString(labelSwitch5, mLSwitch5)
        editor?.commit()
    }

    fun getLSwitch6(): String? {
        return pref?.getString(labelSwitch6, "Sakelar 6")
    }

    fun setLSwitch6(mLSwitch6: String?) {
        editor?.putString(labelSwitch6, mLSwitch6)
        editor?.commit()
    }

    fun getLSwitch7(): String? {
        return pref?.getString(labelSwitch7, "Sakelar 7")
    }

    fun setLSwitch7(mLSwitch7: String?) {
        editor?.putString(labelSwitch7, mLSwitch7)
        editor?.commit()
    }

    fun getLSwitch8(): String? {
        return pref?.getString(labelSwitch8, "Sakelar 8")
    }

    fun setLSwitch8(mLSwitch8: String?) {
        editor?.putString(labelSwitch8, mLSwitch8)
        editor?.commit()
    }

    fun getVGauge1(): Boolean? {
        // Widgets are shown by default, so a fresh file, or one emptied by logOut, displays all of
        // them.
        return pref?.getBoolean(visibilityGauge1, true)
    }

    fun setVGauge1(mVGauge1: Boolean?) {
        editor?.putBoolean(visibilityGauge1, mVGauge1!!)
        editor?.commit()
    }

    fun getVGauge2(): Boolean? {
        return pref?.getBoolean(visibilityGauge2, true)
    }

    fun setVGauge2(mVGauge2: Boolean?) {
        editor?.putBoolean(visibilityGauge2, mVGauge2!!)
        editor?.commit()
    }

    fun getVHLevel1(): Boolean? {
        return pref?.getBoolean(visibilityHLevel1, true)
    }

    fun setVHLevel1(mVHLevel1: Boolean?) {
        editor?.putBoolean(visibilityHLevel1, mVHLevel1!!)
        editor?.commit()
    }

    fun getVHLevel2(): Boolean? {
        return pref?.getBoolean(visibilityHLevel2, true)
    }

    fun setVHLevel2(mVHLevel2: Boolean?) {
        editor?.putBoolean(visibilityHLevel2, mVHLevel2!!)
        editor?.commit()
    }

    fun getVIndicator1(): Boolean? {
        return pref?.getBoolean(visibilityIndicator1, true)
    }

    fun setVIndicator1(mVIndicator1: Boolean?) {
        editor?.putBoolean(visibilityIndicator1, mVIndicator1!!)
        editor?.commit()
    }

    fun getVIndicator2(): Boolean? {
        return pref?.getBoolean(visibilityIndicator2, true)
    }

    fun setVIndicator2(mVIndicator2: Boolean?) {
        editor?.putBoolean(visibilityIndicator2, mVIndicator2!!)
        editor?.commit()
    }

    fun getVIndicator3(): Boolean? {
        return pref?.getBoolean(visibilityIndicator3, true)
    }

    fun setVIndicator3(mVIndicator3: Boolean?) {
        editor?.putBoolean(visibilityIndicator3, mVIndicator3!!)
        editor?.commit()
    }

    fun getVIndicator4(): Boolean? {
        return pref?.getBoolean(visibilityIndicator4, true)
    }

    fun setVIndicator4(mVIndicator4: Boolean?) {
        editor?.putBoolean(visibilityIndicator4, mVIndicator4!!)
        editor?.commit()
    }

    fun getVIndicator5(): Boolean? {
        return pref?.getBoolean(visibilityIndicator5, true)
    }

    fun setVIndicator5(mVIndicator5: Boolean?) {
        editor?.putBoolean(visibilityIndicator5, mVIndicator5!!)
        editor?.commit()
    }

    fun getVIndicator6(): Boolean? {
        return pref?.getBoolean(visibilityIndicator6, true)
    }

    fun setVIndicator6(mVIndicator6: Boolean?) {
        editor?.putBoolean(visibilityIndicator6, mVIndicator6!!)
        editor?.commit()
    }

    fun getVIndicator7(): Boolean? {
        return pref?.getBoolean(visibilityIndicator7, true)
    }

    fun setVIndicator7(mVIndicator7: Boolean?) {
        editor?.putBoolean(visibilityIndicator7, mVIndicator7!!)
        editor?.commit()
    }

    fun getVIndicator8(): Boolean? {
        return pref?.getBoolean(visibilityIndicator8, true)
    }

    fun setVIndicator8(mVIndicator8: Boolean?) {
        editor?.putBoolean(visibilityIndicator8, mVIndicator8!!)
        editor?.commit()
    }

    fun getVSwitch1(): Boolean? {
        return pref?.getBoolean(visibilitySwitch1, true)
    }

    fun setVSwitch1(mVSwitch1: Boolean?) {
        editor?.putBoolean(visibilitySwitch1, mVSwitch1!!)
        editor?.commit()
    }

    fun getVSwitch2(): Boolean? {
        return pref?.getBoolean(visibilitySwitch2, true)
    }

    fun setVSwitch2(mVSwitch2: Boolean?) {
        editor?.putBoolean(visibilitySwitch2, mVSwitch2!!)
        editor?.commit()
    }

    fun getVSwitch3(): Boolean? {
        return pref?.getBoolean(visibilitySwitch3, true)
    }

    fun setVSwitch3(mVSwitch3: Boolean?) {
        editor?.putBoolean(visibilitySwitch3, mVSwitch3!!)
        editor?.commit()
    }

    fun getVSwitch4(): Boolean? {
        return pref?.getBoolean(visibilitySwitch4, true)
    }

    fun setVSwitch4(mVSwitch4: Boolean?) {
        editor?.putBoolean(visibilitySwitch4, mVSwitch4!!)
        editor?.commit()
    }

    fun getVSwitch5(): Boolean? {
        return pref?.getBoolean(visibilitySwitch5, true)
    }

    fun setVSwitch5(mVSwitch5: Boolean?) {
        editor?.putBoolean(visibilitySwitch5, mVSwitch5!!)
        editor?.commit()
    }

    fun getVSwitch6(): Boolean? {
        return pref?.getBoolean(visibilitySwitch6, true)
    }

    fun setVSwitch6(mVSwitch6: Boolean?) {
        editor?.putBoolean(visibilitySwitch6, mVSwitch6!!)
        editor?.commit()
    }

    fun getVSwitch7(): Boolean? {
        return pref?.getBoolean(visibilitySwitch7, true)
    }

    fun setVSwitch7(mVSwitch7: Boolean?) {
        editor?.putBoolean(visibilitySwitch7, mVSwitch7!!)
        editor?.commit()
    }

    fun getVSwitch8(): Boolean? {
        return pref?.getBoolean(visibilitySwitch8, true)
    }

    fun setVSwitch8(mVSwitch8: Boolean?) {
        editor?.putBoolean(visibilitySwitch8, mVSwitch8!!)
        editor?.commit()
    }

    fun getStateSW1(): Boolean? {
        // Switches read as off until a state is stored.
        return pref?.getBoolean(sw1, false)
    }

    fun setStateSW1(stateSW1: Boolean?) {
        editor?.putBoolean(sw1, stateSW1!!)
        editor?.commit()
    }

    fun getStateSW2(): Boolean? {
        return pref?.getBoolean(sw2,false)
    }

    fun setStateSW2(stateSW2: Boolean?) {
        editor?.putBoolean(sw2, stateSW2!!)
        editor?.commit()
    }

    fun getStateSW3(): Boolean? {
        return pref?.getBoolean(sw3,false)
    }

    fun setStateSW3(stateSW3: Boolean?) {
        editor?.putBoolean(sw3, stateSW3!!)
        editor?.commit()
    }

    fun getStateSW4(): Boolean? {
        return pref?.getBoolean(sw4,false)
    }

    fun setStateSW4(stateSW4: Boolean?) {
        editor?.putBoolean(sw4, stateSW4!!)
        editor?.commit()
    }

    fun getStateSW5(): Boolean? {
        return pref?.getBoolean(sw5,false)
    }

    fun setStateSW5(stateSW5: Boolean?) {
        editor?.putBoolean(sw5, stateSW5!!)
        editor?.commit()
    }

    fun getStateSW6(): Boolean? {
        return pref?.getBoolean(sw6,false)
    }

    fun setStateSW6(stateSW6: Boolean?) {
        editor?.putBoolean(sw6, stateSW6!!)
        editor?.commit()
    }

    fun getStateSW7(): Boolean? {
        return pref?.getBoolean(sw7,false)
    }

    fun setStateSW7(stateSW7: Boolean?) {
        editor?.putBoolean(sw7, stateSW7!!)
        editor?.commit()
    }

    fun getStateSW8(): Boolean? {
        return pref?.getBoolean(sw8,false)
    }

    fun setStateSW8(stateSW8: Boolean?) {
        editor?.putBoolean(sw8, stateSW8!!)
        editor?.commit()
    }

    fun logOut() {
        // Removes every key in the file, not only the login flag. Labels, maxima, units,
        // visibility, switch states and the Firebase URL and token all revert to their getter
        // defaults.
        editor?.clear()
        // clear is applied before any other edit in the same commit, whatever order the calls were
        // made in, so a put queued on the shared editor before logOut does not survive it.
        editor?.commit()
    }

}
