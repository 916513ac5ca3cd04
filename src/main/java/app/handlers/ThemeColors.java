/*
 * Holds a blue color constant that UiHelper parses from a comma-separated color string when the
 * class loads.
 */
package app.handlers;

import com.badlogic.gdx.graphics.Color;

import app.core2.UiHelper;

public final class ThemeColors {

    public static final Color primaryBlue = UiHelper.parseColor("46,133,236,1.0");

    static {
        UiHelper.parseColor("52,200,89,1.0");
        UiHelper.parseColor("251,55,39,1.0");
        UiHelper.parseColor("170,166,166,1");
    }

}
