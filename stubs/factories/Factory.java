// Compile stub of the Google datatransport runtime type dagger.internal.Factory (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package factories;

public interface Factory {
    Object get();
}
