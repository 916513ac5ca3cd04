/*
 * Turns XML layout elements into scene2d actors. loadLayout reads either a path ending in .xml or
 * a template name, sizes the target, and adds one built actor per child element. build picks the
 * actor type from the element name and recurses for groups. It then applies the shared name, size,
 * position, visibility, colour and touchable attributes. Templates are read once, on the first
 * template request, from one common file per nested class of R$uiCommon, and kept in a static map.
 */
package app.core2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;

import app.actors.ActionButton;
import app.actors.ButtonActor;
import app.actors.ProgressBar;
import app.actors.SpineActor;
import cn.lorrolix.R$uiCommon;

/**
 * Builds actors from a layout file "ui/<group>/<name>.xml", or from a template, an element with a
 * template attribute in the files "ui/common/<group>.xml". An element is a group, image, label,
 * imageButton, button, actionButton, spine or progress with name, x, y (up, design units), width
 * and height; a group holds others. Labels take a font of freefonts.xml, a text or a string key, a
 * textColor "r,g,b,a" and an align; any actor may take a color, visible and touchable (true, false
 * or childrenOnly, for a group that lets touches between its children through).
 */
public final class ActorNamer {

    /**
     * Null until the first template lookup fills it; later lookups reuse it, so the files are not
     * read again.
     */
    private static ObjectMap<String, XmlReader.Element> templates;

    /** Adds the layout's actors to the target and gives the target the layout's size. */
    public static void loadLayout(Group target, String layout) {
        // The name must belong to a loaded template; an unknown name gives null here, and the next
        // line then throws NullPointerException.
        XmlReader.Element root = layout.endsWith(".xml") ? new XmlReader().parse(Gdx.files.internal(layout)) : template(layout);
        // If the root has no width or height, the target keeps its current value for that side.
        target.setSize(root.getFloatAttribute("width", target.getWidth()), root.getFloatAttribute("height", target.getHeight()));
        for (int i = 0; i < root.getChildCount(); i++) target.addActor(build(root.getChild(i)));
    }

    private static XmlReader.Element template(String name) {
        if (templates == null) {
            templates = new ObjectMap<>();
            for (Class<?> group : R$uiCommon.class.getClasses()) {
                FileHandle file = Gdx.files.internal("ui/common/" + group.getSimpleName() + ".xml");
                // Nested classes without a matching file are skipped.
                if (!file.exists()) continue;
                XmlReader.Element root = new XmlReader().parse(file);
                // Templates are keyed by their template attribute; a later element with the same
                // value replaces an earlier one, even across files.
                for (int i = 0; i < root.getChildCount(); i++) templates.put(root.getChild(i).getAttribute("template"), root.getChild(i));
            }
        }
        return templates.get(name);
    }

    private static Actor build(XmlReader.Element element) {
        float width = element.getFloatAttribute("width", 0), height = element.getFloatAttribute("height", 0);
        Actor actor;
        switch (element.getName()) {
            case "image":
                actor = UiHelper.createImage(element.getAttribute("image"));
                break;
            case "label":
                actor = label(element);
                break;
            case "imageButton":
                actor = new ImageButton(UiHelper.getDrawable(element.getAttribute("up")), UiHelper.getDrawable(element.getAttribute("down")));
                break;
            case "button":
                actor = new ButtonActor(UiHelper.getDrawable(element.getAttribute("image")), label(element), width, height);
                break;
            case "actionButton":
                actor = new ActionButton(UiHelper.getDrawable(element.getAttribute("image")), label(element), width, height);
                break;
            case "spine":
                SpineActor spine = new SpineActor(element.getAttribute("skeleton"));
                if (element.getAttribute("animation", null) != null) spine.playAnimation(element.getAttribute("animation"), element.getBooleanAttribute("loop", true));
                actor = spine;
                break;
            case "progress":
                actor = new ProgressBar(UiHelper.getDrawable(element.getAttribute("bg")), UiHelper.getDrawable(element.getAttribute("fill")), width, height);
                break;
            // Any other element name, group included, becomes a plain Group of its children, built
            // in document order.
            default:
                Group group = new Group();
                for (int i = 0; i < element.getChildCount(); i++) group.addActor(build(element.getChild(i)));
                actor = group;
        }
        actor.setName(element.getAttribute("name", null));
        // Only a positive side overrides the actor's own size. For example, an image with width
        // 100 and no height keeps its natural height.
        if (width > 0 || height > 0) actor.setSize(width > 0 ? width : actor.getWidth(), height > 0 ? height : actor.getHeight());
        // Coordinates are in the parent's space with y up; a missing one is 0.
        actor.setPosition(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0));
        actor.setVisible(element.getBooleanAttribute("visible", true));
        if (element.getAttribute("color", null) != null) actor.setColor(UiHelper.parseColor(element.getAttribute("color")));
        String touchable = element.getAttribute("touchable", "true");
        // Any value other than true or childrenOnly, such as false, turns touches off.
        if (!touchable.equals("true")) actor.setTouchable(touchable.equals("childrenOnly") ? Touchable.childrenOnly : Touchable.disabled);
        return actor;
    }

    private static Label label(XmlReader.Element element) {
        String key = element.getAttribute("key", null);
        // A string key wins over text; with neither, the label is empty.
        Label label = new Label(key != null ? LorroLix.localization.getString(key) : element.getAttribute("text", ""),
                new Label.LabelStyle(LorroLix.resourceLoader.getResource(BitmapFont.class, element.getAttribute("font", "default")),
                        UiHelper.parseColor(element.getAttribute("textColor", "255,255,255,1"))));
        String align = element.getAttribute("align", "center");
        // Any align other than left or right, including none, centres the text. Buttons recentre
        // their label in any case.
        label.setAlignment(align.equals("left") ? Align.left : align.equals("right") ? Align.right : Align.center);
        label.setWrap(element.getBooleanAttribute("wrap", false));
        return label;
    }
}
