/*
 * Runnable that, when run, queues cb on the dialog's own actions to run 0.5 s later. cb is checked
 * for null only when it fires.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class DelayedCallback implements Runnable
{
    public final TripleSuccessDialog d;
    public final Runnable cb;

    public DelayedCallback(TripleSuccessDialog d, Runnable cb)
    {
        this.d = d;
        this.cb = cb;
    }

    @Override
    public void run()
    {
        d.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                if (cb != null)
                {
                    cb.run();
                }
            }
        })));
    }
}
