/*
 * Routes a long press on one dashboard widget to DashboardActivity.handleLongClick, together with
 * that widget's label and unit views and its three database references, so each widget can have
 * its own listener instance.
 */
package com.quabelia.iot.ui.main.dashboard

import android.view.View
import android.widget.TextView
import com.quabelia.iot.utils.SessionManager
import com.google.firebase.database.DatabaseReference

class DashboardActivityLongClickListener (
    private val activity: DashboardActivity,
    private val sessionManager: SessionManager,
    private val tvLabelWidget: TextView,
    private val tvUnitWidget: TextView,
    private val wdgLabel: DatabaseReference,
    private val wdgMax: DatabaseReference,
    private val wdgUnit: DatabaseReference
) : View.OnLongClickListener {
     override fun onLongClick(view: View): Boolean {
         // The activity's Boolean is returned unchanged; true tells Android the long press was
         // consumed.
         return activity.handleLongClick(sessionManager, tvLabelWidget, tvUnitWidget, wdgLabel, wdgMax, wdgUnit, view)
     }
 }
