/*
 * Parses an already loaded Tiled TMX root element into a TiledMap without loading any textures,
 * reusing the inherited TmxMapLoader helpers for properties, tile layers and object groups.
 * parseMap first copies the map attributes into the map properties and into the inherited
 * pixel-size fields. It then builds every tileset, inline or from an external tsx file, and
 * removes those elements from the root. Finally it walks the remaining root children and adds tile
 * layers, object groups and ImageLayer entries in document order. Tilesets must exist before the
 * layer pass, because tile layers resolve their global tile ids against map.getTileSets().
 */
package app.ads;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.BaseTmxMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

/**
 * 加载tmx文件工具类，图片图层额外保留图片的宽高属性
 */
public class CustomTmxMapLoader extends TmxMapLoader {

    /**
     * The resolver is handed to the base loader unchanged; parseMap works on an element the caller
     * has already parsed.
     */
    public CustomTmxMapLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * The caller passes the parsed root and the tmx FileHandle, which is used only to resolve
     * relative tsx sources. The method mutates root by removing its tileset children, so the same
     * element cannot be parsed twice with the same result. It also overwrites the inherited
     * parsing fields on each call, so one loader should not parse two maps at the same time.
     */
    public final TiledMap parseMap(XmlReader.Element root, Parameters parameter, FileHandle tmxFile) {
        TiledMap map = new TiledMap();

        // With no parameters, object coordinates stay in pixels and the y axis is flipped; these
        // two fields steer the inherited object and offset handling below.
        if (parameter != null) {
            convertObjectToTileSpace = parameter.convertObjectToTileSpace;
            flipY = parameter.flipY;
        } else {
            convertObjectToTileSpace = false;
            flipY = true;
        }

        String mapOrientation = root.getAttribute("orientation", null);
        int mapWidth = root.getIntAttribute("width", 0);
        int mapHeight = root.getIntAttribute("height", 0);
        int tileWidth = root.getIntAttribute("tilewidth", 0);
        int tileHeight = root.getIntAttribute("tileheight", 0);
        int hexSideLength = root.getIntAttribute("hexsidelength", 0);
        String staggerAxis = root.getAttribute("staggeraxis", null);
        String staggerIndex = root.getAttribute("staggerindex", null);
        String mapBackgroundColor = root.getAttribute("backgroundcolor", null);

        MapProperties mapProperties = map.getProperties();
        if (mapOrientation != null) {
            mapProperties.put("orientation", mapOrientation);
        }
        mapProperties.put("width", mapWidth);
        mapProperties.put("height", mapHeight);
        mapProperties.put("tilewidth", tileWidth);
        mapProperties.put("tileheight", tileHeight);
        mapProperties.put("hexsidelength", hexSideLength);
        if (staggerAxis != null) {
            mapProperties.put("staggeraxis", staggerAxis);
        }
        if (staggerIndex != null) {
            mapProperties.put("staggerindex", staggerIndex);
        }
        if (mapBackgroundColor != null) {
            mapProperties.put("backgroundcolor", mapBackgroundColor);
        }

        // The inherited layer and object loaders read these fields, so they must be set before any
        // layer is loaded.
        mapTileWidth = tileWidth;
        mapTileHeight = tileHeight;
        mapWidthInPixels = mapWidth * tileWidth;
        mapHeightInPixels = mapHeight * tileHeight;

        // Staggered rows overlap by half a tile. For example, 10×10 tiles of 64×32 give a width of
        // 640 + 32 = 672 and a height of 320 / 2 + 16 = 176. A single-row map keeps the plain
        // product.
        if (mapOrientation != null && "staggered".equals(mapOrientation) && mapHeight > 1) {
            mapWidthInPixels += tileWidth / 2;
            mapHeightInPixels = mapHeightInPixels / 2 + tileHeight / 2;
        }

        XmlReader.Element properties = root.getChildByName("properties");
        if (properties != null) {
            loadProperties(map.getProperties(), properties);
        }

        // getChildrenByName returns a separate array, so removing each element from root inside
        // this loop does not disturb the iteration.
        Array<XmlReader.Element> tilesets = root.getChildrenByName("tileset");
        for (XmlReader.Element element : tilesets) {
            if (element.getName().equals("tileset")) {
                String name = element.get("name", null);
                int firstgid = element.getIntAttribute("firstgid", 1);
                String source = element.getAttribute("source", null);

                int offsetX = 0;
                int offsetY = 0;

                // 外部tsx文件中定义的图块集从该文件读取
                XmlReader.Element tilesetElement = element;
                // The tsx path is resolved relative to the tmx file. The tileset name is taken
                // from the tsx root, but firstgid always comes from the tmx element, because ids
                // in the tsx are local. A parse failure is rethrown as a GdxRuntimeException
                // without the original cause.
                if (source != null) {
                    FileHandle tsx = BaseTmxMapLoader.getRelativeFileHandle(tmxFile, source);
                    try {
                        tilesetElement = xml.parse(tsx);
                        name = tilesetElement.get("name", null);
                    } catch (SerializationException e) {
                        throw new GdxRuntimeException("Error parsing external tileset.");
                    }
                }

                XmlReader.Element offset = tilesetElement.getChildByName("tileoffset");
                if (offset != null) {
                    offsetX = offset.getIntAttribute("x", 0);
                    offsetY = offset.getIntAttribute("y", 0);
                }

                // Storing firstgid as a property lets later code turn a global id back into a
                // local one.
                TiledMapTileSet tileset = new TiledMapTileSet();
                tileset.setName(name);
                tileset.getProperties().put("firstgid", firstgid);

                Array<XmlReader.Element> tileElements = tilesetElement.getChildrenByName("tile");

                // First pass: each tile element becomes a textureless StaticTiledMapTile keyed by
                // firstgid plus its local id; with firstgid 1, local id 5 is stored as 6. This
                // pass has to finish before animations are built, because animation frames look up
                // other tiles by global id.
                for (XmlReader.Element tileElement : tileElements) {
                    TiledMapTile tile = new StaticTiledMapTile((TextureRegion)null);
                    tile.setId(firstgid + tileElement.getIntAttribute("id"));
                    tile.setOffsetX(offsetX);
                    // With flipY the y axis points up, so a downward Tiled offset of 4 becomes -4.
                    tile.setOffsetY(flipY ? -offsetY : offsetY);

                    tileset.putTile(tile.getId(), tile);
                }

                Array<AnimatedTiledMapTile> animatedTiles = new Array<AnimatedTiledMapTile>();

                // Second pass: animations, terrain, probability and custom properties are applied.
                // Tiles not created by the first pass are skipped.
                for (XmlReader.Element tileElement : tileElements) {
                    int localtid = tileElement.getIntAttribute("id", 0);
                    TiledMapTile tile = tileset.getTile(firstgid + localtid);
                    if (tile != null) {
                        XmlReader.Element animationElement = tileElement.getChildByName("animation");
                        if (animationElement != null) {
                            Array<StaticTiledMapTile> staticTiles = new Array<StaticTiledMapTile>();
                            IntArray intervals = new IntArray();
                            for (XmlReader.Element frameElement : animationElement.getChildrenByName("frame")) {
                                // Each frame reuses the static tile with the same global id and
                                // its duration in milliseconds, so the frame order and the
                                // interval order stay aligned.
                                staticTiles.add((StaticTiledMapTile) tileset.getTile(firstgid + frameElement.getIntAttribute("tileid")));
                                intervals.add(frameElement.getIntAttribute("duration"));
                            }
                            AnimatedTiledMapTile animatedTile = new AnimatedTiledMapTile(intervals, staticTiles);
                            animatedTile.setId(tile.getId());
                            animatedTiles.add(animatedTile);
                            tile = animatedTile;
                        }

                        // Once tile has been reassigned to the animated tile, terrain, probability
                        // and custom properties land on that tile and not on its static
                        // placeholder.
                        String terrain = tileElement.getAttribute("terrain", null);
                        if (terrain != null) {
                            tile.getProperties().put("terrain", terrain);
                        }
                        String probability = tileElement.getAttribute("probability", null);
                        if (probability != null) {
                            tile.getProperties().put("probability", probability);
                        }

                        properties = tileElement.getChildByName("properties");
                        if (properties != null) {
                            loadProperties(tile.getProperties(), properties);
                        }
                    }
                }

                // The animated tiles replace their static placeholders under the same id only
                // after the loop, so frames looked up during the loop always resolve to static
                // tiles.
                for (AnimatedTiledMapTile tile : animatedTiles) {
                    tileset.putTile(tile.getId(), tile);
                }

                properties = tilesetElement.getChildByName("properties");
                if (properties != null) {
                    loadProperties(tileset.getProperties(), properties);
                }
                map.getTileSets().addTileSet(tileset);
            }
            // Removing the tileset elements leaves only layer-type children for the layer pass
            // below.
            root.removeChild(element);
        }

        // The layer order in the document becomes the layer order in the map, which is also the
        // drawing order.
        for (int i = 0, j = root.getChildCount(); i < j; i++) {
            XmlReader.Element element = root.getChild(i);
            MapLayers layers = map.getLayers();
            String name = element.getName();
            // Children nested inside a group element are not loaded either.
            if (name.equals("group")) {
                // 分组图层不做处理
            } else if (name.equals("layer")) {
                loadTileLayer(map, layers, element);
            } else if (name.equals("objectgroup")) {
                loadObjectGroup(map, layers, element);
            } else if (name.equals("imagelayer")) {
                if (element.getName().equals("imagelayer")) {
                    float x = 0;
                    float y = 0;

                    // A Tiled offsetx or offsety attribute takes priority over the plain x or y
                    // attribute; when both are absent the value is 0.
                    if (element.hasAttribute("offsetx")) {
                        x = Float.parseFloat(element.getAttribute("offsetx", "0"));
                    } else {
                        x = Float.parseFloat(element.getAttribute("x", "0"));
                    }
                    if (element.hasAttribute("offsety")) {
                        y = Float.parseFloat(element.getAttribute("offsety", "0"));
                    } else {
                        y = Float.parseFloat(element.getAttribute("y", "0"));
                    }

                    String src = null;
                    String imageWidth = null;
                    String imageHeight = null;
                    // Width and height stay as raw attribute strings. With no image child, source,
                    // width and height all stay null. The single-argument getAttribute calls
                    // expect the attributes to be present on the image element.
                    XmlReader.Element image = element.getChildByName("image");
                    if (image != null) {
                        src = image.getAttribute("source");
                        imageWidth = image.getAttribute("width");
                        imageHeight = image.getAttribute("height");
                    }
                    ImageLayer imageLayer = new ImageLayer(src, x, y);
                    imageLayer.width = imageWidth;
                    imageLayer.height = imageHeight;
                    // The base loader fills in the shared layer attributes before the custom
                    // properties are added on top.
                    loadBasicLayerInfo(imageLayer, element);
                    XmlReader.Element imageLayerProperties = element.getChildByName("properties");
                    if (imageLayerProperties != null) {
                        loadProperties(imageLayer.getProperties(), imageLayerProperties);
                    }
                    layers.add(imageLayer);
                }
            }
        }
        return map;
    }

    /**
     * A map layer that keeps the image source, its offsets and the unparsed width and height
     * strings, so callers can size the image without loading it. Source and offsets are fixed at
     * construction; width and height are assigned afterwards by parseMap.
     */
    public static final class ImageLayer extends MapLayer {
        public final String source;
        public String width;
        public String height;
        public final float x;
        public final float y;

        public ImageLayer(String source, float x, float y) {
            this.source = source;
            this.x = x;
            this.y = y;
        }

        @Override
        public final String toString() {
            return "TiledMapImageLayer{source='" + this.source + "', width='" + this.width + "', height='" + this.height + "', offsetx=" + this.x + ", offsety=" + this.y + "}";
        }
    }
}
