/*
 * Builds a grid of day cells for one month. setMonth rebuilds every child, pads the first week
 * with blank cells, and gives each real day its recorded challenge win count. It then reapplies
 * the stored selection. Each real day gets an ItemClickListener built from the panel and the cell,
 * and selectDay shows the "selected" marker only on the cell whose day number matches.
 */
package app.daily;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.actors.ActorBase;
import app.ads.ChallengeManager;
import app.core2.ActorNamer;
import app.data.ChallengeItem;
import app.level.Tile;
import app.util.LayoutUtil;

/**
 * A month of days in weeks of seven, Sunday first; a chosen day is lit, a day whose challenge level
 * is won (ChallengeManager) is shown done.
 */
public final class CalendarPanel extends Group {
    public final ArrayList<DayItem> items = new ArrayList<>();
    public int selectedDay;

    public final void setMonth(Calendar month) {
        clearChildren();
        items.clear();
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Wins are fetched by a yyyyMM key. Calendar.MONTH is zero-based, so month index 2 of year
        // Y gives Y*100 + 3.
        List<ChallengeItem> won = ChallengeManager.getInstance().getItems(month.get(Calendar.YEAR) * 100 + month.get(Calendar.MONTH) + 1);
        ArrayList<ActorBase> cells = new ArrayList<>();
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) gets three blank
        // cells before day 1.
        for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) cells.add(new DayItem(null));
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            Tile tile = new Tile();
            tile.type = d;
            ChallengeItem wins = ChallengeManager.findItem(d, won);
            // A day with no win record keeps count 0, so its cell gets no highlight.
            if (wins != null) tile.count = wins.times;
            DayItem item = new DayItem(tile);
            item.addListener(new ItemClickListener(this, item));
            items.add(item);
            cells.add(item);
        }
        // Padding cells and day cells are laid out together in rows of seven, so day 1 lands in
        // its weekday column.
        LayoutUtil.arrange(this, 7, 6, 6, cells.toArray(new ActorBase[0]));
        // Clearing the children dropped the old markers, so the stored day is selected again on
        // the new cells.
        selectDay(selectedDay);
    }

    public final void selectDay(int type) {
        selectedDay = type;
        // Blank padding cells never enter items, so their null day is never read here.
        for (DayItem item : items) item.findActor("selected").setVisible(item.day.type == type);
    }

    public static final class DayItem extends ActorBase {
        public final Tile day;

        public DayItem(Tile day) {
            this.day = day;
            ActorNamer.loadLayout(this, "calendarDay");
            Label numLabel = findActor("numLabel");
            numLabel.setText(day == null ? "" : String.valueOf(day.type));
            findActor("selected").setVisible(false);
            // Padding cells get a transparent background and days with at least one win turn lime;
            // other days keep the layout's colour.
            if (day == null) findActor("bg").setColor(Color.CLEAR);
            else if (day.count > 0) findActor("bg").setColor(Color.LIME);
        }
    }
}
