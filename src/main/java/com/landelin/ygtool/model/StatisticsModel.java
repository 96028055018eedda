/*
 * Carries room measurement statistics (volume, areas, perimeters, lengths and fixture counts) as
 * strings, plus a list of further StatisticsModel entries for rooms and a room label. Setters
 * store raw text. Every measurement getter passes the stored value through isDouble, which
 * reformats decimal values on each read. The rooms list is returned as stored, so each nested
 * entry applies the same formatting through its own getters.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 统计用的实体类
 */
public class StatisticsModel implements Serializable {
    private String volume;// 体积
    private String wall_area;// 墙面面积
    private String wall_net_area;// 墙面净面积
    private String door_area;// 门面积
    private String window_area;// 窗面积
    private String floor_area;// 地面面积
    private String floor_perimeter;// 地面周长
    private String ceil_perimeter;// 天花板周长
    private String ceil_height;// 吊顶高度
    private String wireline_length;// 走线长度
    private String cool_water_pipe_length;// 冷水pv管长度
    private String warm_water_pipe_length;// 热水pv管长度
    private String door_number;// 门数量
    private String window_number;// 窗数量
    private String switch_number;// 开关数量
    private String socket_number;// 插座数量
    private String wall_light_number;// 壁灯数量
    private String cool_water_outlet_number;// 冷水出水口数量
    private String warm_water_outlet_number;// 热水出水口数量
    private String cool_water_inlet_number;// 冷水进水口数量
    private String warm_water_inlet_number;// 热水进水口数量
    private String floor_object_number;
    private String floor_furniture_number;// 家具数量
    private String floor_appliance_number;// 家电数量
    /**
     * Each entry is a full StatisticsModel, so per-room values are read and formatted through that
     * entry's own getters.
     */
    private ArrayList<StatisticsModel> rooms;//房间信息部分
    /**
     * Read only through getTitle, which maps null to an empty string.
     */
    private String lable;//房间名称
    public String getVolume() {
        return isDouble(volume);
    }
    /**
     * Only values containing a "." are changed: they are parsed as double and formatted to exactly
     * six fraction digits with half-even rounding. For example, "12.5" becomes "12.500000" and
     * "3.14159265" becomes "3.141593", while "7" comes back as "7". A null value throws
     * NullPointerException at indexOf, so a field must be set before its getter runs. Text with a
     * dot that is not a number throws NumberFormatException.
     */
    private String isDouble(String value){
        String result = value;
        if (value.indexOf(".")!=-1){
            // At least one integer digit, no grouping and six fraction digits; the decimal
            // separator follows the default locale.
            DecimalFormat df=new DecimalFormat("######0.000000");
            double oldd = Double.parseDouble(value);
            result = df.format(oldd);
            result += "";
        }
        return result;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWall_area() {
        return isDouble(wall_area);
    }

    public void setWall_area(String wall_area) {
        this.wall_area = wall_area;
    }

    public String getWall_net_area() {
        return isDouble(wall_net_area);
    }

    public void setWall_net_area(String wall_net_area) {
        this.wall_net_area = wall_net_area;
    }

    public String getDoor_area() {
        return isDouble(door_area);
    }

    public void setDoor_area(String door_area) {
        this.door_area = door_area;
    }

    public String getWindow_area() {
        return isDouble(window_area);
    }

    public void setWindow_area(String window_area) {
        this.window_area = window_area;
    }

    public String getFloor_area() {
        return isDouble(floor_area);
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public String getFloor_perimeter() {
        return isDouble(floor_perimeter);
    }

    public void setFloor_perimeter(String floor_perimeter) {
        this.floor_perimeter = floor_perimeter;
    }

    public String getCeil_perimeter() {
        return isDouble(ceil_perimeter);
    }

    public void setCeil_perimeter(String ceil_perimeter) {
        this.ceil_perimeter = ceil_perimeter;
    }

    public String getCeil_height() {
        return isDouble(ceil_height);
    }

    public void setCeil_height(String ceil_height) {
        this.ceil_height = ceil_height;
    }

    public String getWireline_length() {
        return isDouble(wireline_length);
    }

    public void setWireline_length(String wireline_length) {
        this.wireline_length = wireline_length;
    }

    public String getCool_water_pipe_length() {
        return isDouble(cool_water_pipe_length);
    }

    public void setCool_water_pipe_length(String cool_water_pipe_length) {
        this.cool_water_pipe_length = cool_water_pipe_length;
    }

    public String getWarm_water_pipe_length() {
        return isDouble(warm_water_pipe_length);
    }

    public void setWarm_water_pipe_length(String warm_water_pipe_length) {
        this.warm_water_pipe_length = warm_water_pipe_length;
    }

    /**
     * Counts go through the same formatting, so "3.0" comes back as "3.000000" while "3" stays
     * "3".
     */
    public String getDoor_number() {
        return isDouble(door_number);
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getWindow_number() {
        return isDouble(window_number);
    }

    public void setWindow_number(String window_number) {
        this.window_number = window_number;
    }

    public String getSwitch_number() {
        return isDouble(switch_number);
    }

    public void setSwitch_number(String switch_number) {
        this.switch_number = switch_number;
    }

    public String getSocket_number() {
        return isDouble(socket_number );
    }

    public void setSocket_number(String socket_number) {
        this.socket_number = socket_number;
    }

    public String getWall_light_number() {
        return isDouble(wall_light_number );
    }

    public void setWall_light_number(String wall_light_number) {
        this.wall_light_number = wall_light_number;
    }

    public String getCool_water_outlet_number() {
        return isDouble(cool_water_outlet_number);
    }

    public void setCool_water_outlet_number(String cool_water_outlet_number) {
        this.cool_water_outlet_number = cool_water_outlet_number;
    }

    public String getCool_water_inlet_number() {
        return isDouble(cool_water_inlet_number);
    }

    public void setCool_water_inlet_number(String cool_water_inlet_number) {
        this.cool_water_inlet_number = cool_water_inlet_number;
    }

    public String getWarm_water_outlet_number() {
        return isDouble(warm_water_outlet_number);
    }

    public void setWarm_water_outlet_number(String warm_water_outlet_number) {
        this.warm_water_outlet_number = warm_water_outlet_number;
    }

    public String getWarm_water_inlet_number() {
        return isDouble(warm_water_inlet_number);
    }

    public void setWarm_water_inlet_number(String warm_water_inlet_number) {
        this.warm_water_inlet_number = warm_water_inlet_number;
    }

    public String getFloor_object_number() {
        return isDouble(floor_object_number );
    }

    public void setFloor_object_number(String floor_object_number) {
        this.floor_object_number = floor_object_number;
    }

    public String getFloor_furniture_number() {
        return isDouble(floor_furniture_number);
    }

    public void setFloor_furniture_number(String floor_furniture_number) {
        this.floor_furniture_number = floor_furniture_number;
    }

    public String getFloor_appliance_number() {
        return isDouble(floor_appliance_number);
    }

    public void setFloor_appliance_number(String floor_appliance_number) {
        this.floor_appliance_number = floor_appliance_number;
    }

    /**
     * Returned as stored without any formatting, and null until setRooms runs.
     */
    public ArrayList<StatisticsModel> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<StatisticsModel> rooms) {
        this.rooms = rooms;
    }

    /**
     * Maps a null label to an empty string so callers can display it without a null check.
     */
    public String getTitle(){
        return lable == null ? "" : lable;
    }
}
