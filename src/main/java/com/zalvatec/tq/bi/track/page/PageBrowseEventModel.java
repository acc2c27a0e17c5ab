/*
 * Describes one UI element: the page it sits on, its name and a detail string. Gson maps these to
 * the JSON keys elementSource, elementName and elementDetail.
 */
package com.zalvatec.tq.bi.track.page;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEventModel {

    /**
     * 元素所在页面
     */
    @SerializedName("elementSource")
    private String mElementSource;

    /**
     * 元素名称
     */
    @SerializedName("elementName")
    private String mElementName;

    /**
     * 元素详情
     */
    @SerializedName("elementDetail")
    private String mElementDetail;

    public String getElementDetail() {
        return mElementDetail;
    }

    public String getElementName() {
        return mElementName;
    }

    public String getElementSource() {
        return mElementSource;
    }

    public void setElementDetail(String mElementDetail) {
        this.mElementDetail = mElementDetail;
    }

    public void setElementName(String mElementName) {
        this.mElementName = mElementName;
    }

    public void setElementSource(String mElementSource) {
        this.mElementSource = mElementSource;
    }
}
