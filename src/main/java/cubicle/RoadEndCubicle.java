package cubicle;

import app.actors.SpineActor;

import cn.lorrolix.triple.entity.GridPosition;

import app.core2.ActorNamer;

import views.SpineHolder;

/**
 * Road end cell; it only loads its layout and keeps its spine actor.
 */
public final class RoadEndCubicle extends BoardItem {

    public final SpineHolder holder = new SpineHolder();

    public RoadEndCubicle(GridPosition pos) {
        super(pos);
        ActorNamer.load(group, "roadEndCubicle");
        // "spine" must exist in the loaded layout, or holder.spine ends up null.
        holder.spine = (SpineActor) group.findActor("spine");
    }
}
