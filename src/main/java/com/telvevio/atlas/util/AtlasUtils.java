package com.telvevio.atlas.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small collection helpers.
 */
public class AtlasUtils {

    /**
     * The map's values, in the map's iteration order.
     */
    public static <K, V> List<V> mapValueToList(Map<K, V> map) {
        List<V> list = new ArrayList<>();
        if (map != null) {
            list.addAll(map.values());
        }
        return list;
    }
}
