package app.core;

import cn.lorrolix.reward.RewardType;

/**
 * One reward: its type and amount.
 */
public final class GameContext {
    /**
     * Both fields are final and set only here; neither type nor amount is checked.
     */
    public final RewardType type;
    public final int amount;

    public GameContext(RewardType type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
