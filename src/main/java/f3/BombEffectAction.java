package f3;

/** The bomb's "explode" event: the bomb goes. */
public final class BombEffectAction implements Runnable {
    public final BombEffect effect;

    public BombEffectAction(BombEffect effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        // Removing the group takes its spine with it.
        effect.remove();
    }
}
