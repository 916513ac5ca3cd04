// Compile stub of the Google datatransport runtime type backends.CreationContextFactory (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package app.backend;

import android.content.Context;

import app.time.Clock;

public class CreationContextFactory {
    /**
     * The arguments are dropped here; datatransport's CreationContextFactory keeps them to build
     * each backend's creation context.
     */
    public CreationContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
    }
}
