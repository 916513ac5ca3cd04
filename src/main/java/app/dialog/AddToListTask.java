/*
 * Runnable that appends the given score calculator to the dialog's finishedRanks list when run, so
 * the add can be scheduled as an action.
 */
package app.dialog;

import userscore.UserScoreCalculator;

public final class AddToListTask implements Runnable
{
    public final PkAdvancedDialog d;
    public final UserScoreCalculator listener;
    public AddToListTask(PkAdvancedDialog d, UserScoreCalculator listener)
    {
        this.d = d;
        this.listener = listener;
    }
    @Override
    public void run()
    {
        d.finishedRanks.add(listener);
    }
}
