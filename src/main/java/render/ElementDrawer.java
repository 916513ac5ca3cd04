/*
 * Draws an element's texture region, looked up once from its type's image name at construction,
 * with the actor's position, origin, size, scale and rotation, then adds a bomb image at a fixed
 * offset when the element's overlay is "bomb".
 */
package render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.core2.UiHelper;
import cn.lorrolix.triple.entity.ElementActor;

/** Draws a goods item's image over its actor. */
public final class ElementDrawer {
    public final ElementActor element;
    private final TextureRegion region;

    public ElementDrawer(ElementActor element) {
        this.element = element;
        this.region = UiHelper.getRegion(element.data.type.imageName);
    }

    public void draw(Batch batch) {
        ElementActor e = element;
        batch.draw(region, e.getX(), e.getY(), e.getOriginX(), e.getOriginY(), e.getWidth(), e.getHeight(), e.getScaleX(), e.getScaleY(), e.getRotation());
        // goods with a bomb (overlay "bomb") show it
        if ("bomb".equals(e.data.overlay)) batch.draw(UiHelper.getRegion("triple/bomb"), e.getX() + 15, e.getY() + 92);
    }
}
