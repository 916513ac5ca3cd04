/*
 * Builds an RGBA8888 copy of the color pixmap whose alpha byte is taken from the top byte of the
 * alpha pixmap.
 */
package app.core2;

import com.badlogic.gdx.graphics.Pixmap;

public final class PixmapUtil {
    public static Pixmap mergeAlpha(Pixmap color, Pixmap alpha) {
        Pixmap merged = new Pixmap(color.getWidth(), color.getHeight(), Pixmap.Format.RGBA8888);
        for (int x = 0; x < color.getWidth(); x++) {
            for (int y = 0; y < color.getHeight(); y++) {
                // Keeps color's top three bytes and moves alpha's top byte into the low alpha
                // byte: color 0x11223344 with alpha 0x80000000 gives 0x11223380.
                merged.drawPixel(x, y, (color.getPixel(x, y) & -256) | ((alpha.getPixel(x, y) & -16777216) >>> 24));
            }
        }
        return merged;
    }
}
