/*
 * Gathers the Home page's buttons, groups and level label from a loaded layout, so page code can
 * reach them by field instead of by name. bindActors must run after the layout's actors exist and
 * before any field is read.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Widgets of the Home page, "ui/page/main_page.xml".
 */
public final class MainPageWidgets {
   public Group moreGamesGroup;
   public Actor partyReminder;
   public Actor levelButton;
   public Actor partyButton;
   public Actor vipButton;
   public Actor beginnerPackButton;
   public Actor hardIcon;
   public Label levelLabel;
   public Group rightGroup;
   public Group buttonGroup;

   /**
    * findActor's generic return is cast on assignment, so an actor of another type under one of
    * these names throws ClassCastException here; most fields are plain Actor and take any actor.
    */
   public final void bindActors(Group group) {
      moreGamesGroup = group.findActor("moreGamesGroup");
      partyReminder = group.findActor("partyReminder");
      levelButton = group.findActor("levelButton");
      partyButton = group.findActor("partyButton");
      vipButton = group.findActor("vipButton");
      beginnerPackButton = group.findActor("beginnerPackButton");
      hardIcon = group.findActor("hardIcon");
      levelLabel = group.findActor("levelLabel");
      rightGroup = group.findActor("rightGroup");
      buttonGroup = group.findActor("buttonGroup");
   }
}
