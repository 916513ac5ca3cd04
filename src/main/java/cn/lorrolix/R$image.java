/*
 * Declares a final holder class whose only members are twelve empty static nested classes, none
 * with fields or methods, so each is a bare type name.
 */
package cn.lorrolix;

public final class R$image {
    /**
     * The leading underscore is needed because interface is a reserved Java keyword and cannot be
     * a class name.
     */
    public static final class _interface {
    }

    public static final class common {
    }

    public static final class core {
    }

    public static final class element {
    }

    public static final class elementB {
    }

    public static final class elementC {
    }

    public static final class gameBg {
    }

    public static final class leaderboard {
    }

    public static final class map {
    }

    public static final class menu {
    }

    public static final class pk {
    }

    public static final class triple {
    }
}
