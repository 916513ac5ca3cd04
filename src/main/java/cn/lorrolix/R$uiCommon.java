/*
 * Holds nine empty static nested classes under one final outer class, each a bare name with no
 * fields, methods or constructors of its own, so loading any of them runs no code here.
 */
package cn.lorrolix;

public final class R$uiCommon {
    public static final class common_edit_leveldata {
    }

    public static final class common_game {
    }

    public static final class common_game_bgs {
    }

    public static final class common_interface {
    }

    public static final class common_leaderboard {
    }

    public static final class common_map {
    }

    public static final class common_pk {
    }

    public static final class common_shop {
    }

    public static final class common_ui {
    }
}
