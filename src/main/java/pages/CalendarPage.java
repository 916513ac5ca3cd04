/*
 * Shows a month calendar in a dialog: bindUI loads the layout, sizes the page to the overlay and
 * selects today's day, and bindListeners wires month paging, play and cups. currentDate holds the
 * month shown and is shared by refresh, the month buttons and play, which stamps the challenge
 * with that month. Play does nothing until a day is selected, and paging to another month clears
 * the selection. bindUI must run before refresh, which uses monthLabel and the calendar's parent.
 */
package pages;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.core2.SoundPlayer;
import app.core2.ViewHelper;
import app.cat.LevelModel;
import app.data.ActivityTripleLevel;
import app.level.LevelFactory;
import app.daily.CalendarPanel;
import app.daily.DialogPanel;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

/**
 * The daily page: a month of days, the month before or after, a day chosen and its challenge level
 * played (its level file as LevelFactory picks it for the day's number), and the cups won.
 */
public final class CalendarPage extends DialogPanel {
    public final Calendar currentDate = Calendar.getInstance();
    public final CalendarPanel calendar = new CalendarPanel();
    public Label monthLabel;

    public CalendarPage(Group overlay, VScreen screen) {
        super(overlay, screen);
    }

    @Override
    public void bindUI() {
        Group root = ViewHelper.loadLayout("ui/page/daily_page.xml");
        setSize(overlay.getWidth(), overlay.getHeight());
        // Centres the loaded layout in the page, which has just been sized to the overlay.
        root.setPosition(getWidth() / 2f - root.getWidth() / 2f, getHeight() / 2f - root.getHeight() / 2f);
        addActor(root);
        monthLabel = root.findActor("monthLabel");
        ((Group) root.findActor("calendarGroup")).addActor(calendar);
        // Preselects today's day number, since currentDate still holds the current time here.
        calendar.selectDay(currentDate.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void bindListeners() {
        findActor("prev").addListener(new MonthListener(-1));
        findActor("next").addListener(new MonthListener(1));
        findActor("play").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A selectedDay of 0 means no day is chosen, the value MonthListener sets after
                // paging.
                if (calendar.selectedDay == 0) return;
                SoundPlayer.playSound("common/sound.button.click");
                LevelModel level = new LevelModel(new LevelFactory().createLevel(calendar.selectedDay));
                level.challengeLevel = new ActivityTripleLevel();
                // The key is year times 100 plus Calendar's 0-based month shifted to 1-based, so
                // MONTH index 0 (January) gives a key ending in 01.
                level.challengeLevel.month = currentDate.get(Calendar.YEAR) * 100 + currentDate.get(Calendar.MONTH) + 1;
                level.challengeLevel.levelIndex = calendar.selectedDay;
                // The mode is copied from the level data LevelFactory built for the selected day
                // number.
                level.challengeLevel.levelMode = level.levelData.mode;
                ViewHelper.playLevel(level);
            }
        });
        findActor("cups").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.playSound("common/sound.button.click");
                ((MainScreen) screen).showCupsDialog();
            }
        });
    }

    @Override
    public void onShow(Map<String, Object> params) {
        setVisible(true);
        refresh();
    }

    public final void refresh() {
        // Formatted in the default locale, so the month name follows the device language.
        monthLabel.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate.getTime()));
        calendar.setMonth(currentDate);
        // Centred horizontally and aligned to the top of its parent, computed after setMonth has
        // run so the calendar's current size is used.
        calendar.setPosition(calendar.getParent().getWidth() / 2f - calendar.getWidth() / 2f, calendar.getParent().getHeight() - calendar.getHeight());
    }

    private final class MonthListener extends ClickListener {
        private final int step;

        MonthListener(int step) {
            this.step = step;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            SoundPlayer.playSound("common/sound.button.click");
            // Calendar.add rolls the year over, so stepping back from January gives December of
            // the year before.
            currentDate.add(Calendar.MONTH, step);
            // A day number picked in the old month is dropped, and play ignores clicks until a day
            // in the new month is chosen.
            calendar.selectedDay = 0;
            refresh();
        }
    }
}
