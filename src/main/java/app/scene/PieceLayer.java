/*
 * Piece layer for the road level. createPieces turns each entry of the level's position list into
 * a board piece and attaches an optional shield, switch and covering. Hidden pieces are kept
 * aside, while the rest go on stage at the road's start cell. addPiece places a later piece at
 * that same start cell.
 */
package app.scene;

import com.badlogic.gdx.math.MathUtils;

import java.util.Iterator;

import app.cat.CatCovering;
import app.cat.CatShield;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.SwitchActor;

import app.layer.BasePieceLayer;

import cn.lorrolix.triple.entity.ItemData;
import cn.lorrolix.triple.entity.LevelData;

import cubicle.BoardItem;

public final class PieceLayer extends BasePieceLayer {
    public PieceLayer(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final void addPiece(BoardItem boardItem) {
        LevelData levelData = this.model.levelData;
        // The start cell uses the same 230 by 160 step as the scene, so the piece appears on the
        // start counter.
        boardItem.setPosition(levelData.grid.start.x * 230, levelData.grid.start.y * 160);
        addActor(boardItem);
    }

    @Override
    public final void createPieces() {
        LevelModel levelModel = this.model;
        Iterator<ItemData> it = levelModel.levelData.positions.iterator();
        while (it.hasNext()) {
            ItemData itemData = it.next();
            // The shelf makes its own goods from itemData.
            BoardItem boardItem = createPiece(itemData);
            if (itemData.shield != null) {
                boardItem.setShield(new CatShield());
            }
            // switchOpen and switchClose fix the state, and switchRandom picks one at random. Any
            // other non-null value still adds a switch, which starts closed.
            String switchType = itemData.switchType;
            if (switchType != null) {
                boolean open = false;
                if ("switchOpen".equals(switchType)) {
                    open = true;
                } else if ("switchClose".equals(switchType)) {
                    open = false;
                } else if ("switchRandom".equals(switchType)) {
                    open = MathUtils.randomBoolean();
                }
                SwitchActor switchActor = new SwitchActor(open);
                boardItem.switchActor = switchActor;
                // The switch is centred horizontally on the piece, at its bottom edge, inside the
                // overlay group.
                switchActor.setPosition(boardItem.getWidth() / 2.0f, 0.0f);
                boardItem.overlayGroup.addActor(switchActor);
            }
            if (itemData.covered) {
                boardItem.setCovering(new CatCovering());
            }
            // refresh runs after the shield, switch and covering are attached, so it sees them
            // all.
            boardItem.refresh();
            // Hidden pieces are kept off stage in hiddenPieces. Only visible pieces are placed at
            // the start and added to both pieces and the layer.
            if (itemData.hidden) {
                this.hiddenPieces.add(boardItem);
            } else {
                boardItem.setPosition(levelModel.levelData.grid.start.x * 230, levelModel.levelData.grid.start.y * 160);
                this.pieces.add(boardItem);
                addActor(boardItem);
            }
        }
    }
}
