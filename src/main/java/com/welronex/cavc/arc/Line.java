/*
 * Models a straight segment between two plane East/North points and provides line geometry on it.
 * Constructors copy their points through Point.clone, but setPointA and setPointB store the given
 * reference. getk and getb supply the Ax+By+C=0 coefficients that getInterPoint2 combines.
 * Distance, azimuth, foot point and parallel work is passed to GisFunction, and segmentIntersect
 * is built on direction and onSegment.
 */
package com.welronex.cavc.arc;

import java.util.ArrayList;

public   class Line{
    /// <summary>
    /// How many times an end of this line meets an end of another line
    /// </summary>
    public int joinCount;
    public int startJoined;
    public int endJoined;
    /// <summary>
    /// 起始点起点
    /// </summary>
    public Point StartPoint;
    // <summary>
    // 平面坐标系终点/// </summary>
    public Point EndPoint;

    public Line()
    {

    }

    public Line(Point p1, Point p2) {
        // clone keeps only East, North, altitude and azimuth, so the latitude and longitude of p1
        // and p2 are not carried into the line.
        StartPoint = p1.clone();
        EndPoint = p2.clone();
    }
    public Line(ArrayList<Point> points) {
        // Only the first and last entries are used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        StartPoint = points.get(0).clone();
        EndPoint = points.get(points.size()-1).clone();
    }

    public Line(double specialK, Point point) {
        super();
        this.StartPoint = point.clone();
        // The end point lies on the line of slope specialK through point, taken at East 100, where
        // North = k*100 + b and b = N0 - k*E0. For k=2 and point (10,5), b is -15 and the end
        // point is (100,185).
        this.EndPoint = new Point(100, specialK*100 + point.getNorth() - specialK*point.getEast(), true);
    }

    /// <summary>
    /// 由起点和终点的平面坐标构成一条线
    /// </summary>
    public Line(double xBegin,double yBegin,double xEnd, double yEnd)
    {
        StartPoint = new Point(xBegin,yBegin,true);
        EndPoint = new Point(xEnd,yEnd,true);
    }
    public double getDistance(Point pt) {
        return GisFunction.Distance(this, pt);
    }
    public double getDistance() {
        return GisFunction.Distance(this.StartPoint, this.EndPoint);
    }

    /**
     * 计算直线斜率，垂直时返回infinite
     */
    public double getk() {
            // Floating division turns equal East values (a vertical line) into positive or
            // negative infinity, and coincident ends into NaN.
            return (StartPoint.getNorth() - EndPoint.getNorth()) / (StartPoint.getEast() - EndPoint.getEast());
    }

    public double getb() {
        double k = getk();
        return StartPoint.getNorth() - k * StartPoint.getEast();
    }

    /**
     * Ax+By+C=0 ,A=k B=-1 C=b
     */
    public double getA() {
        // With B fixed at -1, A = k and C = b rewrite y = kx + b as kx - y + b = 0.
        return this.getk();
    }
    public double getB(){
        return -1.0;
    }
    public double getC(){
        return this.getb();
    }


    public Point getPointA() {
        return StartPoint;
    }

    public Point getPointB() {
        return EndPoint;
    }

    public void setPointA(Point pa) {
        StartPoint = pa;
    }

    public void setPointB(Point pb) {
        EndPoint = pb;
    }
    @Override
    public String toString() {
        return "A:" + StartPoint.getX() + "," + StartPoint.getY() + ",B:" + EndPoint.getX() + "," + EndPoint.getY();
    }

    /// <summary>
    /// 点到线段的最近距离
    /// </summary>
    /// <param name="p">点</param>
    public double getDistanceSeg(Point p) {

       return GisFunction.getDistanceSeg2(StartPoint.getX(),StartPoint.getY(),EndPoint.getX(),EndPoint.getY(),p);

    }

    public Point getFPoint(Point pp){
        return GisFunction.GetFPoint(this, pp);
    }
    public double getAzimuth(){
        return   GisFunction.GetAzimuth(StartPoint ,EndPoint);
    }

    /// <summary>
    /// 获取平行线
    /// </summary>
    /// <param name="length"></param>
    /// <param name="extend_length"></param>
    public Line   getParallelLine(double length,double extend_length){
        return  GisFunction.GetParallelLine(this,length,extend_length);
    }

    public Point   getInterPoint(Line pline){
        return   GisFunction.GetInterPoint(this,pline);
    }
    public  double  getAreaVec(Point a){
        Point p =a;
        Point p1=this.StartPoint;
      Point p2=this.EndPoint;
        double x=p1.getX();
        double y=p1.getY();
        double x1=p2.getX();
        double y1=p2.getY();

        double x2=p.getX();
        double y2=p.getY();
        // This is the cross product of (StartPoint - a) and (EndPoint - a), which is twice the
        // triangle's area, and its sign gives the side of a. For start (0,0), end (1,0) and a
        // (0,1) it is 1, which is positive for a point left of the start-to-end direction.
        return (x - x2) * (y1 - y2) - (y - y2) * (x1 - x2);
    }
    
    public  Point   DistancePoint(boolean dir,double dis){
        // When true, the walk starts at EndPoint along the line's azimuth. When false, it starts
        // at StartPoint and adds 180 degrees to reverse the bearing.
        if(dir)
        {
            return GisFunction.GetCoordOfATN2New2(this.EndPoint,this.getAzimuth(),dis);
        }
        else
        {
            return GisFunction.GetCoordOfATN2New2(this.StartPoint,this.getAzimuth()+180,dis);
        }    
    }

    /**
     * Checks only whether pk lies in the box spanned by pi and pj, widened by 1e-4 on each side.
     * That settles on-segment only for a point already known to be collinear, and the result is
     * returned as 1 or 0 in a double.
     */
    public static double onSegment(Point pi,Point pj,Point pk)
    {
        double minx,maxx,miny,maxy;
        if(pi.getX()>pj.getX()){minx=pj.getX();maxx=pi.getX();}
        else{minx=pi.getX();maxx=pj.getX();}
        if(pi.getY()>pj.getY()){miny=pj.getY();maxy=pi.getY();}
        else{miny=pi.getY();maxy=pj.getY();}
        double epsilon=1e-4;
        if(minx-epsilon<=pk.getX()&&pk.getX()<=maxx+epsilon&&miny-epsilon<=pk.getY()&&pk.getY()<=maxy+epsilon)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }


    /**
     * Ax+By+C=0
     *
     * @param pline 另一条直线
     * @return 两直线的交点
     */
    public Point getInterPoint2(Line pline) {
        // The vertical and horizontal cases come first so that an infinite slope never enters the
        // general formula. A vertical line fixes x, a horizontal line fixes y, and the other
        // line's k and b give the remaining coordinate.
        if  (StartPoint.getX() == EndPoint.getX()&& pline.StartPoint.getX()!= pline.EndPoint.getX()){
           return  new Point(StartPoint.getX(), pline.getk() * StartPoint.getX() + pline.getb(), true);
        }
        else  if  (StartPoint.getX()!= EndPoint.getX()&&pline.StartPoint.getX() == pline.EndPoint.getX()){
            return  new Point((pline.StartPoint.getX()), this.getk() * pline.StartPoint.getX() + this.getb(), true);
        }
        else  if(StartPoint.getY() == EndPoint.getY()&&pline.StartPoint.getY()!= pline.EndPoint.getY()){
            return  new Point((StartPoint.getY() - pline.getb()) / pline.getk(), StartPoint.getY(), true);
        }
        else   if(StartPoint.getY() !=EndPoint.getY() && pline.StartPoint.getY() == pline.EndPoint.getY())
            {
            return  new Point((pline.StartPoint.getY() - this.getb()) / this.getk(), pline.StartPoint.getY(), true);
        }
        else
        {
            // Cramer's rule with B = -1 reduces to x = (b1 - b2)/(k2 - k1). For y = x and y = -x +
            // 2, both numerators are -2 over -2, which gives (1,1), and parallel lines make the
            // denominator zero.
            return  new Point((this.getB() * pline.getC() - pline.getB() * this.getC()) / (this.getA() * pline.getB() - this.getB() * pline.getA()), (this.getC() * pline.getA() - pline.getC() * this.getA()) / (this.getA() * pline.getB() - this.getB() * pline.getA()), true);
        }
    }



    /**
     * 返回是否相交
     * @param pline
     * @return
     */
    public boolean segmentIntersect(Line pline)
    {

        //first point of tested line segment
        Point p1= this.StartPoint;
         //second point of tested line segment
        Point p2= this.EndPoint;
        //first point of the other segment
        Point p3= pline.StartPoint;
        // second point of the other segment
       Point p4= pline.EndPoint;


       double d1=direction(p3,p4,p1);
        double d2=direction(p3,p4,p2);
        double d3=direction(p1,p2,p3);
        double d4=direction(p1,p2,p4);
        // Strictly opposite signs on both pairs mean a proper crossing. A zero product falls
        // through to the collinear checks below.
        if(d1*d2<0&&d3*d4<0) {
             return true;
        }
        // A zero cross product puts the point on the other segment's line, so the box test decides
        // whether it touches, which covers shared ends and overlaps.
        if (d1 == 0 && onSegment(p3, p4, p1) == 1){
              return true;
        }
        if (d2 == 0 && onSegment(p3, p4, p2) == 1){
            return true;
        }
        if (d3 == 0 && onSegment(p1, p2, p3) == 1){
            return true;
        }
        if (d4 == 0 && onSegment(p1, p2, p4) == 1){
            return true;
        }
    else
        return false;
    }



//求矢量V1和V2的向量积
    double  direction(Point pi,Point pj, Point pk) {
        Point po=new Point();
        Point pq=new Point();
        po.setEast(pk.getX() - pi.getX());
        po.setNorth(pk.getY() - pi.getY());
        pq.setEast(pj.getX() - pi.getX());
        pq.setNorth(pj.getY() - pi.getY());
        Line v1=new Line(po,pq);
        // Returns (pk - pi) × (pj - pi), the z component of the 2D cross product. It is zero for
        // collinear points, and its sign flips with the side of pk.
        return (pk.getX() - pi.getX()) * (pj.getY() - pi.getY()) - (pj.getX() - pi.getX()) * (pk.getY() - pi.getY());
    }



    /**
     * Reduces both segments to direction vectors and returns their cross product. Directions (1,0)
     * and (0,1) give 1, and parallel segments give 0.
     */
    double crossProduct(Line v2) {
        Line v1 = new Line();
        Line v2Vec = new Line();
        v1.StartPoint = new Point();
        v1.EndPoint = new Point(this.EndPoint.getX() - this.StartPoint.getX(), this.EndPoint.getY()-this.StartPoint.getY(),true);
        v2Vec.StartPoint = new Point();
        v2Vec.EndPoint = new Point(v2.EndPoint.getX() - v2.StartPoint.getX(), v2.EndPoint.getY() - v2.StartPoint.getY(),true);
        return  v1.EndPoint.getX() * v2Vec.EndPoint.getY() - v2Vec.EndPoint.getX() * v1.EndPoint.getY();
    }
}
