/*
 * A line segment from a start point to an end point, exposed read-only.
 */
package com.landelin.ygtool.views.Model;

/* 线段 */
public class Segment {
    /** 起始 **/
    private Point start;
    /** 结束 **/
    private Point end;

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

}
