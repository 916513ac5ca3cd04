package app.cat;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The shield on a road shelf (ItemData.shield; app.scene.PieceLayer); nothing more of it is in the code. */
public final class CatShield extends Actor {
}
