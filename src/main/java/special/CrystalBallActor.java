package special;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;

/** The crystal ball: a target takes it as one of its type. */
public class CrystalBallActor extends ElementActor {
    /**
     * Adds nothing to ElementActor; only its class tells it apart.
     */
    public CrystalBallActor(ElementData data) {
        super(data);
    }
}
