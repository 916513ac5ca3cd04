/*
 * Text input listener for the redeem dialog. It cleans the entered text and writes the result into
 * the dialog's code label.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public final class RedeemCodeInputListener implements Input.TextInputListener
{
    public final RedeemCodeDialog d;

    public RedeemCodeInputListener(RedeemCodeDialog d)
    {
        this.d = d;
    }

    @Override
    public void input(final String text)
    {
        // Input callbacks can arrive off the render thread, so the label update is posted to run
        // there with Gdx.app.postRunnable.
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                // keep only letters and digits, at most 15 characters
                String code = "";
                if (text != null && text.length() != 0)
                {
                    // Example: "ab-12 cd!" becomes "ab12cd", and a 20-character result keeps only
                    // its first 15. Null or empty text leaves an empty label.
                    code = text.replaceAll("[^a-zA-Z0-9]", "");
                    if (code.length() > 15)
                    {
                        code = code.substring(0, 15);
                    }
                }
                d.ui.codeLabel.setText(code);
            }
        });
    }

    /**
     * Cancelling leaves the label unchanged.
     */
    @Override
    public void canceled()
    {

    }
}
