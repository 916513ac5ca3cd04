package cubicle;

import cn.lorrolix.triple.entity.ItemData;

import app.core2.ActorNamer;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import views.SpineHolder;

/**
 * Road end cell; it only loads its layout and keeps its spine actor.
 */
public final class RoadEndCubicle extends BoardItem {

    public final SpineHolder holder = new SpineHolder();

    public RoadEndCubicle(ItemData pos) {
        super(pos);
        ActorNamer.loadLayout(this, "roadEndCubicle");
        // The shelf that reached the end stays touchable under the mark.
        setTouchable(Touchable.childrenOnly);
        // "spine" must exist in the loaded layout, or holder.spine ends up null.
        holder.spine = findActor("spine");
    }
}
