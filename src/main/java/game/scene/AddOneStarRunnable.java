/*
 * Gives the player a single star through the rewarder and then plays the star reward sound, so it
 * can run as a deferred callback.
 */
package game.scene;

import app.core2.SoundPlayer;

public final class AddOneStarRunnable implements Runnable {
    public final StarRewarder rewarder;

    public AddOneStarRunnable(StarRewarder rewarder) {
        this.rewarder = rewarder;
    }

    @Override
    public final void run() {
        this.rewarder.addStars(1);
        SoundPlayer.playSound("triple/sound.reward.star");
    }
}
