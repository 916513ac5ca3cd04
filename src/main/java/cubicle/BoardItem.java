package cubicle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import app.actors.SpineActor;
import app.cat.CatCovering;
import app.cat.CatShield;
import app.cat.GameContext;
import app.cat.SwitchActor;
import app.factory.ElementFactory;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementRef;
import cn.lorrolix.triple.entity.ItemData;

/**
 * A shelf (cubicle) of 230x160 at its grid cell: three slots a row, row 0 in front; the rows behind
 * wait dimmed (row 1) or hidden and come forward when the front row is empty.
 */
public abstract class BoardItem extends Group {
    public static final int SLOTS = 3;
    public final GameContext game;
    public final ItemData pos;
    public final List<ElementActor> elements = new ArrayList<>();
    public boolean busy;
    public Object obstacle;
    public SpineActor doorSpine, blockerSpine;
    /** Road shelves (app.scene.PieceLayer): the cat on the shelf, its switch, drawn over the goods in overlayGroup. */
    public CatCovering cover;
    public SwitchActor switchActor;
    public final Group overlayGroup = new Group();
    /** The grid cell (road shelves step from cell to cell). */
    public int gridX, gridY;

    /** The road's start and end counters. */
    public BoardItem(ItemData pos) {
        this(pos, null);
    }

    public BoardItem(ItemData pos, GameContext game) {
        this.pos = pos;
        this.game = game;
        gridX = pos.x;
        gridY = pos.y;
        // Each cell is 230 by 160, so the cell (2, 1) sits at (460, 160).
        setPosition(pos.x * 230f, pos.y * 160f);
        setSize(230, 160);
        for (ElementData data : pos.elements) {
            ElementActor e = ElementFactory.create(data);
            e.context = game;
            // The game is read for every element, so a shelf built without one must have no
            // elements.
            e.model = game.getLevelState();
            e.board = this;
            elements.add(e);
        }
        // Deepest row first, e.g. rows 0, 2, 1 become 2, 1, 0. addElements relies on this order so
        // the front row is added last and drawn on top.
        elements.sort((a, b) -> b.data.row - a.data.row);
    }

    /** Adds the elements, the deeper rows first so the front row draws on top. */
    protected void addElements() {
        for (ElementActor e : elements) {
            e.setPosition(ElementActor.columnToX(e.data.column), 0);
            addActor(e);
        }
        refresh();
    }

    public boolean isActive() {
        return true;
    }

    public boolean isClosed() {
        return false;
    }

    /** A target holding its three (shelves never are). */
    public boolean isFull() {
        return false;
    }

    /** Drops count on it; a moving target only while inside its band. */
    public boolean isInBounds() {
        return true;
    }

    public boolean isBlocked() {
        return false;
    }

    /** Goods fly to it (a balloon's). */
    public boolean animating;

    /** The deepest row with goods, -1 when empty. */
    public int getTopRow() {
        return elements.stream().mapToInt(e -> e.data.row).max().orElse(-1);
    }

    /** Takes goods come from elsewhere (a balloon's) at their row and slot. */
    public void addElement(ElementActor e) {
        e.board = this;
        elements.add(e);
        attach(e);
        refresh();
    }

    /** Moves the element from its shelf into this one, at the slot createSlot gives. */
    public void arrange(ElementActor e) {
        BoardItem from = e.board;
        // Removed before createSlot runs, so when the element already sits on this shelf the index
        // counts the list without it.
        from.elements.remove(e);
        insertElement(e, createSlot(e).index);
        // The old shelf refreshes last, so its next row comes forward once its front row is empty.
        from.refresh();
    }

    public ElementRef createSlot(ElementActor e) {
        // The end of the list by default; shelves that place goods elsewhere give another index.
        return new ElementRef(this, elements.size(), false);
    }

    public void insertElement(ElementActor e, int index) {
        e.board = this;
        elements.add(index, e);
        onChildAdded(e);
    }

    public void onChildAdded(ElementActor e) {
        // An element already under this shelf keeps its parent and position.
        if (!e.isDescendantOf(this)) attach(e);
    }

    /** The goods went from this shelf onto another (a vending shelf then brings its next). */
    public void onElementRemoved(ElementActor e) {
    }

    /** A drop over this shelf: true lets it take the goods (a vending shelf sends them back). */
    public boolean handleClick(ElementActor e) {
        return true;
    }

    public void setCovering(CatCovering cat) {
        cover = cat;
        cat.shelf = this;
        // Centred on the shelf's bottom edge: x 115 on a 230-wide shelf.
        cat.setPosition(getWidth() / 2, 0);
        overlayGroup.addActor(cat);
    }

    public void setShield(CatShield shield) {
        overlayGroup.addActor(shield);
    }

    /** The cat leaving (CatCovering.playJumpOut) clears it; nothing sets one. */
    public void setPendingCallback(Runnable callback) {
    }

    /** The element at the front-row slot, or null. */
    public ElementActor getFront(int slot) {
        for (ElementActor e : elements) if (e.data.row == 0 && e.data.column == slot) return e;
        return null;
    }

    /** A front-row slot is free (the element's own slot counts as free). */
    public boolean canAccept(ElementActor e) {
        for (int slot = 0; slot < SLOTS; slot++) {
            ElementActor front = getFront(slot);
            // The first free slot answers. The element's own slot counts, so it can be let go
            // where it was.
            if (front == null || front == e) return true;
        }
        return false;
    }

    /** Puts the element in the free front slot nearest to where it was let go. */
    public void placeElement(ElementActor e) {
        // The element's bottom centre in this shelf's coordinates.
        float x = stageToLocalCoordinates(e.localToStageCoordinates(new Vector2(e.getWidth() / 2, 0))).x;
        int best = -1;
        for (int slot = 0; slot < SLOTS; slot++) {
            ElementActor front = getFront(slot);
            // Measures the distance to each free slot's columnToX plus 35, and a tie keeps the
            // lower slot. Call only once canAccept is true, or best stays -1.
            if ((front == null || front == e) && (best < 0 || Math.abs(x - ElementActor.columnToX(slot) - 35) < Math.abs(x - ElementActor.columnToX(best) - 35))) best = slot;
        }
        BoardItem from = e.board;
        from.elements.remove(e);
        // The goods always land in the front row.
        e.data.row = 0;
        e.data.column = best;
        e.board = this;
        elements.add(e);
        // Re-parented at its current screen place first, so the 0.1 s move slides it from where it
        // was let go.
        attach(e);
        e.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(ElementActor.columnToX(best), 0, 0.1f));
        // Both shelves refresh, since the old one may bring its next row forward.
        from.refresh();
        refresh();
    }

    /** Re-parents the element to this shelf keeping its place on screen. */
    public void attach(ElementActor e) {
        Vector2 p = e.localToStageCoordinates(new Vector2());
        // Going through stage coordinates keeps the element still on screen while addActor takes
        // it off its old parent.
        stageToLocalCoordinates(p);
        addActor(e);
        e.setPosition(p.x, p.y);
    }

    /** Brings the next row forward while the front row is empty, then shows the goods; the overlay on top. */
    public void refresh() {
        // Moves every row forward one step at a time until something is in row 0, e.g. rows 2, 2,
        // 3 become 0, 0, 1 in two passes. An empty shelf stops the loop.
        while (!elements.isEmpty() && elements.stream().noneMatch(e -> e.data.row == 0)) {
            for (ElementActor e : elements) e.data.row--;
        }
        updateCount();
        // Added again so it becomes the last child and draws over the goods, even over those
        // updateCount just brought to the front.
        addActor(overlayGroup);
    }

    /** Shows each row as it stands: the front, the row behind dimmed, the others hidden. */
    public void updateCount() {
        for (ElementActor e : elements) {
            if (e.data.row == 0) {
                e.restore();
                // Front goods go over the dimmed and hidden rows; refresh then puts the overlay
                // above them.
                e.toFront();
            } else if (e.data.row == 1) e.dim();
            else e.hide();
        }
    }
}
