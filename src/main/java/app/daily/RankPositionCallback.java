/*
 * Receives a player's leaderboard position and shows it in that player's rank line. The number is
 * stored on the holder at once. Label changes are posted to the render thread.
 */
package app.daily;

import com.badlogic.gdx.Gdx;

import app.handlers.RowViewHolder;

import api.ResultCallback;

public final class RankPositionCallback implements ResultCallback {
    public final LeaderboardPage.RankLine holder;

    public RankPositionCallback(LeaderboardPage.RankLine holder) {
        this.holder = holder;
    }

    @Override
    public final void callback(CallbackResult res) {
        // Failed results and results without data are ignored, so the rank label stays as it was.
        if (!res.success || res.data == null) return;
        // The data is expected to be a boxed Integer holding the rank.
        final int rank = (Integer) res.data;
        holder.setRank(rank);
        // Update the label on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                // The text is read back through getRank rather than the captured value, so it
                // shows whatever the holder holds when the runnable runs.
                LeaderboardPage.RankLine line = holder;
                RowViewHolder view = line.getLineLayout();
                view.rankLabel.setVisible(true);
                view.rankLabel.setText(String.valueOf(line.getRank()));
                line.fillLabels();
            }
        });
    }
}
