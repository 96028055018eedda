/*
 * Tests whether a point lies inside the polygon formed by the walls' start points in list order,
 * copied once into arrays. contains runs the even-odd crossing test; with no walls it returns
 * false.
 */
package com.landelin.ygtool.views.Model;

import android.util.Log;

import java.util.List;

/** 套索算法 **/
public class LassoSelector {

    private float[] xs;
    private float[] ys;

    private int count;

    public LassoSelector(List<Wall> walls) {

        count = walls.size();
        xs = new float[count];
        ys = new float[count];

        for (int i = 0; i < count; i++) {
            xs[i] = walls.get(i).getStart().x;
            ys[i] = walls.get(i).getStart().y;
        }
        Log.d("lasso", "lasso size:" + count);
    }

    /** 射线法判断点是否在多边形内 **/
    public boolean contains(float x, float y) {
        int i, j;
        boolean result = false;

        // j trails i, so each pass tests the edge from vertex j to vertex i, starting with the
        // closing edge from the last vertex to the first.
        for (i = 0, j = count - 1; i < count; j = i++) {

            // The half-open test counts an edge only when it straddles y, which also keeps spanY
            // from being zero.
            if ((ys[i] < y && ys[j] >= y) || (ys[j] < y && ys[i] >= y)) {
                float baseX = xs[i];
                float deltaY = y - ys[i];
                float spanY = ys[j] - ys[i];
                float spanX = xs[j] - xs[i];
                float ratio = deltaY / spanY;
                float offsetX = spanX * ratio;

                float crossX = baseX + offsetX;
                // For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the left
                // edge crosses at x=0 < 5, so the result flips once to true.
                if (crossX < x) {
                    result = !result;
                }
            }
        }
        return result;
    }

}
