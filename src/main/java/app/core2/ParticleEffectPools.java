package app.core2;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Pools of particle effects by name, emptied when the game starts again or ends.
 */
public final class ParticleEffectPools {

    public static final ObjectMap<String, ParticleEffectPool> pools = new ObjectMap<>();

    /**
     * Each pool is cleared before the map drops it; afterwards no name has a pool.
     */
    public static void dispose() {
        for (ParticleEffectPool pool : pools.values()) pool.clear();
        pools.clear();
    }
}
