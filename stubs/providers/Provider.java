// Compile stub of the Google datatransport runtime type javax.inject.Provider (repackaged) (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package providers;

public interface Provider {
    Object get();
}
