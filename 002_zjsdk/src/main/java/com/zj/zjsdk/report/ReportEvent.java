/*
 * Base for reported events: a shared ad id and tag, serialised by toJson.
 */
package com.zj.zjsdk.report;

public abstract class ReportEvent {
    public String adId, adTag;

    public abstract String toJson();
}
