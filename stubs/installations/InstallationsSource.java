// Compile stub of the Firebase type com.google.firebase.installations.FirebaseInstallationsApi (role guessed from the name), which the decompiler renamed into this invented package; holds only what the game's merged classes use.
package installations;

public interface InstallationsSource {
}
