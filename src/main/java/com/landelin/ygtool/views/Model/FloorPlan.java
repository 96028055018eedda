/*
 * Stores a floor plan as the list of rooms passed to setRooms.
 */
package com.landelin.ygtool.views.Model;

import java.util.List;

/**
 * 户型，由多个房间构成
 */
public class FloorPlan {

    /** 户型中的房间 **/
    List<Room> rooms;

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

}
