package app.view;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Widgets of the reward dialog (kind 2), bound by the dialog itself.
 */
public final class RewardDialogView {
    /**
     * Only the kind is stored here; the actor fields stay null until the dialog assigns them.
     */
    public final int kind;
    public Actor titleGroup;
    public Actor receiveButton;
    public Actor titleLabel;
    public Actor giftSpine;

    public RewardDialogView(int kind) {
        this.kind = kind;
    }
}
