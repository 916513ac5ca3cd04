/*
 * Handles the reply to a request for 32 random users during matching. A failed reply shows a
 * load-failed dialog. A successful reply whose list is missing or not exactly 32 long is retried
 * with a new random offset up to three times per dialog, then shows that same dialog. A full list
 * fills the player heads, each with a staggered flip that ends by adding its player to the
 * dialog's matchedPlayers. All UI work is posted to the render thread with Gdx.app.postRunnable.
 */
package app.dialog;

import app.leaderboard.OptionalRunnable;
import app.leaderboard.PanelRefreshRunnable;
import app.leaderboard.PlayerHead;
import app.leaderboard.ShowOkRunnable;
import api.ApiConfig;
import api.ResultCallback;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import java.util.List;

import userscore.UserScoreCalculator;

public final class RandomMatchCallback implements ResultCallback {
    public final PkMatchingDialog dialog;

    public RandomMatchCallback(PkMatchingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void callback(ResultCallback.CallbackResult callbackResult) {
        if (callbackResult.success) {
            final List list = (List) callbackResult.data;
            if (list == null || list.size() != 32) {
                PkMatchingDialog dialog = this.dialog;
                int i = dialog.retryCount;
                // A new lookup goes out with a random offset from 0 to 5000, up to three times.
                // The shared retryCount stops the retries, because each new callback reads the
                // same dialog counter.
                if (i < 3) {
                    ApiConfig.userService.findRandomUsers(32, MathUtils.random(0, 5000), new RandomMatchCallback(dialog));
                    dialog.retryCount++;
                    return;
                }
                // Once three retries are used up, the failure dialog appears, and closing it runs
                // MatchCloseCallback for this dialog.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        PkMatchingDialog dialog = RandomMatchCallback.this.dialog;
                        ((LoadFailedDialog) new LoadFailedDialog().build(dialog.getStage())).setCloseCallback(new MatchCloseCallback(dialog));
                    }
                });
                return;
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    PkMatchingDialog dialog = RandomMatchCallback.this.dialog;
                    // The first head slot is skipped; each received user fills the next slot
                    for (int i = 1; i < list.size(); i++) {
                        // Head i receives user i - 1, so head 1 shows user 0; playerHeads needs at
                        // least list.size() entries.
                        SocializeUser user = (SocializeUser) list.get(i - 1);
                        PlayerHead head = (PlayerHead) dialog.playerHeads.get(i);
                        UserScoreCalculator player = new UserScoreCalculator(user);
                        head.bindInfo(player);
                        AddUserTask addUserTask = new AddUserTask(dialog, player);
                        RunnableAction refreshAction = Actions.run(new PanelRefreshRunnable(head));
                        RunnableAction showOkAction = Actions.run(new ShowOkRunnable(head));
                        // Head i waits 2.0 + 0.1·i seconds, so head 1 starts at 2.1 s and head 31
                        // at 5.1 s. It shrinks to zero width, swaps its panel, grows back and
                        // shows its OK mark, and only then adds its player, so matchedPlayers
                        // fills in head order.
                        head.addAction(Actions.sequence(Actions.delay(i * 0.1F + 2.0F),
                                Actions.scaleTo(0.0F, 1.0F, 0.1F, Interpolation.pow2In), refreshAction,
                                Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.pow2Out), showOkAction,
                                Actions.run(new OptionalRunnable(addUserTask))));
                    }
                }
            });
            return;
        }
        // An unsuccessful reply is not retried and goes straight to the failure dialog.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                PkMatchingDialog dialog = RandomMatchCallback.this.dialog;
                ((LoadFailedDialog) new LoadFailedDialog().build(dialog.getStage())).setCloseCallback(new MatchCloseCallback(dialog));
            }
        });
    }
}
