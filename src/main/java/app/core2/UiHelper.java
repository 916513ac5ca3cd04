package app.core2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import config.GameConfig;

/**
 * Images by name "<atlas>/<region>", and placing actors on the stage.
 */
public final class UiHelper {

    public static TextureAtlas.AtlasRegion getRegion(String name) {
        // The name must contain a slash, otherwise substring throws. An unknown region yields
        // null, and getDrawable then fails on it.
        int slash = name.indexOf('/');
        return LorroLix.resourceLoader.getResource(TextureAtlas.class, name.substring(0, slash)).findRegion(name.substring(slash + 1));
    }

    /** A nine-patch for a region with splits, otherwise the plain region. */
    public static Drawable getDrawable(String name) {
        TextureAtlas.AtlasRegion region = getRegion(name);
        // Regions packed with split values become stretchable nine-patches; each call creates a
        // new patch.
        if (region.findValue("split") != null) {
            int slash = name.indexOf('/');
            return new NinePatchDrawable(LorroLix.resourceLoader.getResource(TextureAtlas.class, name.substring(0, slash)).createPatch(region.name));
        }
        return new TextureRegionDrawable(region);
    }

    public static Image createImage(String name) {
        return new Image(getDrawable(name));
    }

    /** "r,g,b,a" with r, g and b from 0 to 255 and a from 0 to 1. */
    public static Color parseColor(String value) {
        String[] parts = value.split(",");
        // Exactly four parts are needed; fewer throw. For example, "255,128,0,0.5" gives r 1, g
        // about 0.502, b 0 and a 0.5.
        return new Color(Integer.parseInt(parts[0].trim()) / 255f, Integer.parseInt(parts[1].trim()) / 255f,
                Integer.parseInt(parts[2].trim()) / 255f, Float.parseFloat(parts[3].trim()));
    }

    /**
     * Moves the actor to the stage's edge or corner that align names, keeping its other
     * coordinate; layouts are drawn for the design size and the edges follow the real screen. The
     * bottom edge is above the banner while the screen shows one.
     */
    public static void alignToStage(Actor actor, Stage stage, int align) {
        // The anchor point named by align is taken in stage coordinates. Only the aligned
        // coordinates are replaced by stage edges, and the point is then mapped back, so nested or
        // moved parents still line up.
        Vector2 point = actor.localToStageCoordinates(new Vector2(Align.isLeft(align) ? 0 : Align.isRight(align) ? actor.getWidth() : actor.getWidth() / 2,
                Align.isBottom(align) ? 0 : Align.isTop(align) ? actor.getHeight() : actor.getHeight() / 2));
        if (Align.isLeft(align)) point.x = 0;
        if (Align.isRight(align)) point.x = stage.getWidth();
        // While a banner background shows, the bottom edge sits above it plus its offset.
        if (Align.isBottom(align)) point.y = GameHolder.get().isShowBannerBg() ? VScreen.BANNER_BG_HEIGHT + GameConfig.bannerOffset : 0;
        if (Align.isTop(align)) point.y = stage.getHeight();
        // The actor must have a parent; an actor added straight to the stage has the root as
        // parent.
        actor.getParent().stageToLocalCoordinates(point);
        actor.setPosition(point.x, point.y, align);
    }

    /** Fits a loaded layout to the screen: on the desktop the stage is the design size already. */
    public static void adapt(Actor actor) {
    }

    /** Fits a resized actor to the screen: on the desktop nothing changes. */
    public static void adjustActor(Actor actor) {
    }

    public static void fitToStage(Image image, Stage stage) {
        // Stretches to the stage size without keeping the aspect ratio.
        image.setSize(stage.getWidth(), stage.getHeight());
    }

    public static Image loadBannerBg(String name) {
        return createImage(name);
    }

    public static boolean hasDrawable(String name) {
        int slash = name.indexOf('/');
        // Unlike getRegion, a name with no slash, or one starting with a slash, gives false
        // instead of throwing.
        return slash > 0 && LorroLix.resourceLoader.getResource(TextureAtlas.class, name.substring(0, slash)).findRegion(name.substring(slash + 1)) != null;
    }

    public static void centerInParent(Actor actor) {
        // The actor must have a parent.
        actor.setPosition(actor.getParent().getWidth() / 2, actor.getParent().getHeight() / 2, Align.center);
    }

    /** Scales and turns about the actor's centre. */
    public static void prepare(Actor actor) {
        // The origin is taken from the current size; resizing later leaves it at the old centre.
        actor.setOrigin(Align.center);
    }

    /** A built dialog is on the stage already; one built without a parent is put there. */
    public static void showDialog(Actor dialog, Stage stage) {
        // This check keeps the dialog from being added a second time.
        if (dialog.getStage() == null) stage.addActor(dialog);
    }
}
