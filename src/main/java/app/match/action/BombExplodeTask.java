/*
 * Runs when one bomb effect reaches its target element. It plays the explode sound, hooks the
 * effect's "explode" event, shows and removes the element, and for the last target of the round
 * resumes FlyItemsAction through ContinueMatchTask.
 */
package app.match.action;

import java.util.List;

import app.core2.SoundPlayer;
import cn.lorrolix.triple.entity.ElementActor;
import f3.BombEffect;
import f3.BombEffectAction;

public final class BombExplodeTask implements Runnable {
        public final BombEffect effect;
        public final ElementActor item;
        public final int index;
        public final List items;
        public final Runnable onDone;

        public BombExplodeTask(BombEffect effect, ElementActor item, int index, List items, ContinueMatchTask onDone) {
            this.effect = effect;
            this.item = item;
            this.index = index;
            this.items = items;
            this.onDone = onDone;
        }

        @Override
        public final void run() {
            SoundPlayer.playSound("triple/sound.bomb.explode");
            this.effect.spine.onEvent("explode", new BombEffectAction(this.effect));
            this.item.toFront();
            this.item.setVisible(true);
            this.item.getColor().a = 1.0F;
            // Undoes the returning flag that FlyItemsAction set before the flight.
            this.item.returning = false;
            this.item.removeElement();
            int lastIndex = this.items.size() - 1;
            // Flights are staggered by index and share one duration, so the last index lands last
            // and only it continues the chain.
            if (this.index == lastIndex && this.onDone != null) {
                this.onDone.run();
            }

        }
    }
