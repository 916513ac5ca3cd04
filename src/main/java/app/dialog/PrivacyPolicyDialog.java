/*
 * A dialog whose open button plays the click sound, reads the policy address from AppConfig under
 * privacy_policy_url, logs it and opens it through Gdx.net.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;

import app.core2.ActorNamer;
import app.core2.AppConfig;
import app.core2.GameLog;
import app.core2.SoundPlayer;
import cn.lorrolix.frame.BaseDialog;

/**
 * The privacy policy entry: its link opens the policy's page.
 */
public final class PrivacyPolicyDialog extends BaseDialog {

    @Override
    public void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/privacy_policy_dialog.xml");
    }

    @Override
    public void bindListeners() {
        bindClickListener(findActor("open"), new Runnable() {
            @Override
            public void run() {
                SoundPlayer.playSound("common/sound.button.click");
                // If this is the first AppConfig call, it reads the properties file before it
                // returns, and a missing key yields null.
                String url = AppConfig.getInstance().getString("privacy_policy_url");
                GameLog.info("PrivacyPolicyDialog - open " + url);
                Gdx.net.openURI(url);
            }
        });
    }
}
