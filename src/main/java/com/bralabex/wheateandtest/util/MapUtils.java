/*
 * Pulls a value or a key out of a map that is expected to hold a single option entry.
 */
package com.bralabex.wheateandtest.util;

import com.bralabex.wheateandtest.bean.ParseBean.ParseData.OptionBean;

import java.util.Map;
import java.util.Set;

public class MapUtils {

    /**
     * It walks every entry and keeps the last value seen, so it returns the only value of a
     * one-entry map, null for an empty map, and otherwise whichever entry the map's iteration
     * order puts last.
     */
    public static OptionBean MapToOption(Map<String, OptionBean> optionBeanMap) {
        OptionBean optionBean = null;
        Set<Map.Entry<String, OptionBean>> entries = optionBeanMap.entrySet();
        for (Map.Entry<String, OptionBean> entry : entries) {
            optionBean = entry .getValue();
        }
        return optionBean;
    }


    /**
     * It works the same way as MapToOption but keeps the last key, so both methods pick the same
     * entry for the same map.
     */
    public static String getMapKey(Map<String, OptionBean> optionBeanMap) {
        String optionKey = null;
        Set<Map.Entry<String, OptionBean>> entries = optionBeanMap.entrySet();
        for (Map.Entry<String, OptionBean> entry : entries) {
            optionKey = entry.getKey();
        }
        return optionKey;
    }



}
