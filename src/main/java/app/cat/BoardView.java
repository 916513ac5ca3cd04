package app.cat;

/** The level's header, which runs the countdown. */
public interface BoardView {
    /**
     * The header is what GameContext.getBoard returns.
     */
    void stopCountdown();
}
