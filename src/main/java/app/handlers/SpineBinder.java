/*
 * Looks up the group's actor named "spine" and stores it in `spine`. Both mode branches do the
 * same lookup, so `mode` does not change the result.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.actors.SpineActor;

public final class SpineBinder {

	public SpineActor spine;
	public final int mode;

	public final void bindSpine( Group actor ) {
		switch ( mode ) {
			case 0:
				spine = (SpineActor) actor.findActor( "spine" );
				break;
			default:
				spine = (SpineActor) actor.findActor( "spine" );
				break;
		}
	}

	public SpineBinder( int mode ) {
		this.mode = mode;
	}
}
