// Compile stub of a Facebook Android SDK type (CodelessManager's already-checking flag), which the decompiler renamed into this invented package; holds only what ShakeDetector.kt uses.
package app.shake;

public class ShakeRegistry {
    public static boolean launched;
}
