/*
 * Runnable that rebuilds the coin dialog's lines by calling buildLines when run.
 */
package app.dialog;

public final class RefreshViewTask implements Runnable
{
    public final BuyCoinDialog d;
    public RefreshViewTask(BuyCoinDialog d)
    {
        this.d = d;
    }
    @Override
    public void run()
    {
        d.buildLines();
    }
}
