// Compile stub of the Google datatransport runtime type time.TimeModule_EventClockFactory (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package app.time;

public class WallClockFactory {
    public static final class Holder {
        public static final WallClockFactory INSTANCE = new WallClockFactory();
    }
}
