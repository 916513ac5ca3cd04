// Compile stub of the Firebase type that Remote Config's realtime client takes after FirebaseApp (by its name the analytics connector; role guessed), which the decompiler renamed into this invented package; holds only what the game's merged classes use.
package analytics;

public interface AnalyticsBridge {
}
