// Stand-in for RoundedHorizontalProgressBar (com.sasank.roundedhorizontalprogress), which no
// registry here serves: a plain ProgressBar in the theme's horizontal style.
package com.sasank.roundedhorizontalprogress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class RoundedHorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
