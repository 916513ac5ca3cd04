/*
 * Holds three empty static nested classes, common, game and menu, without members.
 */
package cn.lorrolix;

public final class R$spine {
    public static final class common {
    }

    public static final class game {
    }

    public static final class menu {
    }
}
