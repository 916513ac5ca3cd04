package app.layer;

import java.util.ArrayList;
import java.util.List;

import app.cat.GameContext;
import cn.lorrolix.triple.entity.ItemData;
import cubicle.BoardItem;
import cubicle.NormalTile;

/** The road's shelves ("pieces"): those waiting at the start counter, and those kept out of the road. */
public abstract class BasePieceLayer extends BaseLayer {
    /**
     * pieces is the model's pendingPieces list itself, so changes to it show in the model. Both
     * fields are still null while initUI runs from BaseLayer's constructor.
     */
    public final List<BoardItem> pieces, hiddenPieces = new ArrayList<>();

    public BasePieceLayer(GameContext context) {
        super(context);
        pieces = model.pendingPieces;
    }

    public abstract void addPiece(BoardItem boardItem);

    public abstract void createPieces();

    public BoardItem createPiece(ItemData item) {
        return new NormalTile(item, context);
    }
}
