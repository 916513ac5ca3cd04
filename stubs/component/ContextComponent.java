// Compile stub of the Google datatransport runtime type backends.MetadataBackendRegistry (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package component;

import android.content.Context;

public class ContextComponent {
    public ContextComponent(Context context, ComponentDependency dependency) {
    }
}
