package app.factory;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import special.CrystalBallActor;

/** Makes the actor of a goods item, named by its type. */
public final class ElementFactory {
    public static ElementActor create(ElementData data) {
        ElementActor e = data.type == ElementType.eleCrystalBall ? new CrystalBallActor(data) : new ElementActor(data) {
        };
        e.initState();
        e.setName(data.type.name());
        return e;
    }
}
