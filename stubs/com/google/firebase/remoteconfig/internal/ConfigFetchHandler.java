// Compile stub of a Firebase Remote Config internal type (firebase-config, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
}
