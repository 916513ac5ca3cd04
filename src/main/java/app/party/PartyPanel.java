package app.party;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.actors.ActorBase;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;

/**
 * The Home page's more-games entry; its "new" icon shows until the new game has been seen.
 */
public final class PartyPanel extends ActorBase {
    public final Header header = new Header();

    public PartyPanel() {
        ActorNamer.loadLayout(this, "partyPanel");
        header.newGameIcon = findActor("newGameIcon");
        // The icon shows until the "newGame_TriplePenguin" preference is stored as false. A
        // missing key counts as true, so on a first run the icon is visible.
        header.newGameIcon.setVisible(PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, "newGame_TriplePenguin", true));
    }

    public static final class Header {
        public Actor newGameIcon;
    }
}
