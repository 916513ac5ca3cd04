/*
 * Builds the board actor for an ElementData. Crystal balls get their own subclass and every other
 * type gets an ElementActor. The actor's state is then initialised, it is named after its type,
 * and an obstacle is attached according to the data's overlay string.
 */
package app.factory;

import app.cat.BoxOverlay;
import app.cat.LockOverlay;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import game.BlockerOverlay;
import game.CoveringOverlay;
import special.CrystalBallActor;

/** Makes the actor of a goods item, named by its type, with the obstacle its level gives it. */
public final class ElementFactory {
    public static ElementActor create(ElementData data) {
        // The empty braces create an anonymous subclass of ElementActor for all types other than
        // the crystal ball.
        ElementActor e = data.type == ElementType.eleCrystalBall ? new CrystalBallActor(data) : new ElementActor(data) {
        };
        e.initState();
        e.setName(data.type.name());
        if ("lock".equals(data.overlay)) e.lock = new LockOverlay(e);
        if ("covering".equals(data.overlay)) e.covering = new CoveringOverlay(e);
        if ("box".equals(data.overlay)) e.boxOverlay = new BoxOverlay(e);
        // The digits after the eight-character "timeBomb" prefix become the count passed on, so
        // "timeBomb12" gives 12. A bare "timeBomb" throws NumberFormatException.
        if (data.overlay != null && data.overlay.startsWith("timeBomb")) e.effect = new BlockerOverlay(e, Integer.parseInt(data.overlay.substring(8)));
        return e;
    }
}
