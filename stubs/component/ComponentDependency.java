// Compile stub of the Google datatransport runtime type backends.CreationContextFactory (as MetadataBackendRegistry's dependency) (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package component;

public class ComponentDependency {
}
