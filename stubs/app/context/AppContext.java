// Compile stub of a Facebook Android SDK type (the codeless-indexing target holding the session and app id), which the decompiler renamed into this invented package; holds only what ShakeDetector.kt uses.
package app.context;

public class AppContext implements app.shake.ShakeDetector.ShakeTarget {
    public Object session;
    public Object appId;
}
