/*
 * Names the five modes a level can be played in.
 */
package cn.lorrolix.triple.entity;

/** 关卡模式 */
public enum LevelMode {
    normal, staticTarget, movableTarget, escape, road
}
