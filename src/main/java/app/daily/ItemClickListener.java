/*
 * Click handler for a calendar day item that passes the day's type to the owning CalendarPanel for
 * selection.
 */
package app.daily;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core2.SoundPlayer;
import app.level.Tile;

public final class ItemClickListener extends ClickListener {
    public final CalendarPanel owner;
    public final CalendarPanel.DayItem item;

    public ItemClickListener(CalendarPanel owner, CalendarPanel.DayItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Tile day = item.day;
        // Days with a positive count or that are maxed ignore the click entirely, so no sound is
        // played for them.
        if (day.count > 0 || day.isMaxed()) return;
        SoundPlayer.playSound("common/sound.button.click");
        owner.selectDay(day.type);
    }
}
