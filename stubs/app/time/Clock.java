// Compile stub of the Google datatransport runtime type time.Clock (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package app.time;

public interface Clock {
}
