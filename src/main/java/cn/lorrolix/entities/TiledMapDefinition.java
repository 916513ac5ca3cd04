/*
 * Holds one level's map data as a serializable bean: a level number, a grid size, a per-cell map
 * keyed by grid point, property maps for object and image layers, map-wide properties and an
 * ordered list of layer names. Setters fill it in and getters hand back the same map and list
 * references. getContext and getLayerValue build a new GridPoint2 for each lookup, which finds the
 * stored entry because GridPoint2 compares by its x and y. The map fields start null, so lookups
 * throw NullPointerException until the matching setter has run.
 */
package cn.lorrolix.entities;

import com.badlogic.gdx.math.GridPoint2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TiledMapDefinition implements Serializable{
	private static final long serialVersionUID = 1L;
    private int level;
    private int sizeX;
    private int sizeY;
	/**
	 * Keyed by cell coordinate; each value maps a layer name to that cell's string value on the
	 * layer, as getLayerValue reads it.
	 */
	private Map<GridPoint2,Map<String,String>> dataMap;
	private Map<String,Map<String,Object>> objectLayerDataMap;
	private Map<String,Map<String,Object>> imageLayerDataMap;
	private Map<String, String> propertyMap;
	private List<String> layerNames;


    /**
     * Returns the whole layer-to-value map of one cell, or null when no entry exists for that
     * column and row.
     */
    public Map<String, String> getContext(int col, int row) {
        return this.dataMap.get(new GridPoint2(col, row));
    }
	public Map<GridPoint2, Map<String, String>> getDataMap() {
		return dataMap;
	}
	/**
	 * Finds the layer by a linear scan with equals, the same result as a direct get for a non-null
	 * name; an unknown name yields null.
	 */
	public Map<String, Object> getImageLayerData(String layerName){
		for (String ln : imageLayerDataMap.keySet()) {
			if(ln.equals(layerName)){
				return imageLayerDataMap.get(ln);
			}
		}
	    return null;
    }
	public Map<String, Map<String, Object>> getImageLayerDataMap() {
		return imageLayerDataMap;
	}
	public List<String> getLayerNames() {
		return layerNames;
	}
    /**
     * Looks up the cell first, then the layer; a missing cell and a missing layer both yield null,
     * so callers cannot tell them apart.
     */
    public String getLayerValue(int col, int row, String layerName) {
        Map<String, String> context = this.dataMap.get(new GridPoint2(col, row));
        if (context != null) {
            return context.get(layerName);
        }
        return null;
    }

	public int getLevel() {
		return level;
	}
	/**
	 * Works like getImageLayerData but over the object-layer map.
	 */
	public Map<String, Object> getObjectLayerData(String layerName){
		for (String ln : objectLayerDataMap.keySet()) {
			if(ln.equals(layerName)){
				return objectLayerDataMap.get(ln);
			}
		}
	    return null;
    }
	public Map<String, Map<String, Object>> getObjectLayerDataMap() {
		return objectLayerDataMap;
	}
	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}
	public int getSizeX() {
		return sizeX;
	}
	public int getSizeY() {
		return sizeY;
	}
	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
		this.dataMap = dataMap;
	}
	public void setImageLayerDataMap(Map<String, Map<String, Object>> imageLayerDataMap) {
		this.imageLayerDataMap = imageLayerDataMap;
	}
	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setObjectLayerDataMap(Map<String, Map<String, Object>> objectLayerDataMap) {
		this.objectLayerDataMap = objectLayerDataMap;
	}
	public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}
	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}
    @Override
    public String toString() {
        return "LevelDataDefinition{" +
                "level=" + level +
                ", sizeX=" + sizeX +
                ", sizeY=" + sizeY +
                ", dataMap=" + dataMap +
                ", propertyMap=" + propertyMap +
                ", layerNames=" + layerNames +
                '}';
    }



}
