package app.match.action;

import java.util.Comparator;

import cn.lorrolix.triple.entity.ElementActor;

/** Front rows first, so a hint takes the goods the player sees. */
public final class ElementComparator implements Comparator<ElementActor> {
    @Override
    public int compare(ElementActor a, ElementActor b) {
        // Lower row numbers come first; equal rows compare as equal.
        return a.data.row - b.data.row;
    }
}
