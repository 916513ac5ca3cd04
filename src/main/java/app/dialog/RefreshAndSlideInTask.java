/*
 * When run, it calls refreshComponents and then slideIn on the booster dialog, in that order.
 */
package app.dialog;

public final class RefreshAndSlideInTask implements Runnable
{
    public final BuyBoosterDialog d;
    public RefreshAndSlideInTask(BuyBoosterDialog d)
    {
        this.d = d;
    }
    @Override
    public void run()
    {
        d.refreshComponents();
        d.slideIn();
    }
}
