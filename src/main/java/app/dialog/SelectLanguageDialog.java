/*
 * Dialog listing the available languages in two columns, with a check mark on the current one.
 * initProperties takes the language list from the shared LanguageConfig and the current code from
 * the saved player, falling back to the localization's current language. initUI builds one
 * LanguageItem per entry. Tapping an item clears every check mark, marks itself, saves its code in
 * the player state, clears the loaded bundles, sets a new locale and switches to the locale
 * loading screen.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LoadingLocaleScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.LanguageConfig;
import app.core2.SoundPlayer;
import app.core2.StringUtils;
import app.core2.UiHelper;
import app.language.LanguageOption;
import app.layout.LanguageDialogLayout;
import app.level.Player;
import app.util.LayoutUtil;
import app.handlers.LanguageItemView;

public final class SelectLanguageDialog extends BaseDialog {
    public final LanguageDialogLayout layout = new LanguageDialogLayout(3);
    public ArrayList languages;
    public ArrayList languageItems;
    public String currentLanguage;

    @Override
    public final void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/select_language_dialog.xml");
        this.layout.bindActors(this);
    }

    @Override
    public final void initProperties() {
        LanguageConfig config;
        // Creation is synchronized on the class so that concurrent callers build LanguageConfig
        // and load its list only once.
        synchronized (LanguageConfig.class) {
            if (LanguageConfig.instance == null) {
                (LanguageConfig.instance = new LanguageConfig()).languages = LanguageConfig.loadLanguages();
            }
            config = LanguageConfig.instance;
        }
        this.languages = config.languages;
        this.languageItems = new ArrayList();
        this.currentLanguage = PlayerDataManager.getInstance().loadGameState().language;
        // A blank saved code falls back to the localization locale's language code.
        if (StringUtils.isBlank(this.currentLanguage)) {
            this.currentLanguage = LorroLix.localization.getLocale().getLanguage();
        }
    }

    @Override
    public final void initUI() {
        for (int i = 0; i < this.languages.size(); ++i) {
            LanguageOption language = (LanguageOption)this.languages.get(i);
            // Items whose code matches the current one start checked; if none matches, none is
            // checked.
            boolean isSelected = language.code.equals(this.currentLanguage);
            LanguageItem languageItem = new LanguageItem(language, isSelected);
            this.languageItems.add(languageItem);
        }
        Group group = new Group();
        // Two per row, with spacing values 100 and 0.
        LayoutUtil.arrange(group, 2, 100.0f, 0.0f, (Actor[]) this.languageItems.toArray(new LanguageItem[0]));
        ((Group)this.layout.contentGroup).addActor(group);
        UiHelper.prepare(group);
    }

    /**
     * Declared as an inner class so that its click listener can reach the dialog's languageItems.
     */
    public final class LanguageItem extends Group {
        public final LanguageItemView view = new LanguageItemView(0);
        public final LanguageOption language;
        public boolean selected;

        public LanguageItem(LanguageOption language, boolean selected) {
            this.language = language;
            this.selected = selected;
            ActorNamer.loadLayout(this, "languageItem");
            this.view.bindActors(this);
            this.view.iconImage.setDrawable(UiHelper.getDrawable(language.iconName));
            this.view.nameLabel.setText(language.displayName);
            this.refresh();
            this.addListener(new ClickListener(){

                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    SoundPlayer.playSound("common/sound.button.click");
                    // Every item is cleared first so that only the tapped one keeps the mark.
                    for (LanguageItem item : (ArrayList<LanguageItem>) languageItems) {
                        item.selected = false;
                        item.refresh();
                    }
                    LanguageItem.this.selected = true;
                    LanguageItem.this.refresh();
                    Player player = PlayerDataManager.getInstance().loadGameState();
                    LanguageOption languageOption = LanguageItem.this.language;
                    player.language = languageOption.code;
                    PlayerDataManager.getInstance().saveGameState(player);
                    // Clearing the bundles drops text cached for the old locale.
                    LorroLix.localization.bundles.clear();
                    Locale locale = Locale.getDefault();
                    // The country of the JVM default locale is kept, so code "fr" with a default
                    // of en_US gives fr_US; with no default, only the language is set.
                    Locale newLocale = locale != null ? new Locale(languageOption.code, locale.getCountry()) : new Locale(languageOption.code);
                    LorroLix.localization.locale = newLocale;
                    // The screen switch comes last so that the new locale is in place before
                    // loading starts.
                    GameHolder.get().setScreen(LoadingLocaleScreen.class);
                }
            });
        }

        /**
         * The check mark's visibility follows the selected flag.
         */
        public final void refresh() {
            if (this.selected) {
                this.view.checkMark.setVisible(true);
            } else {
                this.view.checkMark.setVisible(false);
            }
        }
    }

}
