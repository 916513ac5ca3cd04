/*
 * Holds five empty static nested classes under one final class, none declaring fields or methods.
 */
package cn.lorrolix;

public final class R$string {
    public static final class vgame {
    }

    public static final class vguide {
    }

    public static final class vpk {
    }

    public static final class vstring {
    }

    public static final class vvip {
    }
}
