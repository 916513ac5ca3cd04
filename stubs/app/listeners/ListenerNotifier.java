// Compile stub of an SDK listener-notifier interface (the Drive ListenerHolder.Notifier role) that the decompiler renamed into this invented package; holds only what MultiCallback implements.
package app.listeners;

public interface ListenerNotifier {
    void a(Object listener);
}
