// Compile stub of a Facebook Android SDK type (FetchedAppSettingsManager and its codeless setting), which the decompiler renamed into this invented package; holds only what ShakeDetector.kt uses.
package app.runtime;

public class Preferences {
    public static FeatureSetting featureSetting;

    public static void initialize() {
    }

    public static class FeatureSetting {
        public boolean isEnabled() {
            throw new UnsupportedOperationException();
        }
    }
}
