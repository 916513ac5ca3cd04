/*
 * Sets the PK dialog's countdown label to "2s"; CountdownStartTask runs it one second after
 * showing "3s".
 */
package app.dialog;

public final class ShowTwoSecondsTask implements Runnable
{
    public final PkAdvancedDialog d;
    public ShowTwoSecondsTask(PkAdvancedDialog d)
    {
        this.d = d;
    }
    @Override
    public void run()
    {
        d.ui.countLabel.setText("2s");
    }
}
