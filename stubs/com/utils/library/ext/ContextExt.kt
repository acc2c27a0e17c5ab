// Stand-in for the utils library (see README): colour lookup.
package com.utils.library.ext

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.aColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
