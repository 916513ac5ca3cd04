// Compile stub of a Firebase Remote Config internal type (firebase-config, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
