package cn.lorrolix.frame;

/**
 * The screen shown while VGame.goScreen switches to targetScreen.
 */
public class VLoadingScreen extends VScreen {

    /**
     * goScreen sets this before showing the loading screen.
     */
    public VScreen targetScreen;

    public VLoadingScreen(VGame game) {
        super(game);
    }
}
