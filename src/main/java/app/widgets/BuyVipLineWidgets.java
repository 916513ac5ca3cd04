package app.widgets;

import com.lorrolix.common.RemoteConfigService;

import app.actors.ButtonActor;
import app.core2.AppConfig;

/**
 * Kind 3 holds the buy button of the VIP line (template "buyVipLine"). Kind 5 is the remote config
 * of the desktop, which has none of its own: the game's app config.
 */
public final class BuyVipLineWidgets implements RemoteConfigService {
    public final int kind;
    public ButtonActor buyButton;

    public BuyVipLineWidgets(int kind) {
        this.kind = kind;
    }

    @Override
    public String getValue(String key) {
        // Every key is read from AppConfig, whatever the kind; buyButton plays no part in this.
        return AppConfig.getInstance().getString(key);
    }
}
