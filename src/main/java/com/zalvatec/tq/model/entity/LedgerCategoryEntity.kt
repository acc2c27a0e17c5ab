/*
 * Data holder pairing a ledger category title with an image resource id.
 */
package com.zalvatec.tq.model.entity

import com.zalvatec.tq.StringDecoder

data class LedgerCategoryEntity(var title: String, var imageId: Int) {
    override fun toString(): String {
        return StringDecoder.decode("") + title + StringDecoder.decode("") + imageId + ")"
    }
}
