/*
 * Click handler that plays the click sound and then asks its free-coin line to grant the coins.
 */
package app.daily;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core2.SoundPlayer;

public final class FreeCoinGrantListener extends ClickListener {
    public final ShopPage.FreeCoinLine panel;

    public FreeCoinGrantListener(ShopPage.FreeCoinLine panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        panel.grantFreeCoins();
    }
}
