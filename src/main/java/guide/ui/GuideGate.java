/*
 * Declares a gate that reports whether it is open and can be reset.
 */
package guide.ui;

public interface GuideGate{
    boolean isOpen();

    void reset();
}
