/*
 * Runs when a distributed element finishes flying. The element becomes part of the tile and gets
 * touch back, and the tile's animating flag is cleared so the tile accepts other interaction.
 */
package app.match.action;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import cn.lorrolix.triple.entity.ElementActor;
import cubicle.BoardItem;

public final class ReleaseTileTask implements Runnable {
    public final BoardItem tile;
    public final ElementActor actor;

    public ReleaseTileTask(BoardItem tile,ElementActor actor){
        this.tile = tile;
        this.actor = actor;
    }

    @Override
    public final void run() {
        tile.addElement(actor);
        actor.setTouchable(Touchable.enabled);
        //物品动画完成，格子其他交互可以响应
        tile.animating = false;
    }
}
