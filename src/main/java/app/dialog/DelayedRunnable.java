/*
 * When run, schedules a callback for half a second later by adding a delay-then-run sequence
 * action to the PkFailDialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable implements Runnable {
	public final PkFailDialog target;
	public final Runnable callback;
	
	public DelayedRunnable(final PkFailDialog target, final Runnable callback) {
		this.target = target;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		final SequenceAction sequence = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
			@Override
			public final void run() {
				// A null callback is allowed; the sequence then only waits.
				if (DelayedRunnable.this.callback != null) {
					DelayedRunnable.this.callback.run();
				}
			}
		}));
		target.addAction(sequence);
	}
}
