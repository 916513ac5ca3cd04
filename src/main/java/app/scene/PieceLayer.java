package app.scene;

import com.badlogic.gdx.math.MathUtils;

import java.util.Iterator;

import app.cat.CatCovering;
import app.cat.CatShield;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.SwitchActor;

import app.factory.ElementFactory;

import app.layer.BasePieceLayer;

import cn.lorrolix.triple.entity.Element;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ItemData;

import cubicle.BoardItem;

public final class PieceLayer extends BasePieceLayer {
    public PieceLayer(GameContext gameContext) {
        super(gameContext);
    }

    /**
     * New pieces always start on the road's start cell.
     */
    @Override
    public final void addPiece(BoardItem boardItem) {
        GameContext gameContext = this.model.context;
        boardItem.setPosition(gameContext.grid.start.x * 230, gameContext.grid.start.y * 160);
        addActor(boardItem);
    }

    @Override
    public final void createPieces() {
        LevelModel levelModel = this.model;
        Iterator<ItemData> it = levelModel.context.positions.iterator();
        while (it.hasNext()) {
            ItemData itemData = it.next();
            BoardItem boardItem = createPiece(itemData);
            GameContext gameContext = this.context;
            boardItem.context = gameContext;
            Iterator it2 = itemData.elements.iterator();
            while (it2.hasNext()) {
                ElementData elementData = (ElementData) it2.next();
                Element element = ElementFactory.create(elementData);
                element.context = gameContext;
                element.skin = gameContext.getSkin();
                boardItem.addElement(element);
            }
            if (itemData.shield != null) {
                boardItem.setShield(new CatShield());
            }
            String switchType = itemData.switchType;
            if (switchType != null) {
                boolean open = false;
                // Unknown switch types fall through and make a closed switch.
                if ("switchOpen".equals(switchType)) {
                    open = true;
                } else if ("switchClose".equals(switchType)) {
                    open = false;
                } else if ("switchRandom".equals(switchType)) {
                    open = MathUtils.randomBoolean();
                }
                SwitchActor switchActor = new SwitchActor(open);
                boardItem.switchActor = switchActor;
                boardItem.context.getSkin();
                // The switch sits at the piece's horizontal centre, on its overlay.
                switchActor.setPosition(boardItem.getWidth() / 2.0f, 0.0f);
                boardItem.overlayGroup.addActor(switchActor);
            }
            if (itemData.covered) {
                boardItem.setCovering(new CatCovering());
            }
            // Refreshed once all parts are attached, so the view reflects all of them.
            boardItem.refresh();
            // Hidden pieces are kept aside and not added to the stage; visible ones start on the
            // start cell.
            if (itemData.hidden) {
                this.hiddenPieces.add(boardItem);
            } else {
                boardItem.setPosition(levelModel.context.grid.start.x * 230, levelModel.context.grid.start.y * 160);
                this.pieces.add(boardItem);
                addActor(boardItem);
            }
        }
    }
}
