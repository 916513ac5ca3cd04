// Compile stub of the Google datatransport runtime type scheduling.persistence.EventStore (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package app.store;

public interface EventStore {
}
