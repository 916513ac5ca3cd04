// Compile stub of the Firebase type com.google.firebase.FirebaseApp, which the decompiler renamed into this invented package; holds only what the game's merged classes use.
package appcore;

public class AppInstance {
}
