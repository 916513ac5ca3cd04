/*
 * Computes a level score from the public fields, which the caller must set first.
 */
package userscore;

import cn.lorrolix.restful.entity.SocializeUser;

public final class UserScoreCalculator {
    public int level;
    public boolean timed;
    public int elapsed;
    public boolean bonusEnabled;
    public final SocializeUser user;

    public UserScoreCalculator(SocializeUser user) {
        this.user = user;
    }

    /**
     * The score is level × 100, plus (33 − elapsed) × 10 when timed, plus 1 with the bonus. Level
     * 5 with 20 elapsed gives 630, or 631 with the bonus. Elapsed times past 33 lower the score.
     */
    public final int calculateScore(boolean withBonus) {
        int base = this.level * 100;
        if (this.timed) {
            base += (33 - this.elapsed) * 10;
        }
        if (withBonus && this.bonusEnabled) {
            base++;
        }
        return base;
    }
}
