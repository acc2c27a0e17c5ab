/*
 * Holds one page-browse name for Gson JSON mapping, plus a toString that prefixes it with a
 * decoded label.
 */
package com.zalvatec.tq.bi.track.model;

import com.google.gson.annotations.SerializedName;
import com.zalvatec.tq.StringDecoder;

public class PageBrowseEventModel {
    /**
     * Gson reads and writes this field under the JSON key page_browse_name, whatever the Java
     * field is called.
     */
    @SerializedName("page_browse_name")
    private String pageBrowseName;

    public String getPageBrowseName() {
        return pageBrowseName;
    }

    public void setPageBrowseName(String pageBrowseName) {
        this.pageBrowseName = pageBrowseName;
    }

    @Override
    public String toString() {
        // The text is built by joining the decoded prefix, the field, a quote and a closing brace;
        // a null name shows as "null".
        return StringDecoder.decode("")
                + pageBrowseName + '\'' +
                '}';
    }
}
