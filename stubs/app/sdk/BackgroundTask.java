// Compile stub of an SDK type of unknown origin that the decompiler renamed into this invented package (the task MultiCallback kind 5 runs in the background); holds only what MultiCallback uses.
package app.sdk;

public interface BackgroundTask {
}
