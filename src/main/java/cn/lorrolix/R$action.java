/*
 * Groups two empty static nested classes, action_common and action_game, under one holder.
 */
package cn.lorrolix;

public final class R$action {
    public static final class action_common {
    }

    public static final class action_game {
    }
}
