/*
 * Holds two empty static nested classes, common and triple, without members.
 */
package cn.lorrolix;

public final class R$sound {
    public static final class common {
    }

    public static final class triple {
    }
}
