/*
 * Completion listener for a toast sequence. As each reward item finishes, it plays the coin sound
 * and adds that item's amount to the dialog's star counter and to the ranking view's score, each
 * only if that target is present.
 */
package app.dialog;

import app.core2.SoundPlayer;
import app.effect.ToastSequence;
import cn.lorrolix.ui.components.TripleStarItem;
import java.util.List;
import rank.RankItemBase;

public final class StarRewardListener implements ToastSequence.CompletionListener
{
    public final TripleSuccessDialog d;
    /**
     * Holds Integer amounts indexed by the completed item; any other element type fails the cast.
     */
    public final List rewards;
    public StarRewardListener(TripleSuccessDialog d, List rewards)
    {
        this.d = d;
        this.rewards = rewards;
    }
    @Override
    public void onItemCompleted(int index)
    {
        SoundPlayer.playSound("common/sound.coin");
        TripleSuccessDialog d = this.d;
        TripleStarItem starItem = d.starItem;
        if (starItem != null)
        {
            starItem.incrCount(((Integer) rewards.get(index)).intValue());
        }
        RankItemBase rankItem = d.rankingView;
        if (rankItem != null)
        {
            int count = (Integer) rewards.get(index);
            if (rankItem.scoreInfo != null)
            {
                // The score is increased in place and its new value sets the label; e.g. score 120
                // and count 15 show "135".
                long total = rankItem.scoreInfo.score += (long) count;
                rankItem.scoreInfo.scoreLabel.setText(String.valueOf(total));
            }
        }
    }
}
