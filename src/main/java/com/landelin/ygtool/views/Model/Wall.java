/*
 * A wall with its two endpoints and the segments that draw its line; LassoSelector uses each
 * wall's start point as a polygon vertex.
 */
package com.landelin.ygtool.views.Model;

import java.util.List;

/**
 * 墙
 */
public class Wall {

    /** 形成墙线的线 **/
    List<Segment> segments;
    /** 墙线的起点与终点 **/
    private Point start;
    private Point end;

    public List<Segment> getSegments() {
        return segments;
    }

    public Point getStart() {
        return start;
    }

    public void setStart(Point start) {
        this.start = start;
    }

    public Point getEnd() {
        return end;
    }

    public void setEnd(Point end) {
        this.end = end;
    }
}
