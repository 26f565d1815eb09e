/*
 * Orders keys shaped like "2017年3月" by numeric year, then month; keys without 月 fall back to plain
 * string order.
 */
package com.veldeza.zbapplicationstatistics.utils;

import java.util.Comparator;

public class MapKeyComparator  implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        int flag;
        // Only lhs is tested, but rhs is parsed the same way, so both keys must share the format.
        if(lhs.contains("月")) {
            int lYear=Integer.valueOf(lhs.substring(0,lhs.indexOf("年")));
            int rYear=Integer.valueOf(rhs.substring(0,rhs.indexOf("年")));
            if (lYear==rYear) {//如果年份相同

                int lMonth=Integer.valueOf(lhs.substring(lhs.indexOf("年")+1,lhs.indexOf("月")));
                int rMonth=Integer.valueOf(rhs.substring(rhs.indexOf("年")+1,rhs.indexOf("月")));
                // Numeric order puts "2017年2月" before "2017年10月", which string order would
                // reverse.
                flag=lMonth-rMonth;//依据月份排序
            }else {
                flag=lYear - rYear;//如果年份不同,按年份排序
            }
        }else {
            flag = lhs.compareTo(rhs);
        }
        return flag;
    }
}
