// Stand-in for the utils library (see README): the base of the screens' view models.
package com.utils.library.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
