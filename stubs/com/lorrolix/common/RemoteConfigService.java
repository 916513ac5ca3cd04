// Replacement of the maker's framework type (not obtainable): values the game's ad rules read from a remote config.
package com.lorrolix.common;

public interface RemoteConfigService {

    /** The value of the key, or null when the config has none. */
    String getValue(String key);
}
