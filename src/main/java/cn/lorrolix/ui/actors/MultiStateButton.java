/*
 * Shows one of three drawables on its "img" child for the on, off or locked state, after loading
 * its layout by name, plus an optional tag badge on "tagImg". Tag drawables are registered per tag
 * with setTagImage and shown with showTag. A new button starts off, with the off image and the
 * badge hidden. MultiStateButtonGroup sets group when it adopts the button.
 */
package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.HashMap;

import app.core2.ActorNamer;
import app.core2.UiHelper;

/** 多状态按钮，支持标签图（如"新"、"红点"等）. */
public final class MultiStateButton extends Group {
    public final String onImage;
    public final String offImage;
    public final String lockedImage;
    public Image mainImage;
    public final HashMap<Tag, String> tagImages = new HashMap<>();
    public Image tagImage;
    public State state;
    public MultiStateButtonGroup group;

    public MultiStateButton(String name, String onImg, String offImg, String lockedImg) {
        onImage = onImg;
        offImage = offImg;
        lockedImage = lockedImg;
        state = State.off;
        ActorNamer.loadLayout(this, name);
        // The loaded layout must contain Image actors named "img" and "tagImg"; both are used
        // right away.
        mainImage = (Image) findActor("img");
        tagImage = (Image) findActor("tagImg");
        tagImage.setVisible(false);
        mainImage.setDrawable(UiHelper.getDrawable(offImg));
    }

    public final void setTagImage(Tag tag, String imageName) {
        tagImages.put(tag, imageName);
    }

    /**
     * The state is stored before the drawable swap, and each of the three State values has its own
     * image.
     */
    public final void setState(State state) {
        this.state = state;
        switch (state) {
            case on -> mainImage.setDrawable(UiHelper.getDrawable(onImage));
            case off -> mainImage.setDrawable(UiHelper.getDrawable(offImage));
            case locked -> mainImage.setDrawable(UiHelper.getDrawable(lockedImage));
        }
    }

    /** 显示/隐藏标签（如"新"图标） */
    public final void showTag(Tag tag) {
        if (tag == null) {
            tagImage.setVisible(false);
            return;
        }
        // A tag with no registered image leaves the badge as it was, visible or hidden; only a
        // null tag hides it.
        String res = tagImages.get(tag);
        if (res != null) {
            tagImage.setDrawable(UiHelper.getDrawable(res));
            tagImage.setVisible(true);
        }
    }

    public enum Tag {
        tagNew,
        redDot,
        tag2,
        tag3,
        tag4,
        tag5,
        tag6,
        tag7;
    }

    public enum State {
        on,
        off,
        locked;
    }
}
