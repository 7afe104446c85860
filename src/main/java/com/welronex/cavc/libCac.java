/*
 * Offsets a polyline of (x, y, azimuth) rows through a native routine and rebuilds one ordered
 * result line. getOffsetLine shifts the points so the first is the origin, turns neighbouring
 * azimuths into bulges with GetBulge2, and passes a 3×n matrix to the native GetOffsetLine, whose
 * libraries the static block loads. The returned pieces become segments, chain ends are found by
 * exact endpoint matching, and the end nearest the input's first point seeds a nearest-neighbour
 * walk over all points. Near-duplicates are dropped, the walk is thinned to steps longer than 0.5,
 * and the kept points return as (x, y, azimuth) rows.
 */
package com.welronex.cavc;

import android.util.Log;

import com.welronex.cavc.arc.Line;
import com.welronex.cavc.arc.Point;

import java.util.ArrayList;

public class libCac {
    // Loads the native 'Cac' and 'Pathplan' libraries.
    static {
        System.loadLibrary("Cac");
        System.loadLibrary("Pathplan");

    }

    //将折线按给定距离偏移，返回偏移后的点（x, y, 方位角）。
    public static double[][] getOffsetLine(double[][] curve, double offset,boolean islocalOffset ,boolean isGpsPoint){
        Log.v("Auto","offset:"+Double.toString(offset));
        if(curve.length==0){return curve;}
        // A zero offset skips the native call and returns a copy of the first three columns of
        // each row.
        if(offset==0){
            double[][] result=new double[curve.length][3];
            for (int i = 0; i < curve.length; i++) {
                result[i][0]=curve[i][0];
                result[i][1]=curve[i][1];
                result[i][2]=curve[i][2];
            }
            return result;
        }
        if(islocalOffset){
            offset=-offset;
        }
        if(curve.length==0){return curve;}
        Log.v("Auto","curve para:"+Boolean.toString(islocalOffset)+","+Double.toString(offset));

        long startTime,endTime;

        ArrayList<Line> offsetLines = new ArrayList<Line>();
        // Column-major layout for the native call: row 0 holds x, row 1 holds y, row 2 holds the
        // bulge at each vertex.
        double[][] Curve=new double[3][curve.length];
        // Coordinates are sent relative to the first point, and the shift is added back when the
        // native result is turned into points.
        double deltLong=curve[0][0];
        double deltLat=curve[0][1];

        // The first and last vertices get bulge 0; each interior vertex takes its bulge from the
        // azimuths of its two neighbours, and any bulge above 1 in magnitude is zeroed.
        for (int i = 0; i < curve.length-1; i++) {
            Curve[0][i] = curve[i][0] - deltLong;
            Curve[1][i] = curve[i][1] - deltLat;
            if(i==0){
                Curve[2][i] =0;
            }else{
                Curve[2][i] = GetBulge2(curve[i-1][2],curve[i+1][2]);
            }
            if( Math.abs(Curve[2][i])>1){
                Curve[2][i]=0;

            }
        }
        Curve[0][curve.length-1] = curve[curve.length-1][0] - deltLong;
        Curve[1][curve.length-1] = curve[curve.length-1][1] - deltLat;
        Curve[2][curve.length-1] =0;

        startTime= System.currentTimeMillis();
        // Result holds one entry per output piece, where Result[i][0] is its x row and
        // Result[i][1] its y row.
        double[][][] Result = GetOffsetLine(Curve,offset,Curve[0].length);
        if(Curve.length==0){return curve;}

        endTime= System.currentTimeMillis();

        Log.v("Auto","time use:"+Long.toString(endTime-startTime));

        ArrayList<Point> Points = new ArrayList<Point>();
        //把C++的结果转换成线段。
        for (int i = 0; i < Result.length; i++) {
            for (int j = 0; j < Result[i][0].length-1; j++) {
                Point tmpP1 = new Point(Result[i][0][j]+deltLong, Result[i][1][j] + deltLat,true);
                Point tmpP2 = new Point(Result[i][0][j+1]+deltLong, Result[i][1][j+1] + deltLat,true);
                Line tmpLine = new Line(tmpP1, tmpP2);
                offsetLines.add(tmpLine);

                Points.add(tmpP1);

            }
            Points.add(offsetLines.get(offsetLines.size()-1).EndPoint);
        }


        // Both lists hold the same Line objects, so the join flags set below are also visible
        // through offsetLines.
        ArrayList<Line> tmpLines = new ArrayList<Line>();
        tmpLines.addAll(offsetLines);

        if(offsetLines.size()==0){
            return curve;
        }

        //统计重复次数，判断头尾
        for (int i = 0; i < tmpLines.size(); i++) {
            //两端点都有连接的是普通点
            for (int j = 0; j < tmpLines.size(); j++) {
                if(i==j){
                    continue;
                }else{
                    // Ends are matched by exact coordinate equality.
                    if(tmpLines.get(i).StartPoint.getX()==tmpLines.get(j).EndPoint.getX() &&
                       tmpLines.get(i).StartPoint.getY()==tmpLines.get(j).EndPoint.getY()){
                        // joinCount counts every other line touching this one, so a line linked at
                        // both ends reaches at least 2.
                        tmpLines.get(i).joinCount= tmpLines.get(i).joinCount+1;
                        tmpLines.get(i).startJoined=1;
                    }
                    if(tmpLines.get(i).EndPoint.getX()==tmpLines.get(j).StartPoint.getX() &&
                       tmpLines.get(i).EndPoint.getY()==tmpLines.get(j).StartPoint.getY() ){
                        tmpLines.get(i).joinCount= tmpLines.get(i).joinCount+1;
                        tmpLines.get(i).endJoined=1;
                    }
                }

            }
        }

        //重复次数小于2才是端点，根据连接情况判断是否是断开的段落起点和终点
        ArrayList<Point> IPoints = new ArrayList<Point>();
        for (int i = 0; i < tmpLines.size(); i++) {
            // A line with fewer than two joins and only one joined end sits at a chain end; its
            // free end is recorded as a candidate start.
            if(tmpLines.get(i).joinCount>=2){continue;}
            if(tmpLines.get(i).startJoined>0){
                IPoints.add(tmpLines.get(i).EndPoint);

            }
            if(tmpLines.get(i).endJoined>0){
                IPoints.add(tmpLines.get(i).StartPoint);
            }
        }



        //确定第一点的地理位置然后最近邻开始。
        //把所有离real的第一个近的点排序出来。
        int tmpIFirst = -1;
        double tmpDis=Double.MAX_VALUE;

        for (int i = 0; i < IPoints.size(); i++) {
            double tmpDisR=IPoints.get(i).getDistance(new Point(curve[0][0],curve[0][1],true));
            if (tmpDisR<tmpDis){
                tmpIFirst=i;
                tmpDis=tmpDisR;
            }
        }
        //找不到点
        if(tmpIFirst==-1){
            return curve;
        }

        Point tmpFirstPoint=IPoints.get(tmpIFirst);

        ArrayList<Point> SortPoints = new ArrayList<Point>();
        SortPoints.add(tmpFirstPoint);

        // Greedy walk: each step removes from Points the point nearest the last one placed, taking
        // the lower index on ties.
        while(Points.size()>0){
            tmpIFirst = -1;
            tmpDis = Double.MAX_VALUE;
            for (int i = 0; i < Points.size(); i++) {
                double tmpDisR = Points.get(i).getDistance(SortPoints.get(SortPoints.size()-1));
                if (tmpDisR < tmpDis) {
                    tmpIFirst = i;
                    tmpDis = tmpDisR;
                }
            }

            SortPoints.add(Points.get(tmpIFirst));
            Points.remove(tmpIFirst);
        }

        // Drops the seed, leaving only points taken from Points.
        SortPoints.remove(0);

        //找出彼此距离小于0.01的重复点。
        ArrayList<Integer> PointsDel = new ArrayList<Integer>();
        // A point is marked if any later point lies within 0.01, so the last point of each close
        // cluster survives; indices are collected in ascending order.
        for (int i = 0; i < SortPoints.size(); i++) {
            for (int j = 0; j < SortPoints.size(); j++) {
                if(i<j){
                    if(SortPoints.get(i).getDistance(SortPoints.get(j)) < 0.01){
                        PointsDel.add(i);
                        break;
                    }
                }
            }
        }
        // Removing from the highest index down keeps the remaining marked indices valid.
        for (int i = PointsDel.size()-1; i >=0 ; i--) {
            SortPoints.remove((int) PointsDel.get(i));
         }

        offsetLines.clear();
        Point previousP=null;
        // Keeps a point only when it is more than 0.5 from the last kept one; the final sorted
        // point is not tested here. E.g. points at 0, 0.3, 0.6, 0.9 on a line give segment 0→0.6
        // here.
        for (int i = 0; i < SortPoints.size()-1; i++) {
            if(previousP==null){
                previousP=SortPoints.get(i);
            }else{
                if(SortPoints.get(i).getDistance(previousP)>0.5){
                    offsetLines.add(new Line(previousP.clone(),SortPoints.get(i)));
                    previousP=SortPoints.get(i);
                }
            }

        }
        if(offsetLines.isEmpty()){
            offsetLines.add(new Line(SortPoints.get(0),SortPoints.get(SortPoints.size()-1)));
        }else if(offsetLines.get(offsetLines.size()-1).EndPoint != SortPoints.get(SortPoints.size()-1) ){
            offsetLines.add(new Line(offsetLines.get(offsetLines.size()-1).EndPoint,SortPoints.get(SortPoints.size()-1)));
        }

        // One row per segment start plus a final row for the last segment's end.
        double[][] use=new double[offsetLines.size()+1][3];
        for (int i = 0; i < offsetLines.size(); i++) {
            use[i][0]=offsetLines.get(i).StartPoint.getX();
            use[i][1]=offsetLines.get(i).StartPoint.getY();
            use[i][2]=offsetLines.get(i).StartPoint.getAzi();
        }
        use[offsetLines.size()][0]=offsetLines.get(offsetLines.size()-1).EndPoint.getX();
        use[offsetLines.size()][1]=offsetLines.get(offsetLines.size()-1).EndPoint.getY();
        use[offsetLines.size()][2]=offsetLines.get(offsetLines.size()-1).EndPoint.getAzi();
        return use;
    }

    //计算转向凸度。
    private static double GetBulge2(double PreAzi, double AftAzi) {
        // E.g. PreAzi 0, AftAzi 90 gives dis π/2 and bulge tan(π/8) ≈ 0.414; PreAzi 90, AftAzi 0
        // wraps to 3π/2, giving tan(3π/8) ≈ 2.414, which the caller zeroes.
        double dis = (AftAzi * Math.PI / 180 - PreAzi * Math.PI / 180);
        if (dis < 0) {
            dis += 2 * Math.PI;
        }
        // With dis in [0, 2π), dis/4 stays in [0, π/2), so the result is never negative.
        return Math.tan(dis / 4);
    }

    /**
     * Takes the 3×n bulge matrix, the offset distance and n.
     */
    private static native double[][][]  GetOffsetLine(double[][] policy,double getResolution,int policyLen);
}
