// Compile stub of the Google datatransport runtime type scheduling.jobscheduling.WorkInitializer_Factory (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package scheduling;

public class WorkInitializerFactory {
}
