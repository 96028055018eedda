/*
 * Mutable 2D point with float coordinates and a visibility flag, which both constructors set to
 * true.
 */
package com.landelin.ygtool.views.Model;

public class Point {

    public float x;
    public float y;

    public boolean visible;

    /**
     * Builds a new Point through copy(), so x, y and visible are carried over without
     * Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
        visible = true;
    }

    public Point() {
        visible = true;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Point copy() {
        Point p = new Point(x, y);
        p.visible = visible;
        return p;
    }
}
