// Compile stub of a Facebook Android SDK type (the codeless session state), which the decompiler renamed into this invented package; holds only what ShakeDetector.kt uses.
package app.session;

public class SessionState {
    public boolean active;
}
