/*
 * Relays every event it receives to one fixed actor through GuideManager.forwardEvent, and always
 * returns true so the event is marked handled.
 */
package guide.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class ForwardEventListener extends InputListener {
	public final GuideManager guide;
	public final Actor actor;

	public ForwardEventListener(GuideManager guide, Actor actor) {
		this.guide = guide;
		this.actor = actor;
	}

	@Override
	public boolean handle(Event e) {
		GuideManager.forwardEvent(guide, e, actor);
		return true;
	}
}
