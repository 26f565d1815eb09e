/*
 * Orders keys by the integer before their first 月.
 */
package com.veldeza.zbapplicationstatistics.utils;

import java.util.Comparator;

public class MonthKeyComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        int flag;
        int lDay=Integer.valueOf(lhs.substring(0,lhs.indexOf("月")));
        int rDay=Integer.valueOf(rhs.substring(0,rhs.indexOf("月")));
        // For example, "9月" against "10月" gives -1. Every key must contain 月.
        flag=lDay-rDay;
        return flag;
    }
}
