/*
 * Builds the information screen. It shows the session's stored ID and wires a bottom navigation
 * bar to the dashboard, settings and tutorial screens. Each info row can expand or collapse with
 * an animated transition inside its card. Four support links are read from the realtime database
 * under the iot-kit-admin node: value listeners keep the mUri fields current, and the click
 * handlers read those fields only when tapped, so a tap before any data arrives opens the default
 * URL. Listeners are handed to a DatabaseListeners holder in onCreate and released with removeAll
 * in onDestroy, and logout goes through a confirmation dialog.
 */
package com.quabelia.iot.ui.main.info

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.quabelia.iot.R
import com.quabelia.iot.ui.login.LoginActivity
import com.quabelia.iot.ui.main.dashboard.DashboardActivity
import com.quabelia.iot.ui.main.settings.SettingsActivity
import com.quabelia.iot.ui.main.tutorial.TutorialActivity
import com.quabelia.iot.utils.DatabaseListeners
import com.quabelia.iot.utils.SessionManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * All view wiring happens once in onCreate, so every view, URL field and listener a click depends
 * on must be set up there before the user can interact.
 */
class InfoActivity : AppCompatActivity() {
    /**
     * Root reference for the four link nodes; each path is built from it as iot-kit-admin followed
     * by the matching url key in onCreate.
     */
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference.child("")

    /**
     * Website URL, kept as the default until the url-website node delivers a non-null value. It is
     * replaced on every later change and read again on each click.
     */
    var mUriWeb = "http://vendor.example/"
    var mUriInstagram = "http://vendor.example/"
    var mUriFacebook = "http://vendor.example/"
    /**
     * Opened by the contact button rather than by a row. It follows the same replacement rule, fed
     * from the url-whatsapp node.
     */
    var mUriWhatsApp = "http://vendor.example/"

    // The link listeners, removed when the screen is destroyed
    private val listeners = DatabaseListeners()


    /**
     * Order matters here: setContentView must run before any findViewById. The bottom bar's
     * selected item is set before its listener is attached, so marking the info item does not
     * launch a screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        supportActionBar?.title = "Informasi"
        // The title is set even though the action bar is hidden; the visible header is the
        // collapsing toolbar, whose title colors are set below.
        supportActionBar?.hide()

        // Used only to read the stored ID shown in tv_user. dialogLogout creates its own instance
        // for logging out.
        val sessionManager = SessionManager(this)

        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.main_collapsing_toolbar_layout)
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE)
        // The expanded title takes a ColorStateList, so the single white resource color is wrapped
        // in a list that applies to every state, matching the collapsed title.
        collapsingToolbarLayout.setExpandedTitleTextColor(
            ColorStateList.valueOf(
                getColor(
                    R.color.white
                )
            )
        )
        val supportWebsite = findViewById<LinearLayout>(R.id.url_support_website)
        val supportInstagram = findViewById<LinearLayout>(R.id.url_support_instagram)
        val supportFacebook = findViewById<LinearLayout>(R.id.url_support_facebook)
        val logoutButton = findViewById<Button>(R.id.btn_logout)
        val userMID = findViewById<TextView>(R.id.tv_user)
        val contactUsBtn = findViewById<Button>(R.id.btn_contact_us)
        // All four references share the iot-kit-admin parent; renaming a key here changes which
        // node feeds the matching mUri field.
        val websiteCardRef = database.child("iot-kit-admin").child("url-website")
        val instagramCardRef = database.child("iot-kit-admin").child("url-instagram")
        val facebookCardRef = database.child("iot-kit-admin").child("url-facebook")
        val whatsAppCardRef = database.child("iot-kit-admin").child("url-whatsapp")

        // Read once at creation, so a later change to the stored ID is not shown until the screen
        // is created again.
        userMID.text = sessionManager.mID


        // The button never logs out directly; it only opens the confirmation dialog.
        logoutButton.setOnClickListener {
            dialogLogout()
        }

        val bottomNav: BottomNavigationView = findViewById(R.id.nav_view)
        // This is set before the listener exists, so selecting the info item here triggers no
        // navigation callback.
        bottomNav.selectedItemId = R.id.nav_info
        // Returning true accepts the tap and highlights the item. Any other id, including the info
        // item itself, returns false and starts nothing. Each branch starts its target without
        // finishing this activity, which stays in the back stack.
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_dashboard -> {
                    val intent = Intent(this, DashboardActivity::class.java)
                    startActivity(intent)
                    // Passing zero for both the enter and exit animations makes the switch between
                    // tabs appear instant.
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_settings -> {
                    val intent = Intent(this, SettingsActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                R.id.nav_tutorial -> {
                    val intent = Intent(this, TutorialActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    return@setOnItemSelectedListener true
                }
                else -> return@setOnItemSelectedListener false
            }
        }

        //Website Card
        listeners.add(websiteCardRef, object : ValueEventListener {
            // Runs with the node's current value and again on each later change. The value is
            // turned into text with toString, so a numeric node such as 42 becomes the URL text
            // "42".
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing node has a null value, which leaves the default or the last URL.
                dataSnapshot.value?.let { mUriWeb = it.toString() }
            }

            // A failed or denied read only logs a warning under the tag Informasi. mUriWeb keeps
            // whatever it held, so the row still opens that URL.
            override fun onCancelled(error: DatabaseError) {
                Log.w("Informasi", "Failed to read value", error.toException())
            }
        })

        //Instagram Card
        listeners.add(instagramCardRef, object : ValueEventListener {
            // The same null rule as the website listener applies: a missing url-instagram node
            // leaves mUriInstagram unchanged.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.value?.let { mUriInstagram = it.toString() }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.w("Informasi", "Failed to read value", error.toException())
            }
        })

        //Facebook Card
        listeners.add(facebookCardRef, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.value?.let { mUriFacebook = it.toString() }
            }

            // On failure the Facebook row keeps opening its current URL; only a warning is logged.
            override fun onCancelled(error: DatabaseError) {
                Log.w("Informasi", "Failed to read value", error.toException())
            }
        })

        //WhatsApp Contact
        listeners.add(whatsAppCardRef, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Whatever text the url-whatsapp node holds is what the contact button hands to
                // ACTION_VIEW.
                dataSnapshot.value?.let { mUriWhatsApp = it.toString() }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.w("Informasi", "Failed to read value", error.toException())
            }
        })


        // The URL is parsed from the field at tap time, not captured during setup, so a value that
        // arrived from the database after onCreate is the one opened.
        supportWebsite.setOnClickListener {
            val link = Intent(Intent.ACTION_VIEW)
            link.data = Uri.parse(mUriWeb)
            startActivity(link)
        }
        supportInstagram.setOnClickListener {
            val link = Intent(Intent.ACTION_VIEW)
            link.data = Uri.parse(mUriInstagram)
            startActivity(link)
        }
        supportFacebook.setOnClickListener {
            val link = Intent(Intent.ACTION_VIEW)
            link.data = Uri.parse(mUriFacebook)
            startActivity(link)
        }

        //Contact Us
        contactUsBtn.setOnClickListener {
            // The contact button uses the same ACTION_VIEW path as the support rows, reading
            // mUriWhatsApp at the moment of the tap.
            val link = Intent(Intent.ACTION_VIEW)
            link.data = Uri.parse(mUriWhatsApp)
            startActivity(link)
        }


        //CARD VIEW
        val cardFeature = findViewById<CardView>(R.id.card_feature)
        // Each card is the scene root passed to beginDelayedTransition for its own rows, so only
        // that card's layout is animated when one of its rows opens or closes.
        val cardSetup = findViewById<CardView>(R.id.card_customize)
        val cardVisibility = findViewById<CardView>(R.id.card_visibility)
        val cardThanks = findViewById<CardView>(R.id.card_thanks)
        val cardAbout = findViewById<CardView>(R.id.card_about)

        //CARD FEATURE FUNCTION

        //Gauge
        val gaugeBtnEx: LinearLayout = findViewById(R.id.btn_ex_gauge)
        // The button row, the expandable body and the arrow icon work as one unit. The same
        // three-view pattern repeats for every row below, each bound to its own card.
        val gaugeEx: LinearLayout = findViewById(R.id.ex_gauge)
        val gaugeImg: ImageView = findViewById(R.id.ic_arrow_info_gauge)

        // The toggle reads the current visibility. VISIBLE becomes GONE with a down arrow, and any
        // other state, GONE or INVISIBLE, becomes VISIBLE with an up arrow. So the starting state
        // and icon come from the layout.
        gaugeBtnEx.setOnClickListener {
            if (gaugeEx.visibility == View.VISIBLE) {
                // beginDelayedTransition must run before the visibility change: it records the
                // current layout and animates the difference on the next frame. If the two lines
                // were swapped, the row would jump without animation.
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                // GONE rather than INVISIBLE lets the card shrink, since the body no longer takes
                // up space.
                gaugeEx.visibility = View.GONE
                gaugeImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                gaugeEx.visibility = View.VISIBLE
                gaugeImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Horizontal Level
        val hLevelBtnEx: LinearLayout = findViewById(R.id.btn_ex_h_level)
        val hLevelEx: LinearLayout = findViewById(R.id.ex_h_level)
        val hLevelImg: ImageView = findViewById(R.id.ic_arrow_info_h_level)

        // This is the same toggle as the gauge row, animated inside the feature card; each row
        // keeps its own open or closed state.
        hLevelBtnEx.setOnClickListener {
            if (hLevelEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                hLevelEx.visibility = View.GONE
                hLevelImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                hLevelEx.visibility = View.VISIBLE
                hLevelImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Indicator
        val indicatorBtnEx: LinearLayout = findViewById(R.id.btn_ex_indicator)
        val indicatorEx: LinearLayout = findViewById(R.id.ex_indicator)
        val indicatorImg: ImageView = findViewById(R.id.ic_arrow_info_indicator)

        indicatorBtnEx.setOnClickListener {
            if (indicatorEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                indicatorEx.visibility = View.GONE
                indicatorImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                indicatorEx.visibility = View.VISIBLE
                indicatorImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Switch
        val switchBtnEx: LinearLayout = findViewById(R.id.btn_ex_switch)
        val switchEx: LinearLayout = findViewById(R.id.ex_switch)
        val switchImg: ImageView = findViewById(R.id.ic_arrow_info_switch)

        // This is the last row of the feature card; all four of its rows pass cardFeature as the
        // scene root.
        switchBtnEx.setOnClickListener {
            if (switchEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                switchEx.visibility = View.GONE
                switchImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardFeature, AutoTransition())
                switchEx.visibility = View.VISIBLE
                switchImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //CARD SETUP FUNCTION

        //Label
        val labelBtnEx: LinearLayout = findViewById(R.id.btn_ex_label)
        val labelEx: LinearLayout = findViewById(R.id.ex_label)
        val labelImg: ImageView = findViewById(R.id.ic_arrow_info_label)

        labelBtnEx.setOnClickListener {
            if (labelEx.visibility == View.VISIBLE) {
                // Rows in the setup card pass cardSetup, so the resize animation stays within that
                // card even though all cards share one screen.
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                labelEx.visibility = View.GONE
                labelImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                labelEx.visibility = View.VISIBLE
                labelImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Max Value
        val maxValueBtnEx: LinearLayout = findViewById(R.id.btn_ex_max_value)
        val maxValueEx: LinearLayout = findViewById(R.id.ex_max_value)
        val maxValueImg: ImageView = findViewById(R.id.ic_arrow_info_max_value)

        maxValueBtnEx.setOnClickListener {
            if (maxValueEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                maxValueEx.visibility = View.GONE
                maxValueImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                maxValueEx.visibility = View.VISIBLE
                maxValueImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Unit
        val unitBtnEx: LinearLayout = findViewById(R.id.btn_ex_unit)
        val unitEx: LinearLayout = findViewById(R.id.ex_unit)
        val unitImg: ImageView = findViewById(R.id.ic_arrow_info_unit)

        // The unit row follows the same rule: it is open only while its body is VISIBLE, and the
        // arrow is switched in the same branch.
        unitBtnEx.setOnClickListener {
            if (unitEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                unitEx.visibility = View.GONE
                unitImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardSetup, AutoTransition())
                unitEx.visibility = View.VISIBLE
                unitImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //CARD VISIBILITY FUNCTION

        //Visibility
        val visibilityBtnEx: LinearLayout = findViewById(R.id.btn_ex_visibility)
        val visibilityEx: LinearLayout = findViewById(R.id.ex_visibility)
        val visibilityImg: ImageView = findViewById(R.id.ic_arrow_info_visibility)

        // This is the only row bound to cardVisibility, so that card is the only one animated when
        // the row is tapped.
        visibilityBtnEx.setOnClickListener {
            if (visibilityEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardVisibility, AutoTransition())
                visibilityEx.visibility = View.GONE
                visibilityImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardVisibility, AutoTransition())
                visibilityEx.visibility = View.VISIBLE
                visibilityImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //CARD SPECIAL THANKS FUNCTION

        //Github
        val githubBtnEx: LinearLayout = findViewById(R.id.btn_ex_github)
        val githubEx: LinearLayout = findViewById(R.id.ex_github)
        val githubImg: ImageView = findViewById(R.id.ic_arrow_info_github)

        githubBtnEx.setOnClickListener {
            if (githubEx.visibility == View.VISIBLE) {
                // The special-thanks rows all animate within cardThanks. Each toggles
                // independently, so several can be open at once.
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                githubEx.visibility = View.GONE
                githubImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                githubEx.visibility = View.VISIBLE
                githubImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Flaticon
        val flaticonBtnEx: LinearLayout = findViewById(R.id.btn_ex_flaticon)
        val flaticonEx: LinearLayout = findViewById(R.id.ex_flaticon)
        val flaticonImg: ImageView = findViewById(R.id.ic_arrow_info_flaticon)

        flaticonBtnEx.setOnClickListener {
            if (flaticonEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                flaticonEx.visibility = View.GONE
                flaticonImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                flaticonEx.visibility = View.VISIBLE
                flaticonImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Lottie
        val lottieBtnEx: LinearLayout = findViewById(R.id.btn_ex_lottie)
        val lottieEx: LinearLayout = findViewById(R.id.ex_lottie)
        val lottieImg: ImageView = findViewById(R.id.ic_arrow_info_lottie)

        // The open or closed state lives only in the view's visibility, so it resets to the layout
        // default whenever the activity is recreated.
        lottieBtnEx.setOnClickListener {
            if (lottieEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                lottieEx.visibility = View.GONE
                lottieImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                lottieEx.visibility = View.VISIBLE
                lottieImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Undraw
        val undrawBtnEx: LinearLayout = findViewById(R.id.btn_ex_undraw)
        val undrawEx: LinearLayout = findViewById(R.id.ex_undraw)
        val undrawImg: ImageView = findViewById(R.id.ic_arrow_info_undraw)

        undrawBtnEx.setOnClickListener {
            if (undrawEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                undrawEx.visibility = View.GONE
                undrawImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardThanks, AutoTransition())
                undrawEx.visibility = View.VISIBLE
                undrawImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //CARD ABOUT FUNCTION

        //Development
        val devBtnEx: LinearLayout = findViewById(R.id.btn_ex_dev)
        val devEx: LinearLayout = findViewById(R.id.ex_dev)
        val devImg: ImageView = findViewById(R.id.ic_arrow_info_dev)

        // Rows in the about card pass cardAbout as the scene root, with the same visibility-based
        // toggle.
        devBtnEx.setOnClickListener {
            if (devEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                devEx.visibility = View.GONE
                devImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                devEx.visibility = View.VISIBLE
                devImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Provisions
        val provisionsBtnEx: LinearLayout = findViewById(R.id.btn_ex_provisions)
        val provisionsEx: LinearLayout = findViewById(R.id.ex_provisions)
        val provisionsImg: ImageView = findViewById(R.id.ic_arrow_info_provisions)

        provisionsBtnEx.setOnClickListener {
            if (provisionsEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                provisionsEx.visibility = View.GONE
                provisionsImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                provisionsEx.visibility = View.VISIBLE
                provisionsImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }

        //Support
        val supportBtnEx: LinearLayout = findViewById(R.id.btn_ex_support)
        val supportEx: LinearLayout = findViewById(R.id.ex_support)
        val supportImg: ImageView = findViewById(R.id.ic_arrow_info_support)

        // This is the last toggle set up in onCreate; nothing after it depends on the order in
        // which the rows were wired.
        supportBtnEx.setOnClickListener {
            if (supportEx.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                supportEx.visibility = View.GONE
                supportImg.setImageResource(R.drawable.ic_arrow_down)
            } else {
                TransitionManager.beginDelayedTransition(cardAbout, AutoTransition())
                supportEx.visibility = View.VISIBLE
                supportImg.setImageResource(R.drawable.ic_arrow_up)
            }
        }
    }

    /**
     * Builds and shows the confirmation dialog. The session is cleared only in the positive
     * callback, so cancelling leaves the user signed in.
     */
    private fun dialogLogout() {
        // A separate SessionManager for this context; its logOut is called only from the dialog's
        // positive button.
        val sessionManager = SessionManager(this)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("LOGOUT")
        builder.setMessage("Kamu yakin ingin keluar?")

        val positiveButtonTitle = SpannableString("Keluar")
        // The span runs from index 0 to the label length, so the whole label is grey.
        // EXCLUSIVE_EXCLUSIVE keeps the color from extending to text inserted at either end.
        positiveButtonTitle.setSpan(
            ForegroundColorSpan(getColor(R.color.colorGrey9020)),
            0,
            positiveButtonTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val negativeButtonTitle = SpannableString("Batal")
        // This gives the cancel label the same grey as the confirm label, with the same range
        // covering every character.
        negativeButtonTitle.setSpan(
            ForegroundColorSpan(getColor(R.color.colorGrey9020)),
            0,
            negativeButtonTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The steps run in this order: the session is cleared, the toast is shown, the login
        // screen is started, and then this activity finishes.
        builder.setPositiveButton(positiveButtonTitle) { dialog, which ->
            sessionManager.logOut()
            Toast.makeText(applicationContext, "Logout berhasil", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK removes the existing activities of the task, so
            // login becomes the root and back cannot return to a signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
        // Cancelling only dismisses the dialog; the session and the screen are unchanged.
        builder.setNegativeButton(negativeButtonTitle) { dialog, which ->
            dialog.cancel()
        }
        builder.show()
    }
    /**
     * removeAll runs before super, pairing each add made in onCreate with one removal, so no link
     * callback for this instance outlives it.
     */
    override fun onDestroy() {
        listeners.removeAll()
        super.onDestroy()
    }

    /**
     * Back never simply returns to the screen below. super finishes this activity, a fresh
     * dashboard is started, and finishAffinity also finishes the activities below this one in the
     * task that share its affinity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val dashboard = Intent(applicationContext, DashboardActivity::class.java)
        // Passing zero for both animations asks for no transition when this screen gives way to
        // the dashboard.
        overridePendingTransition(0, 0)
        startActivity(dashboard)
        finishAffinity()
    }
}
