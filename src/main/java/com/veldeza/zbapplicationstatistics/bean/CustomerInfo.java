/*
 * Holds one record of visit and share counts for a creation date, all as strings. With no
 * constructor or setters, the fields are filled only by reflection, such as a Gson converter, and
 * stay null otherwise.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class CustomerInfo {
    private String createDate;
    private String visitTotal;
    private String visitPv;
    private String visitUv;
    private String visitUvNew;
    private String sharePv;
    private String shareUv;

    public String getCreateDate() {
        return createDate;
    }

    public String getVisitTotal() {
        return visitTotal;
    }

    public String getVisitPv() {
        return visitPv;
    }

    public String getVisitUv() {
        return visitUv;
    }

    public String getVisitUvNew() {
        return visitUvNew;
    }

    public String getSharePv() {
        return sharePv;
    }

    public String getShareUv() {
        return shareUv;
    }
}
