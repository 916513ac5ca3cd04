// Replacement of the maker's UI-editor framework type (not obtainable): one node of an action tree
// read from an action XML file by ads.adapter.ActionDefineParser and built by ActionFactory.
package com.lorrolix.common.uiediter.entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActionDefine {

    public String id;
    public String name;
    public ActionType type;
    public Map<String, Object> params = new HashMap<>();
    public ArrayList<ActionDefine> children = new ArrayList<>();

    /** A missing param is 0; a param may be a number or its text. */
    public float getFloat(String key) {
        Object value = params.get(key);
        if (value instanceof Number) return ((Number) value).floatValue();
        return value == null ? 0 : Float.parseFloat(value.toString());
    }

    public String getString(String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    public enum ActionType {
        sequence, parallel, repeat, forever, moveTo, moveBy, scaleBy, scaleTo, rotateTo, rotateBy, alpha, delay,
        visible, touchable, removeActor, bezinerMoveBy, bezinerMoveTo, parabolaMoveTo, runnable;

        /** The value of an action element's type attribute. */
        public final String code = name();
    }
}
