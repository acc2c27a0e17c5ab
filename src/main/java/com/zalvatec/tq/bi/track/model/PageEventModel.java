/*
 * Carries a page name and an element source, mapped to the JSON keys pagename and elementSource
 * through Gson field annotations.
 */
package com.zalvatec.tq.bi.track.model;

import com.google.gson.annotations.SerializedName;

public class PageEventModel {

    @SerializedName("pagename")
    private String pageName;

    @SerializedName("elementSource")
    private String mElementSource;

    public String getPageName() {
        return pageName;
    }

    /**
     * Gson maps fields, not accessors, so the odd getter and setter names have no effect on the
     * JSON keys.
     */
    public String getmElementSource() {
        return mElementSource;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setmElementSource(String mElementSource) {
        this.mElementSource = mElementSource;
    }
}
