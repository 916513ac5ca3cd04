/*
 * Turns a level number into LevelData by picking a TMX file, parsing it, and copying it into a
 * TiledMapDefinition of map properties and per-cell layer values. From that it fills LevelData
 * fields, balloon goods and cubicle positions with their elements, and for road levels a RoadGrid.
 * scaleDown runs last, so a subclass can adjust both forms.
 */
package app.level;

import app.ads.CustomTmxMapLoader;
import cn.lorrolix.entities.TiledMapDefinition;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;
import cn.lorrolix.triple.entity.RoadCell;
import cn.lorrolix.triple.entity.RoadGrid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.XmlReader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 关卡工厂: reads level/&lt;n&gt;.tmx (format in the README, "Level files") into LevelData. Level
 * numbers past the last file reuse the files in turn; a bad file throws.
 */
public class LevelFactory {

    /**
     * Static, so every instance shares the count; 0 means not counted yet, and the count then
     * holds for the rest of the run.
     */
    private static int fileCount;

    public LevelData createLevel(int level) {
        if (fileCount == 0) {
            while (Gdx.files.internal("level/" + (fileCount + 1) + ".tmx").exists()) fileCount++;
        }
        // Levels wrap around the file count: with 30 files, level 31 loads 1.tmx and level 65
        // loads 5.tmx.
        FileHandle file = Gdx.files.internal("level/" + ((level - 1) % fileCount + 1) + ".tmx");
        TiledMap map = new CustomTmxMapLoader(new InternalFileHandleResolver()).parseMap(new XmlReader().parse(file), null, file);
        TiledMapDefinition def = new TiledMapDefinition();
        def.setLevel(level);
        MapProperties properties = map.getProperties();
        def.setSizeX(properties.get("width", Integer.class));
        def.setSizeY(properties.get("height", Integer.class));
        Map<String, String> propertyMap = new HashMap<>();
        for (Iterator<String> keys = properties.getKeys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every property, standard map attributes included, is kept as its string form.
            propertyMap.put(key, String.valueOf(properties.get(key)));
        }
        def.setPropertyMap(propertyMap);
        // 每个图块层每个格子一个字符串: the "value" property of the cell's tile
        Map<GridPoint2, Map<String, String>> dataMap = new HashMap<>();
        List<String> layerNames = new ArrayList<>();
        for (MapLayer layer : map.getLayers()) {
            layerNames.add(layer.getName());
            // Non-tile layers still appear in layerNames but give no cell values.
            if (!(layer instanceof TiledMapTileLayer)) continue;
            TiledMapTileLayer tiles = (TiledMapTileLayer) layer;
            for (int x = 0; x < tiles.getWidth(); x++) {
                for (int y = 0; y < tiles.getHeight(); y++) {
                    TiledMapTileLayer.Cell cell = tiles.getCell(x, y);
                    if (cell == null) continue;
                    // Cells that are empty in every tile layer get no entry.
                    dataMap.computeIfAbsent(new GridPoint2(x, y), k -> new HashMap<>())
                            .put(layer.getName(), cell.getTile().getProperties().get("value", String.class));
                }
            }
        }
        def.setDataMap(dataMap);
        def.setLayerNames(layerNames);

        LevelData lv = new LevelData();
        lv.levelId = level;
        // map properties named like a LevelData field set it (ints, and mode)
        for (Map.Entry<String, String> p : propertyMap.entrySet()) {
            try {
                Field field = LevelData.class.getField(p.getKey());
                // An int field is parsed from the text and any other field type is read as a
                // LevelMode name; the resulting NumberFormatException or IllegalArgumentException
                // is not a ReflectiveOperationException, so it escapes the catch and stops the
                // load.
                field.set(lv, field.getType() == int.class ? (Object) Integer.valueOf(p.getValue()) : LevelMode.valueOf(p.getValue()));
            } catch (ReflectiveOperationException e) {
                // map attributes (width, tilewidth ...) are not LevelData fields
            }
        }
        // map property "balloon": the goods of each balloon, types split by commas, balloons by semicolons
        if (propertyMap.containsKey("balloon")) {
            lv.groups = new ArrayList<>();
            // For example, A,B;C gives two balloons, [A, B] and [C]; each type name is trimmed, so
            // spaces around commas are allowed.
            for (String balloon : propertyMap.get("balloon").split(";")) {
                List<ElementData> goods = new ArrayList<>();
                for (String type : balloon.split(",")) {
                    ElementData element = new ElementData();
                    element.type = ElementType.valueOf(type.trim());
                    goods.add(element);
                }
                lv.groups.add(goods);
            }
        }
        lv.positions = new ArrayList<>();
        // Cells are visited from the highest y down to 0, left to right within each y, and
        // positions keeps that order.
        for (int y = def.getSizeY() - 1; y >= 0; y--) {
            for (int x = 0; x < def.getSizeX(); x++) {
                Map<String, String> cell = def.getContext(x, y);
                if (cell == null || !cell.containsKey("cubicle")) continue;
                ItemData item = new ItemData();
                item.x = x;
                item.y = y;
                item.kind = cell.get("cubicle");
                if (cell.containsKey("target")) item.target = ElementType.valueOf(cell.get("target"));
                for (String name : layerNames) {
                    // Element layers are e plus a row digit and a column digit from 0 to 2, so e12
                    // gives row 1 and column 2; their order in layerNames sets the element order.
                    if (!name.matches("e\\d[0-2]") || !cell.containsKey(name)) continue;
                    ElementData element = new ElementData();
                    element.type = ElementType.valueOf(cell.get(name));
                    element.row = name.charAt(1) - '0';
                    element.column = name.charAt(2) - '0';
                    // The overlay comes from the layer with the same digits after o, so o12 for
                    // e12, and is null when that cell has none.
                    element.overlay = cell.get("o" + name.substring(1));
                    item.elements.add(element);
                }
                lv.positions.add(item);
            }
        }
        if (lv.mode == LevelMode.road) lv.grid = readRoad(dataMap, lv.positions.size());
        scaleDown(def, lv);
        return lv;
    }

    /**
     * Layer "road": each cell of the road points UP, DOWN, LEFT or RIGHT to the next, "end" ends it
     * and the start is the cell nothing points to; a phase for each shelf.
     */
    private static RoadGrid readRoad(Map<GridPoint2, Map<String, String>> dataMap, int phases) {
        RoadGrid grid = new RoadGrid();
        grid.rows = phases;
        grid.cellsByPosition = new HashMap<>();
        for (Map.Entry<GridPoint2, Map<String, String>> e : dataMap.entrySet()) {
            String d = e.getValue().get("road");
            if ("end".equals(d)) grid.end = e.getKey();
            if (d == null || "end".equals(d)) continue;
            RoadCell cell = new RoadCell();
            cell.direction = d;
            // next is the cell one step away: from (2,3), RIGHT gives (3,3) and UP gives (2,4).
            cell.next = new GridPoint2(e.getKey()).add("LEFT".equals(d) ? -1 : "RIGHT".equals(d) ? 1 : 0, "UP".equals(d) ? 1 : "DOWN".equals(d) ? -1 : 0);
            grid.cellsByPosition.put(e.getKey(), cell);
        }
        // The cell for which findCellBefore returns null becomes start.
        for (GridPoint2 p : grid.cellsByPosition.keySet()) if (grid.findCellBefore(p) == null) grid.start = p;
        grid.items = new ArrayList<>();
        // Follows next from start until a position has no RoadCell, such as the end cell, adding
        // each position on the way; with no road cells start stays null and items is empty.
        for (GridPoint2 p = grid.start; p != null; p = grid.cellsByPosition.containsKey(p) ? grid.cellsByPosition.get(p).next : null) grid.items.add(p);
        return grid;
    }

    /** Hook after a level is read, with both its forms; TiledMapScaler scales PK levels down. */
    public void scaleDown(TiledMapDefinition def, LevelData lv) {
    }
}
