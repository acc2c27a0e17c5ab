/*
 * Data holder for one item in a safety list. It has a section title, item text, an image resource,
 * a layout id and action text, and every field has a default.
 */
package com.zalvatec.tq.model.entity

import com.zalvatec.tq.StringDecoder

data class SafeItemEntity(
    var safeTitle: String = "",
    var itemTitle: String = "",
    var itemContent: String = "",
    var itemImageRes: Int = 0,
    var itemLayoutId: Int = 0,
    var itemActionText: String = ""
) {
    /**
     * Mirrors itemLayoutId, so items sharing a layout report the same type.
     */
    val itemType: Int
        get() = itemLayoutId

    override fun toString(): String {
        return StringDecoder.decode("") + safeTitle + StringDecoder.decode("") + itemTitle +
                StringDecoder.decode("") + itemContent + StringDecoder.decode("") + itemImageRes +
                StringDecoder.decode("") + itemLayoutId + StringDecoder.decode("") + itemActionText + ")"
    }
}
