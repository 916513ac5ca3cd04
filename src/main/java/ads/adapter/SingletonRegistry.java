/*
 * Provides a single lazily created, process-wide holder for an empty HashMap and HashSet;
 * synchronized getInstance makes concurrent first calls share one instance.
 */
package ads.adapter;

import java.util.HashMap;
import java.util.HashSet;

public final class SingletonRegistry {

    public static SingletonRegistry instance;
    public final HashMap map;
    public final HashSet set;

    public SingletonRegistry() {
        this.map = new HashMap();
        this.set = new HashSet();
    }

    public static synchronized SingletonRegistry getInstance() {
        if (instance == null) instance = new SingletonRegistry();
        return instance;
    }
}
