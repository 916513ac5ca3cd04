package screens;

import java.util.ArrayList;

import cubicle.StaticTargetCubicle;

/** The board's static targets, which share out the goods types between them. */
public final class CubicleRegistry {
    /**
     * Starts empty; callers fill the list themselves.
     */
    public final ArrayList<StaticTargetCubicle> staticTargets = new ArrayList<>();
}
