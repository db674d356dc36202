/*
 * Builds a two-entry string map; equal keys leave a single entry holding the second value.
 */
package helpers;

import java.util.HashMap;

public final class ParamMapFactory {
    public static HashMap<String, String> create(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
