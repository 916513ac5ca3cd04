// Compile stub of an AndroidX type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package androidx.collection;

import java.util.HashMap;

/**
 * Extends HashMap here, unlike AndroidX, whose ArrayMap extends SimpleArrayMap and is no HashMap.
 */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
