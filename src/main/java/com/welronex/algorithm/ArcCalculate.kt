package com.welronex.algorithm

import com.welronex.algorithm.model.Point

object ArcCalculate {

    /**
     * One Chaikin pass. Each segment is replaced by two points, at cuttingDist and 1-cuttingDist
     * along it, and both endpoints are kept, so n points become 2n.
     */
    private fun getSmootherChaikin(points: ArrayList<Point>,cuttingDist: Double): ArrayList<Point> {
        val newPoints : ArrayList<Point> = ArrayList<Point>()
        val dist2 = 1.0 - cuttingDist;
        //Keep the first point
        newPoints.add(Point(points[0].x, points[0].y));
        //Build new path
        for (i in 0..points.size-2) {
            // With cuttingDist at most 0.45, A lies nearer points[i] and B nearer points[i+1].
            val A = Point(points[i].x * dist2 + points[i+1].x * cuttingDist, points[i].y * dist2 + points[i+1].y * cuttingDist);
            val B = Point(points[i].x * cuttingDist + points[i+1].x * dist2, points[i].y * cuttingDist + points[i+1].y * dist2);

            newPoints.add(A);
            newPoints.add(B);
        }
        //Keep the last point
        newPoints.add(Point(points[points.size-1].x, points[points.size-1].y));
        return newPoints;
    }

    /**
     * Returns null for fewer than 3 points. Iterations are clamped to 1..10 and tension to 0..1.
     * The point count doubles each pass: 3 points over 10 passes give 3072.
     */
    fun getCurveSmoothingChaikin(points: ArrayList<Point>,tension:Double, nrOfIterations:Int): ArrayList<Point>? {
        val amount:Int;
        if (points.size < 3)
            return null;
        if (nrOfIterations < 1)
            amount = 1;
        else if (nrOfIterations > 10)
            amount = 10;
        else
            amount = nrOfIterations;
        val tens :Double;
        if (tension < 0)
            tens = 0.0;
        else if (tension > 1)
            tens = 1.0;
        else
            tens = tension;
        //cutting distance ranges from 0.05 to 0.45
        val cuttingDist :Double= 0.05 + 0.4 * tens;
        var newPoints : ArrayList<Point> = ArrayList<Point>()
        //copy old points
        for (i in 0..points.size-1) {
            newPoints.add(Point(points[i].x, points[i].y));
        }
        //apply the algorithm as often as necessary
        for (i in 1..amount) {
            newPoints = getSmootherChaikin(newPoints,cuttingDist);
        }
        //return new curvePoints
        return newPoints;

    }
}
