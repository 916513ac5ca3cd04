/*
 * Builds the road's arrow overlay from the level's road grid, one image per cell on a 230 by 160
 * pixel cell grid. For each cell, its own direction and the direction of the cell that
 * findCellBefore returns pick a straight or corner sprite, flipped where needed. A final half-size
 * arrow marks the end position. initUI does all the work once, and nothing is added when the grid
 * or its cell map is missing or empty.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Iterator;

import app.core2.UiHelper;

import app.cat.GameContext;

import app.layer.BaseLayer;

import cn.lorrolix.triple.entity.RoadCell;
import cn.lorrolix.triple.entity.RoadGrid;

public final class ArrowLayer extends BaseLayer {
    /**
     * Cached from the level model at the start of initUI, so it is null until initUI runs.
     */
    public RoadGrid grid;

    /**
     * Temporary description of one arrow: the atlas sprite name, whether to mirror it
     * horizontally, and its drawn size.
     */
    public final class ArrowSpec {
        public float height;
        public boolean flipped;
        public String spriteName;
        public float width;

        public ArrowSpec() {
        }
    }

    public ArrowLayer(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final void initUI() {
        Actor actor;
        ArrowSpec arrowSpec;
        this.grid = this.model.levelData.grid;
        RoadGrid roadGrid = this.grid;
        // An empty or missing cell map leaves the layer with no actors, end marker included.
        if (roadGrid != null && roadGrid.cellsByPosition != null && roadGrid.cellsByPosition.size() > 0) {
            Iterator<GridPoint2> it = this.grid.cellsByPosition.keySet().iterator();
            while (it.hasNext()) {
                GridPoint2 next = it.next();
                RoadCell cell = this.grid.cellsByPosition.get(next);
                RoadCell nextElement = this.grid.findCellBefore(next);
                // The arrow sprite depends on this cell's direction and the direction of the following cell.
                String spriteName = null;
                boolean flipped = false;
                // A null neighbour or a neighbour with the same direction gives a straight arrow.
                // A perpendicular neighbour gives a corner sprite, and only some turns are
                // mirrored. For example, an UP cell with a LEFT neighbour uses flowRightUp
                // flipped, while UP with RIGHT uses it unflipped. An opposite neighbour, such as
                // UP followed by DOWN, matches no branch and leaves spriteName null.
                if ("UP".equals(cell.direction)) {
                    if (nextElement == null || "UP".equals(nextElement.direction)) {
                        spriteName = "triple/flowUp";
                    } else if ("LEFT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightUp";
                        flipped = true;
                    } else if ("RIGHT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightUp";
                    }
                } else if ("DOWN".equals(cell.direction)) {
                    if (nextElement == null || "DOWN".equals(nextElement.direction)) {
                        spriteName = "triple/flowUp";
                    } else if ("LEFT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightDown";
                        flipped = true;
                    } else if ("RIGHT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightDown";
                    }
                } else if ("LEFT".equals(cell.direction)) {
                    if (nextElement == null || "LEFT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRight";
                    } else if ("UP".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightDown";
                    } else if ("DOWN".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightUp";
                    }
                } else if ("RIGHT".equals(cell.direction)) {
                    if (nextElement == null || "RIGHT".equals(nextElement.direction)) {
                        spriteName = "triple/flowRight";
                    } else if ("UP".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightDown";
                        flipped = true;
                    } else if ("DOWN".equals(nextElement.direction)) {
                        spriteName = "triple/flowRightUp";
                        flipped = true;
                    }
                }
                // A spec exists only when a sprite was chosen, so cells with an unknown direction
                // or an opposite turn draw no arrow.
                if (spriteName != null) {
                    arrowSpec = new ArrowSpec();
                    arrowSpec.spriteName = spriteName;
                    arrowSpec.flipped = flipped;
                    // The size equals one cell, the same 230 by 160 step used in the position
                    // below.
                    arrowSpec.width = 230.0f;
                    arrowSpec.height = 160.0f;
                } else {
                    arrowSpec = null;
                }
                if (arrowSpec != null) {
                    int x = next.x;
                    int y = next.y;
                    String name = arrowSpec.spriteName;
                    boolean flip = arrowSpec.flipped;
                    TextureRegion region = UiHelper.getRegion(name);
                    // Mirroring is applied to a fresh copy, so the region returned by getRegion is
                    // not flipped in place. When flip is false, flip(false, false) changes
                    // nothing.
                    if (flip) {
                        region = new TextureRegion(region);
                    }
                    region.flip(flip, false);
                    Image image = new Image(region);
                    image.setSize(arrowSpec.width, arrowSpec.height);
                    // Cells sit on a 230 by 160 grid lowered by 30 pixels. For example, cell (2,
                    // 3) is drawn at (460, 450).
                    image.setPosition((x * 230) + 0, (y * 160) + (-30.0f));
                    addActor(image);
                }
            }
            // The end marker takes its direction from the cell findCellBefore returns for the end
            // position. It covers only half a cell, on the side the road arrives from.
            GridPoint2 gridPoint2 = this.grid.end;
            RoadCell endCell = this.grid.findCellBefore(gridPoint2);
            if (endCell != null) {
                String direction = endCell.direction;
                float offsetX;
                float width;
                float height;
                float offsetY;
                String endSprite;
                // Vertical ends use a 230 by 80 strip: UP sits at the bottom half, and DOWN is
                // raised 80 into the top half. Horizontal ends use a 115 by 160 strip: LEFT sits
                // in the right half, RIGHT in the left half. For example, LEFT at end (1, 4) is
                // placed at (345, 610).
                if ("UP".equals(direction)) {
                    offsetX = 0.0f;
                    width = 230.0f;
                    height = 80.0f;
                    offsetY = 0.0f;
                    endSprite = "triple/flowUp";
                } else if ("DOWN".equals(direction)) {
                    offsetX = 0.0f;
                    width = 230.0f;
                    endSprite = "triple/flowUp";
                    height = 80.0f;
                    offsetY = 80.0f;
                } else if ("LEFT".equals(direction)) {
                    offsetX = 115.0f;
                    width = 115.0f;
                    endSprite = "triple/flowRight";
                    height = 160.0f;
                    offsetY = 0.0f;
                } else if ("RIGHT".equals(direction)) {
                    offsetX = 0.0f;
                    width = 115.0f;
                    endSprite = "triple/flowRight";
                    height = 160.0f;
                    offsetY = 0.0f;
                } else {
                    offsetX = 0.0f;
                    width = 0.0f;
                    height = 0.0f;
                    offsetY = 0.0f;
                    endSprite = null;
                }
                if (endSprite != null) {
                    actor = UiHelper.createImage(endSprite);
                    actor.setSize(width, height);
                } else {
                    actor = null;
                }
                if (actor != null) {
                    actor.setPosition((gridPoint2.x * 230) + offsetX, (gridPoint2.y * 160) + (-30.0f) + offsetY);
                    addActor(actor);
                }
            }
        }
    }
}
