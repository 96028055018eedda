/*
 * Stores a room as a list of walls; getWalls returns the list setWalls received.
 */
package com.landelin.ygtool.views.Model;

import java.util.List;

/**
 * 房间，房间由多墙构成
 */
public class Room {

    /** 围成房间的墙 **/
    List<Wall> walls;

    public List<Wall> getWalls() {
        return walls;
    }

    public void setWalls(List<Wall> walls) {
        this.walls = walls;
    }

}
