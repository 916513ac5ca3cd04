/*
 * Draws a time-bomb icon above a goods item with the moves left written on it, re-reading the
 * element's position on every draw.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.core2.UiHelper;
import cn.lorrolix.triple.entity.ElementActor;

/** A time bomb over a goods item, drawn by the item: the moves left; at 0 the level ends (onTimeUp(1)). */
public final class BlockerOverlay extends Actor {
    public final ElementActor element;
    public int remaining;

    public BlockerOverlay(ElementActor element, int remaining) {
        this.element = element;
        this.remaining = remaining;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The 48-wide icon is centred on the element, 24 left of its centre and 92 above its
        // bottom; the number is centred in that width, 32 higher.
        float x = element.getX(Align.center) - 24, y = element.getY() + 92;
        batch.draw(UiHelper.getRegion("triple/timeBomb"), x, y);
        BitmapFont font = LorroLix.resourceLoader.getResource(BitmapFont.class, "default");
        font.draw(batch, String.valueOf(remaining), x, y + 32, 48, Align.center, false);
    }
}
