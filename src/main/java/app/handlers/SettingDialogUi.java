/*
 * Holds the settings dialog's widgets: the player's id, name and head, the version label, three
 * layout groups, the tappable rows and the music and sound switch images. It has no binding
 * method, so each field stays null until the dialog assigns it.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Widgets of the settings dialog, bound by the dialog itself.
 */
public final class SettingDialogUi {
   public Label idLabel;
   public Label nameLabel;
   public Label version;
   public Group bottomGroup;
   public Group contentGroup;
   public Group topGroup;
   public Actor language;
   public Actor music;
   public Actor privacyPolicy;
   public Actor redeemCode;
   public Actor sound;
   public Image head;
   public Image switchMusic;
   public Image switchSound;
   public Actor copy;
   public Actor editName;
   public Actor editHead;
   public Actor title;
}
