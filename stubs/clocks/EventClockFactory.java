// Compile stub of the Google datatransport runtime type time.TimeModule_EventClockFactory (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package clocks;

public class EventClockFactory {
    public static final class InstanceHolder {
        public static final EventClockFactory INSTANCE = new EventClockFactory();
    }
}
