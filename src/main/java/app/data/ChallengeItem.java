package app.data;

/** A daily-challenge level's wins. */
public final class ChallengeItem {
    public int levelIndex, times;

    public boolean isCompleted() {
        // Any positive win count counts as completed; zero or negative does not.
        return times > 0;
    }
}
