/*
 * Takes the text from a name prompt and, on the libGDX render thread, applies it to the setting
 * dialog's player. The label shows the new name, the player state is saved locally, and a user
 * record holding only the id and the new name goes to the user service, whose reply goes to
 * EditNameCallback. Empty or unchanged input changes nothing, and cancelling does nothing.
 */
package app.dialog;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.ads.PlayerDataManager;
import api.ApiConfig;

public final class EditNameInputListener implements Input.TextInputListener {
    public final SettingDialog profileDialog;

    public EditNameInputListener(SettingDialog nameDialog) {
        this.profileDialog = nameDialog;
    }

    @Override
    public final void input(final String text) {
        // The work is posted so that the label and state changes run on the render thread.
        Gdx.app.postRunnable(new Runnable(){

            @Override
            public final void run() {
                String name = text.trim();
                // Trimming first makes whitespace-only input count as empty, so it is dropped.
                if (name.length() > 0 && !name.equals(EditNameInputListener.this.profileDialog.user.user.getDisplayName())) {
                    // Long names are cut to 25 characters and marked with an ellipsis
                    if (name.length() > 25) {
                        name = name.substring(0, 25) + "...";
                    }
                    EditNameInputListener.this.profileDialog.getUi().nameLabel.setText(name);
                    SettingDialog nameDialog = EditNameInputListener.this.profileDialog;
                    SocializeUser socializeUser = new SocializeUser();
                    // The local state is saved before the server request is sent, so it does not
                    // wait on that request.
                    nameDialog.user.user.setDisplayName(name);
                    PlayerDataManager.getInstance().saveGameState(nameDialog.user);
                    socializeUser.setId(nameDialog.user.user.getId());
                    socializeUser.setDisplayName(name);
                    ApiConfig.userService.updateUser(socializeUser, new EditNameCallback(nameDialog));
                }
            }
        });
    }

    @Override
    public final void canceled() {
    }
}
