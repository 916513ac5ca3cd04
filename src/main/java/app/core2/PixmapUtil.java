package app.core2;

import com.badlogic.gdx.graphics.Pixmap;

public final class PixmapUtil {
    public static Pixmap mergeAlpha(Pixmap pixmap, Pixmap pixmap2) {
        // The output always has the size of the first pixmap. The second must be at least that
        // large.
        Pixmap pixmap3 = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);
        for (int i = 0; i < pixmap.getWidth(); i++) {
            for (int i2 = 0; i2 < pixmap.getHeight(); i2++) {
                // Keeps the RGB of the first pixmap and uses the top byte of the second as alpha.
                // For example, 0xFF0000xx and 0x80...... give 0xFF000080.
                pixmap3.drawPixel(i, i2, (pixmap.getPixel(i, i2) & -256) | ((pixmap2.getPixel(i, i2) & -16777216) >>> 24));
            }
        }
        return pixmap3;
    }
}
