/*
 * Declares an empty view model that only inherits what BaseViewModel provides.
 */
package com.zalvatec.tq.model.viewmodel.other

import com.utils.library.viewmodel.BaseViewModel

class HahaViewModel : BaseViewModel()
