package com.quabelia.iot

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quabelia.iot.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start example: launches the app at its launcher, SplashActivity, lets the splash's
 * one-second wait pass, opens the screen it leads to and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1000)
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("Reached ${screen.javaClass.simpleName}, which shows:")
        fun show(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) println("  " + (view.text.ifEmpty { view.hint ?: "" }))
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(screen.window.decorView)
    }
}
