// Replacement of the maker's framework type (not obtainable): the game's resource loader over
// libGDX's AssetManager. Resources are named "<group>/<name>" after the groups of cn.lorrolix.R$*:
// string bundles values/<bundle>.properties, images one atlas per group image/<group>.atlas,
// spine skeletons spine/<group>/<name>.json (+ .atlas), sounds sound/<group>/<name>.wav, and the
// fonts that freefonts.xml lists.
package com.lorrolix.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;

public class ResourceLoader {

    public final AssetManager assetManager = new AssetManager(new InternalFileHandleResolver());
    /** Key the original assets were encoded with; these assets are plain. */
    public String encodeKey;
    private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();

    public ResourceLoader() {
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(assetManager.getFileHandleResolver()));
    }

    /** Queues a folder of groups ("values/", "image/") or loads a font list (freefonts.xml). */
    public void load(String path) {
        if (path.equals("values/")) {
            I18NBundleLoader.I18NBundleParameter parameter = new I18NBundleLoader.I18NBundleParameter(LorroLix.localization.getLocale());
            for (String group : groups("string")) {
                if (assetManager.contains(path + group)) assetManager.unload(path + group);
                assetManager.load(path + group, I18NBundle.class, parameter);
            }
        } else if (path.equals("image/")) {
            for (String group : groups("image")) {
                if (!assetManager.contains(fileName(TextureAtlas.class, group))) assetManager.load(fileName(TextureAtlas.class, group), TextureAtlas.class);
            }
        } else {
            loadFonts(path);
        }
    }

    /** The resource of that type and name, loaded now if nothing has loaded it yet. */
    public <T> T getResource(Class<T> type, String name) {
        if (type == BitmapFont.class) return type.cast(fonts.get(name));
        String fileName = fileName(type, name);
        if (!assetManager.isLoaded(fileName)) {
            if (type == SkeletonData.class) {
                // without a parameter the spine loader doesn't load the skeleton's atlas first
                if (!assetManager.contains(fileName)) assetManager.load(fileName, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(fileName.replace(".json", ".atlas")));
            } else if (!assetManager.contains(fileName)) {
                assetManager.load(fileName, type);
            }
            assetManager.finishLoadingAsset(fileName);
        }
        return assetManager.get(fileName, type);
    }

    public void unload(String path) {
        if (assetManager.contains(path)) assetManager.unload(path);
    }

    public void dispose() {
        assetManager.dispose();
        for (BitmapFont font : fonts.values()) font.dispose();
        fonts.clear();
    }

    private static String fileName(Class<?> type, String name) {
        if (type == I18NBundle.class) return "values/" + name;
        if (type == TextureAtlas.class) return "image/" + name + ".atlas";
        if (type == SkeletonData.class) return "spine/" + name + ".json";
        if (type == Sound.class) return "sound/" + name + ".wav";
        return name;
    }

    /** The groups a cn.lorrolix.R$<kind> class lists as its nested classes (_interface is interface). */
    private static String[] groups(String kind) {
        try {
            Class<?>[] classes = Class.forName("cn.lorrolix.R$" + kind).getClasses();
            String[] names = new String[classes.length];
            for (int i = 0; i < classes.length; i++) names[i] = classes[i].getSimpleName().replaceFirst("^_", "");
            return names;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Generates each font the list names: name, TrueType file and pixel size in design units. */
    private void loadFonts(String path) {
        for (XmlReader.Element element : new XmlReader().parse(Gdx.files.internal(path)).getChildrenByName("font")) {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(element.getAttribute("file")));
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = element.getIntAttribute("size");
            parameter.incremental = true;
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.magFilter = Texture.TextureFilter.Linear;
            BitmapFont old = fonts.put(element.getAttribute("name"), generator.generateFont(parameter));
            if (old != null) old.dispose();
        }
    }
}
