/*
 * Routes input to the first candidate actor under the pointer. handle converts the event point
 * into the listener actor's coordinates, then maps it from owner through stage space into each
 * candidate's space. A copy of the event goes to the first candidate hit, via
 * GuideManager.forwardEvent. Input events are reported handled even when no candidate is hit.
 */
package guide.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HitTestListener extends InputListener {
	public final GuideManager guide;
	public final Actor owner;
	public final List<Actor> candidates;

	public HitTestListener(GuideManager guide, Actor owner, ArrayList<Actor> candidates) {
		this.guide = guide;
		this.owner = owner;
		this.candidates = candidates;
	}

	@Override
	public boolean handle(Event event) {
		if (!(event instanceof InputEvent))
			return false;
		InputEvent ie = (InputEvent) event;
		ie.toCoordinates(ie.getListenerActor(), guide.tmpVector);
		float x = guide.tmpVector.x;
		float y = guide.tmpVector.y;
		// first candidate under the point gets the event
		Actor hit = null;
		Iterator<Actor> iterator = candidates.iterator();
		while (iterator.hasNext()) {
			Actor candidate = iterator.next();
			// tmpVector is overwritten inside the loop, so x and y are saved beforehand and
			// reloaded for each candidate.
			Vector2 local = guide.tmpVector.set(x, y);
			owner.localToStageCoordinates(local);
			candidate.stageToLocalCoordinates(local);
			if (candidate.hit(local.x, local.y, true) != null) {
				hit = candidate;
				break;
			}
		}
		if (hit != null)
			GuideManager.forwardEvent(guide, ie, hit);
		return true;
	}
}
