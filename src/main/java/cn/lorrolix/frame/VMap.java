package cn.lorrolix.frame;

import java.util.HashMap;

/**
 * The context map handed to a screen, with a chainable set.
 */
public class VMap extends HashMap<String, Object> {

    /**
     * Returns this, so calls chain: new VMap().set("a", 1).set("b", 2).
     */
    public VMap set(String key, Object value) {
        put(key, value);
        return this;
    }
}
