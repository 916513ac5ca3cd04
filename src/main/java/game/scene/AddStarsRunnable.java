/*
 * Adds a fixed number of stars, chosen when the object is built, through the rewarder and then
 * plays the star reward sound, so it can run as a deferred callback.
 */
package game.scene;

import app.core2.SoundPlayer;

public final class AddStarsRunnable implements Runnable {
    public final int starCount;
    public final StarRewarder rewarder;

    public AddStarsRunnable(StarRewarder rewarder, int starCount) {
        this.rewarder = rewarder;
        this.starCount = starCount;
    }

    @Override
    public final void run() {
        this.rewarder.addStars(this.starCount);
        SoundPlayer.playSound("triple/sound.reward.star");
    }
}
