package com.quabelia.iot.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.quabelia.iot.R
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.utils.SessionManager

class SplashActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        val sessionManager = SessionManager(this)
        // This check runs on the main thread after a one-second delay, unless the splash is destroyed
        // first.
        handler.postDelayed({
            // Only an explicit "true" login sends the user to the dashboard
            if (sessionManager.login == true){
                val intent = Intent(this, DashboardActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }
            // Finishing drops the splash from the back stack, so Back cannot return to it.
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
