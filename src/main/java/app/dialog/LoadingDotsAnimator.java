/*
 * Each run advances the matching dialog's dot counter and shows its title followed by zero to
 * three dots.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LoadingDotsAnimator implements Runnable {
	public final PkMatchingDialog holder;
	
	public LoadingDotsAnimator(final PkMatchingDialog holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// The count cycles modulo 4; for example, dotCount 5 gives 5 % 4 = 1, which shows one dot.
		switch (++holder.dotCount % 4) {
			case 0: {
				holder.statusText = "";
				break;
			}
			case 1: {
				holder.statusText = ".";
				break;
			}
			case 2: {
				holder.statusText = "..";
				break;
			}
			case 3: {
				holder.statusText = "...";
				break;
			}
		}
		((Label)holder.matchingView.switchSoundWidget).setText(holder.title + holder.statusText);
	}
}
