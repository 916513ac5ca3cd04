package platform;

/**
 * What the platform tells the game about the screen's notch and safe area; the desktop window has
 * neither.
 */
public class NotchContext {
}
