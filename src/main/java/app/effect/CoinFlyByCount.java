package app.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core2.UiHelper;

/**
 * Coins that fly one after another to the coin counter.
 */
public final class CoinFlyByCount extends ToastSequence {

    public CoinFlyByCount(int count) {
        super(count);
    }

    @Override
    public Actor createItem() {
        // Each call returns a new image, so no actor is shared between coins.
        return UiHelper.createImage("interface/coin");
    }
}
