/*
 * Keeps one static VGame reference for global access, which stays null until set is called.
 */
package cn.lorrolix.frame;

public class GameHolder {
    private static VGame game;

    public static VGame get() {
        return game;
    }

    public static void set(VGame game) {
        GameHolder.game = game;
    }
}
