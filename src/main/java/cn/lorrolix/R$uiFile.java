/*
 * Holds four empty static nested classes, common, dialog, page and screen.
 */
package cn.lorrolix;

public final class R$uiFile {
    public static final class common {
    }

    public static final class dialog {
    }

    public static final class page {
    }

    public static final class screen {
    }
}
