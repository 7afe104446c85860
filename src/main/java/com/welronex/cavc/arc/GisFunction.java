/*
 * Static planar geometry helpers for points with east/north map coordinates: distances,
 * point-to-line and point-to-segment distance, line intersection, parallel offset of lines and
 * closed rings, compass azimuths, polygon area, Douglas-Peucker simplification and circle/arc
 * sampling. Bearings are compass degrees, with 0 pointing north and angles growing clockwise, so
 * east offsets use sine and north offsets use cosine. Several methods build on others:
 * GetABClockWise chains GetAzimuth, Distance and GetCoordOfATN2New2, DouglasPeucker measures with
 * H, and PolylineParallel calls getArea to choose a side. The class has no fields, so calls need
 * no order. Some methods read getEast/getNorth and others read getX/getY.
 */
package com.welronex.cavc.arc;

import java.util.ArrayList;
import java.util.List;

public class GisFunction {

	/**
	 * 地图上的两点距离,相对坐标
	 */
	public static double Distance(double x1, double y1, double x2, double y2) {
		double a = x1 - x2;
		double b = y1 - y2;
		return Math.sqrt(a * a + b * b);
	}

	/**
	 * 地图上的两点距离,相对坐标
	 */
	public static double Distance(Point p1, Point p2) {
		return Distance(p1.getEast(), p1.getNorth(), p2.getEast(), p2.getNorth());
	}

	/**
	 * 功能：计算几个点之间的距离
	 */
	public static double GetPointsLength(List<Point> pms, int strPoint, int endPoint) {
		double totalLength = 0;
		// endPoint is exclusive, and pairs (i, i+1) are summed. For example, strPoint 0 and
		// endPoint 3 add segments 0-1 and 1-2. An empty or inverted range returns 0.
		for (int i = strPoint; i < endPoint - 1; i++) {
			totalLength += Distance(pms.get(i), pms.get(i + 1));
		}
		return totalLength;
	}

	/*
	 * 功能：对两点坐标作平移平行线，并以起点为中心进行延伸
	 */
	public static Line GetParallelLine(Line line, double nAwayDist, double nTailDist) {

		double nOrgEpx = line.StartPoint.getEast();
		double nOrgEpy = line.StartPoint.getNorth();

		double nEndEpx = line.EndPoint.getEast();
		double nEndEpy = line.EndPoint.getNorth();

		double ny = nEndEpy - nOrgEpy;
		double nx = nEndEpx - nOrgEpx;
		double nDist = Math.sqrt(ny * ny + nx * nx);
		Point aPoint, bPoint;
		// 取点坐标做位移数据偏移
		double nSx = nAwayDist * ((nOrgEpy - nEndEpy) / nDist);
		double nSy = nAwayDist * (nx / nDist);

		// 起点，终点偏移距离
		double nPOrgEpx = nOrgEpx + nSx;
		double nPOrgEpy = nOrgEpy + nSy;
		double nPEndEpx = nEndEpx + nSx;
		double nPEndEpy = nEndEpy + nSy;

		double nTailAbs = Math.abs(nTailDist);
		// 延伸距离大于0，则对平移后的两点坐标做延伸
		if (nTailAbs > 0) {

			// 作偏移后的点坐标做平移直线y=ax+b
			// 首先求a,b
			double a, b;
			// A vertical shifted line makes a infinite, so A is infinite and both Sx values
			// collapse to the shifted start's east.
			a = (nPOrgEpy - nPEndEpy) / (nPOrgEpx - nPEndEpx);
			b = nPOrgEpy - a * nPOrgEpx;

			// 平移线与圆相交，求两交点，分别在圆心的两侧，求Sx1, Sx2
			// 圆心为nPOrgEpx, nPOrgEpy，半径为nTailDist的绝对值
			// 方程式为 { y=a*x+b
			// { (x-nPOrgEpx)^2+ (y-nPOrgEpy)^2 = nTailDist*nTailDist
			double A = a * a + 1;
			// These are the x roots of the circle of radius |nTailDist| around the shifted start
			// meeting the line: ±r/sqrt(1+a²). The result is centred on the shifted start with
			// length 2|nTailDist|, and the original end position is dropped. For example,
			// (0,0)-(10,0) with away 0 and tail 3 gives (3,0)-(-3,0).
			double Sx1 = nPOrgEpx + nTailAbs / Math.sqrt(A);
			double Sx2 = nPOrgEpx - nTailAbs / Math.sqrt(A);

			// 再求对应的Sy1, Sy2
			double Sy1 = nPOrgEpy + nTailAbs * (nx < 0 ? -ny : ny) / nDist;
			double Sy2 = nPOrgEpy - nTailAbs * (nx < 0 ? -ny : ny) / nDist;

			aPoint = new Point(Sx1, Sy1, true);
			bPoint = new Point(Sx2, Sy2, true);
			line = new Line(aPoint, bPoint);
		} else {
			// 直接偏移
			aPoint = new Point(nPOrgEpx, nPOrgEpy, true);
			bPoint = new Point(nPEndEpx, nPEndEpy, true);
			line = new Line(aPoint, bPoint);
		}
		return line;
	}

	/**
	 * 功能：计算两条披线的交点，若平行则给出无限点
	 */
	public static Point GetInterPoint(Line AB, Line CD) {
		double x, y;
		// When one line is vertical, the other line's y = kx + b is evaluated at the vertical
		// line's start east.
		if (Double.isInfinite(CD.getk()) || Double.isInfinite(AB.getk())) {
			if (Double.isInfinite(CD.getk())) {
				return new Point(CD.StartPoint.getEast(), AB.getk() * CD.StartPoint.getEast() + AB.getb(), true);
			} else if (Double.isInfinite(AB.getk())) {
				return new Point(AB.StartPoint.getEast(), CD.getk() * AB.StartPoint.getEast() + CD.getb(), true);
			}
		}
		// 这个一个垂直下的平行直线
		if (AB.StartPoint.getEast() == AB.EndPoint.getEast() && CD.StartPoint.getEast() != CD.EndPoint.getEast()) {
			return new Point(AB.StartPoint.getEast(), CD.getk() * AB.StartPoint.getEast() + CD.getb(), true);
		} else if (AB.StartPoint.getEast() != AB.EndPoint.getEast() && CD.StartPoint.getEast() == CD.EndPoint.getEast()) {
			return new Point(CD.StartPoint.getEast(), AB.getk() * CD.StartPoint.getEast() + AB.getb(), true);
		}
		// For a horizontal line, the other line's y = kx + b is solved for x at that north value.
		if(AB.StartPoint.getNorth() == AB.EndPoint.getNorth() && CD.StartPoint.getNorth() != CD.EndPoint.getNorth()) {
			return new Point((AB.StartPoint.getNorth()-CD.getb())/CD.getk(),AB.StartPoint.getNorth(),true);
		}else if(AB.StartPoint.getNorth() != AB.EndPoint.getNorth() && CD.StartPoint.getNorth() == CD.EndPoint.getNorth()) {
			return new Point((CD.StartPoint.getNorth()-AB.getb())/AB.getk(),CD.StartPoint.getNorth(),true);
		}
		double AB_A, AB_B, CD_A, CD_B, AB_C, CD_C, denominator;

		AB_B = AB.getB();
		AB_C = AB.getC();
		AB_A = AB.getA();

		CD_C = CD.getC();
		CD_A = CD.getA();
		CD_B = CD.getB();

		// General case: Cramer's rule on A·x + B·y + C = 0 for both lines. Parallel lines give a
		// zero denominator and therefore infinite or NaN coordinates.
		denominator = CD_B * AB_A - AB_B * CD_A;
		x = (AB_B * CD_C - CD_B * AB_C) / denominator;
		y = (CD_A * AB_C - AB_A * CD_C) / denominator;

		return new Point(x, y, true);
	}

	/**
	 * 功能：已知两点和角度，求另一点 说明：1）点坐标为地图相对坐标
	 */
	public static Point GetABClockWise(Point StartPoint, Point EndPoint, double nClockWise) {

		// The start->end bearing is rotated by nClockWise and EndPoint is re-projected at the same
		// distance from StartPoint. Only one wrap above 360 is applied; negative bearings are left
		// as they are, since sin/cos accept them.
		double nbearing = GetAzimuth(StartPoint, EndPoint) + nClockWise;
		if (nbearing > 360)
			nbearing = nbearing - 360;
		double nSlope = Distance(StartPoint, EndPoint);
		Point nPos = GetCoordOfATN2New2(StartPoint, nbearing, nSlope);

		return nPos;
	}

	/**
	 * 功能：求两点之间的方位角（ 0- 360）
	 */
	public static double GetAzimuth(Point StartPoint, Point EndPoint) {
		double dbAngle = 0.0;
		// North difference is the atan2 "x" and east difference is the "y", so the angle is
		// measured clockwise from north.
		double dbDeltaX = EndPoint.getNorth() - StartPoint.getNorth();
		double dbDeltaY = EndPoint.getEast() - StartPoint.getEast();
		if (Math.abs(dbDeltaX) > 0.000000001) {
			dbAngle = Math.atan2(dbDeltaY, dbDeltaX);
		} else {
			dbAngle = Math.PI / 2;
		}

		// Worked case, east -1 and north -1: atan2 gives -3π/4, +π gives π/4, +π gives 5π/4 =
		// 225°. East +1 and north -1 gives 3π/4 with no correction, which is 135°. A due-west
		// point falls to π/2 + π = 270°, and identical points give 90°.
		if (dbAngle < 0.0)
			dbAngle = dbAngle + Math.PI;
		if (dbDeltaY < 0.0)
			dbAngle = dbAngle + Math.PI;

		dbAngle = dbAngle * 180.0 / Math.PI;
		return dbAngle;
	}

	/**
	 * 点到直线的距离
	 */
	public static double Distance(Line line, Point pt) {
		double ans = 0;
		// |k·x - y + b| / sqrt(k²+1). For a vertical line k is infinite and this is NaN, so the
		// fallback uses the horizontal gap to the end point's X.
		ans = Math.abs(pt.getEast() * line.getk() - pt.getNorth() + line.getb()) / Math.sqrt(line.getk() * line.getk() + 1);

		if (Double.isNaN(ans)) {
			double k = line.getk();
			if (Double.isInfinite(k) || Double.isNaN(k)) {
				ans = Math.abs(pt.getX() - line.EndPoint.getX());
			}

		}
		return ans;
	}

	/**
	 * 点线段的距离
	 */
	public static double DistanceSeg(Line line, Point p) {
		double xDelta, yDelta, zDelta;

		// Returns the smallest of the distance to the start, the distance to the end and
		// line.getDistance(p). On ties the third value is returned.
		xDelta = Distance(p, line.StartPoint);

		yDelta = Distance(p, line.EndPoint);

		zDelta = line.getDistance(p);

		if (xDelta < yDelta && xDelta < zDelta)
			return xDelta;
		else if (yDelta < xDelta && yDelta < zDelta)
			return yDelta;
		else
			return zDelta;
	}

	/**
	 * 点到直线的垂下点
	 */
	public static Point GetFPoint(Line line, Point pp) {
		Point point = null;
		double AB_A = line.getA();
		double AB_B = line.getB();
		double AB_C = line.getC();

		double x = pp.getEast();
		double y = pp.getNorth();
		double new_x;
		double new_y;
		// Foot of the perpendicular onto A·x + B·y + C = 0. With A=0, B=1, C=0 (the x axis) and pp
		// (3,4), this gives (3,0).
		new_x = (AB_B * AB_B * x - AB_A * AB_B * y - AB_A * AB_C) / (AB_B * AB_B + AB_A * AB_A);
		new_y = (AB_A * AB_A * y - AB_A * AB_B * x - AB_B * AB_C) / (AB_B * AB_B + AB_A * AB_A);

		point = new Point(new_x, new_y, true);
		return point;
	}

	/**
	 * 功能：求三角形ABC的面积
	 */
	public static double GetAreaVec(Point C, Line AB) {
		// Cross product (A-C)×(B-C), which is twice the signed area and is not halved. It is
		// positive when C, A, B run counterclockwise.
		return (AB.StartPoint.getX() - C.getX()) * (AB.EndPoint.getY() - C.getY())
				- (AB.StartPoint.getY() - C.getY()) * (AB.EndPoint.getX() - C.getX());
	}

	/*
	 * 功能：3.Douglas Peucker算法简化线 点位通过最大法偏差分析进行压缩
	 */
	public static ArrayList<Point> DouglasPeucker(ArrayList<Point> PS, double epsilon) {
		// Finds the interior point farthest from the first-last chord. If that distance exceeds
		// epsilon, the list is split there and both halves share that point, and each half is
		// recursed. Lists with fewer than three points keep only their endpoints, a one-point list
		// returns it twice, and an empty list throws.
		int PSLength = PS.size();
		double dmax = 0;
		int index = 0;
		double distance = 0;
		// 找到与首末连线的距离最大的点index
		for (int i = 1; i < PSLength - 1; i++) {
			distance = H(PS.get(i), PS.get(0), PS.get(PSLength - 1));
			if (distance > dmax) {
				dmax = distance;
				index = i;
			}
		}
		ArrayList<Point> result = new ArrayList<Point>();
		// 若距离大于阈值，则递归（分为前、后两段）分别求取点集合
		if (dmax > epsilon) {
			ArrayList<Point> recResults1 = new ArrayList<Point>();
			ArrayList<Point> recPS1 = new ArrayList<Point>();
			ArrayList<Point> recPS2 = new ArrayList<Point>();
			for (int i = 0; i < PSLength; i++) {
				if (i <= index) {
					recPS1.add(PS.get(i));
					if (i == index) {
						recPS2.add(PS.get(i));
					}
				} else {
					recPS2.add(PS.get(i));
				}
			}
			recResults1 = new ArrayList<Point>();
			ArrayList<Point> recResults2 = new ArrayList<Point>();
			recResults1 = DouglasPeucker(recPS1, epsilon);
			recResults2 = DouglasPeucker(recPS2, epsilon);
			// The split point heads both recursive results, so its copy is dropped here to avoid
			// duplicating it.
			recResults2.remove(0);
			recResults1.addAll(recResults2);
			result = recResults1;
		} else {
			// 否则将当前直线的首末点加入结果集合
			result.add(PS.get(0));
			result.add(PS.get(PSLength - 1));
		}
		return result;
	}

	/**
	 * 点point3到point1-point2连线的距离（三角形的高）
	 */
	public static double H(Point point3, Point point1,
			Point point2) {
		// 计算顶点坐标之间的距离
		double edge = distance(point1, point2);
		// 海伦公式计算三角形的面积
		double area = helen(distance(point3, point1),
				distance(point3, point2), edge);
		// 通过面积求高
		double height = area * 2 / edge;
		// Height = 2·area/base, with area from Heron's formula. For point3 (0,4) on base
		// (0,0)-(3,0): sides 4 and 5, base 3, area 6, height 4. Coincident base points divide by
		// zero. Near-collinear rounding can yield NaN, and DouglasPeucker's "distance > dmax" test
		// then skips that point.
		return height;
	}

	public static double distance(Point point1, Point point2) {
		double disX = point1.getX() - point2.getX();
		double disY = point1.getY() - point2.getY();
		return Math.sqrt(disX * disX + disY * disY);
	}

	public static double helen(double edge1, double edge2, double edge3) {
		// s1 is the semi-perimeter, and the result is sqrt(s(s-a)(s-b)(s-c)).
		double s1 = (edge1 + edge2 + edge3) / 2.0d;
		return Math.sqrt((s1 - edge1) * s1 * (s1 - edge2) * (s1 - edge3));
	}

	/**
	 * 功能：已知度数角度、坐标和点之间的距离，求该点坐标 说明：1） 角度为罗盘方向，存在( 0-360
	 * )
	 */
	public static Point GetCoordOfATN2New2(Point atn1, double Angle, double Dist) {
		Point per = new Point();
		double ne2_e1, na2_n1;

		// For a compass bearing, east moves by sin and north by cos. Angle 90 with Dist 5 shifts
		// east by 5. The origin is read via getX/getY and the result is written via
		// setEast/setNorth.
		ne2_e1 = Math.sin(Angle * Math.PI / 180.0) * Dist;
		na2_n1 = Dist * Math.cos(Angle * Math.PI / 180.0);
		per.setEast((atn1.getX() + ne2_e1));
		per.setNorth((atn1.getY() + na2_n1));

		return per;
	}

	/**
	 * 功能：已知度数角度、坐标和点之间的距离，求该点坐标 说明：1） 角度为罗盘方向，存在( 0-360
	 * )
	 */
	public static Point GetCoordOfATN2New3(Point atn1, double Angle, double Dist) {
		// A negative distance reverses the bearing instead. For example, angle 270 with Dist -2
		// becomes angle 90 with Dist 2.
		if (Dist < 0) {
			Angle += 180;
			if (Angle > 360)
				Angle -= 360;
			Dist = Math.abs(Dist);
		}

		Point per = new Point();
		double ne2_e1, na2_n1;

		ne2_e1 = Math.sin(Angle * Math.PI / 180.0) * Dist;
		na2_n1 = Dist * Math.cos(Angle * Math.PI / 180.0);
		per.setEast((atn1.getX() + ne2_e1));
		per.setNorth((atn1.getY() + na2_n1));

		return per;
	}

	public static double getDistanceSeg2(double p1x, double p1y, double p2x,
			double p2y, Point p) {
		double xx = 0.0;
		double xDelta = 0.0, yDelta = 0.0;
		xDelta = p2x - p1x;
		yDelta = p2y - p1y;

		// 点A到P的向量在AB上的投影（未归一化）
		xx = (p.getX() - p1x) * xDelta + (p.getY() - p1y) * yDelta;

		if (xx <= 0)
			return Math.sqrt((p.getX() - p1x) * (p.getX() - p1x) + (p.getY() - p1y) * (p.getY() - p1y));// 点到A的距离
		if (xx >= (xDelta * xDelta + yDelta * yDelta)) {
			return Math.sqrt((p.getX() - p2x) * (p.getX() - p2x) + (p.getY() - p2y) * (p.getY() - p2y));// 点到B的距离
		}
		double a = (p1y - p2y) / (p1x - p2x);
		double b = p1y - a * p1x;
		// Perpendicular distance is |AB × AP| / |AB|. Segment (0,0)-(10,0) with p (5,3) projects
		// to 50 (inside 0..100) and gives 30/10 = 3.
		return Math.abs(xDelta * (p.getY() - p1y) - yDelta * (p.getX() - p1x)) / Math.sqrt(xDelta * xDelta + yDelta * yDelta);
	}

	
	/**
	 * 功能： 角度的差值
	 */
	public static boolean checkAngle(double car_azi, double road_azi,
			double angle) {
		// The difference is normalised into [0,360] and accepted when within |angle| of 0/360. Car
		// 350 and road 10 give 340, which is inside a 30° tolerance since 340 > 330.
		double temp = car_azi - road_azi;
		while (temp < 0)
			temp += 360;
		while (temp > 360)
			temp -= 360;
		return temp > (360 - Math.abs(angle))
				|| temp < Math.abs(angle);
	}

	/**
	 * 功能：给定自动计算点集合，返回面积
	 */
	public static double getArea(List<Point> Points) {
		// Shoelace formula in the form Σ x_i·(y_{i+1} - y_{i-1})/2 with wraparound at both ends.
		// The result is signed, positive for counterclockwise rings. Null or empty input gives 0,
		// and a single point throws on get(1).
		double s = 0.0;
		if (Points != null && Points.size() > 0) {
			for (int i = 0; i < Points.size(); i++) {
				if (i == 0) {
					s += Points.get(i).getX() * 0.5
							* (Points.get(i + 1).getY() - Points.get(Points.size()-1).getY());
				} else if (i == Points.size() - 1) {
					s += Points.get(i).getX() * 0.5
							* (Points.get(0).getY() - Points
									.get(i - 1).getY());
				} else {
					s += Points.get(i).getX() * 0.5
							* (Points.get(i + 1).getY() - Points
									.get(i - 1).getY());
				}
			}
		}
		return s;
	}

	public static ArrayList<Point> createReverse(ArrayList<Line> lines) {
		ArrayList<Point> Geometry = new ArrayList<Point>();
		// 先做个掉头
		Geometry.add(lines.get(lines.size() - 1).EndPoint.clone());
		for (int i = lines.size() - 1; i >= 0; i--) {
			if (i > 0) {
				lines.get(i).StartPoint.getDistance(Geometry.get(Geometry.size() - 1));
				Line InLine = new Line(Geometry.get(Geometry.size() - 1),
						lines.get(i).StartPoint);
				Line OutLine = new Line(lines.get(i).StartPoint,
						lines.get(i - 1).StartPoint);
			
				double l1 = InLine.getDistance();
				double l2 = OutLine.getDistance();
				double fillet = Math.min(l1, l2) / 5 * 4;
				
				// 圆角长度不超过1
				if(fillet>1)fillet = 1;
				
				if(fillet!=0)
				{
					// pIn steps back from the vertex toward the previous geometry point (InLine
					// azimuth + 180), and pOut steps forward toward the next vertex.
					Point pIn = GetCoordOfATN2New2(lines.get(i).StartPoint,
							InLine.getAzimuth() + 180, fillet);
					Point pOut = GetCoordOfATN2New2(lines.get(i).StartPoint,
							OutLine.getAzimuth(), fillet);
					pIn.setAzi(InLine.getAzimuth());
					pOut.setAzi(OutLine.getAzimuth());
					Geometry.add(pIn);
					Geometry.add(pOut);
				}
				else {
					Geometry.add(lines.get(i).StartPoint);
				}
			} else {
				Geometry.add(lines.get(i).StartPoint.clone());
			}
		}

		// Each collected point is rebuilt from its X and Y into a new Point before returning.
		ArrayList<Point> tempPoints = new ArrayList<Point>();
		for (int i = 0; i < Geometry.size(); i++) {
			tempPoints.add(new Point(Geometry.get(i).getX(), Geometry.get(i)
					.getY(), 0.0, true));
		}
		return tempPoints;
	}

	/**
	 * 抽取10度角间隔的点
	 */
	public static ArrayList<Point> getPartCircle2(double start_angle,
			double end_angle, double radius, Point C) {
		ArrayList<Point> points = new ArrayList<Point>();
		// 首先修正角度
		if (end_angle - start_angle > 180)
			end_angle -= 360;
		else if (end_angle - start_angle < -180)
			end_angle += 360;

		if (start_angle > end_angle) {
			for (double a = end_angle; a <= start_angle; a += 10) {
				points.add(GetCoordOfATN2New2(C, a, radius));
			}
		} else {
			for (double a = start_angle; a <= end_angle; a += 10) {
				points.add(GetCoordOfATN2New2(C, a, radius));
			}
		}
		return points;
	}

	/**
	 * 功能：点串平移函数 说明：b 为平移距离
	 */
	public static ArrayList<Point> PolylineParallel(List<Point> refs, double b) {
		ArrayList<Point> newpts = new ArrayList<Point>();
		if (refs == null || refs.size() <= 1)
			return newpts;

		double per1East, per1North, per2East, per2North;
		double side, side1, side2, side_1d_1, len;
		int len_points = refs.size();

		// refs is treated as a closed ring, and neighbours wrap around. side_1d_1 = (1 - cosθ)/2 =
		// sin²(θ/2), so moving -b/sin(θ/2) along the bisector lands |b| from both adjacent edges.
		// A right angle gives len = -b·√2. A zero-length neighbour edge yields NaN.
		for (int i = 0; i < len_points; i++) {
			Point A = refs.get(i);
			Point B = refs.get((i == 0 ? len_points - 1 : i - 1));
			Point C = refs.get((i == len_points - 1 ? 0 : i + 1));
			// A到B的单位向量
			side1 = B.getEast() - A.getEast();
			side2 = B.getNorth() - A.getNorth();
			side = Math.sqrt(side1 * side1 + side2 * side2);
			per1East = side1 / side;
			per1North = side2 / side;
			// A到C的单位向量
			side1 = C.getEast() - A.getEast();
			side2 = C.getNorth() - A.getNorth();
			side = Math.sqrt(side1 * side1 + side2 * side2);
			per2East = side1 / side;
			per2North = side2 / side;
			// Z垂直单位长度
			side_1d_1 = (1 - (per1East * per2East + per1North
					* per2North)) / 2;
			len = -b / Math.sqrt(side_1d_1);
			// 这句话核心：角平分线方向
			double centerEast = per1East + per2East;
			double centerNorth = per1North + per2North;
			// A straight-through vertex has no bisector; the edge normal on the ring's inner side is used.
			if (centerEast == 0 && centerNorth == 0) {
				// The ring's orientation from getArea picks which side the edge normal points to.
				double s = getArea(refs) > 0 ? 1 : -1;
				centerEast = -per2North * s;
				centerNorth = per2East * s;
			}
			// 获取单位二等分线长度
			side1 = len / Math.sqrt(centerEast * centerEast
					+ centerNorth * centerNorth);
			newpts.add(new Point((centerEast * side1 + A.getEast()),
					(centerNorth * side1 + A.getNorth()), true));
		}

		return newpts;
	}

	public static ArrayList<Point> GetCirclePoints(Point c, double radius, int StepN)
	{
		ArrayList<Point> Geometry = new ArrayList<Point>();
		
		// StepN is clamped to 10..200. The loop emits StepN+5 points, and the modulo repeats the
		// first five angles, so i = StepN returns to angle 0. Angles run counterclockwise from +X,
		// not by compass.
		if (StepN < 10)
		{
			StepN = 10;
		}
		if (StepN > 200)
		{
			StepN = 200;
		}

		for (int i = 0;  i <= StepN+4;  i++)
		{
			double x = radius * Math.cos(i % StepN * 2 * Math.PI/StepN);
			double y = radius * Math.sin(i % StepN * 2 * Math.PI/StepN);
			Geometry.add(new Point(c.getX() + x, c.getY() + y, true));
		}

		return Geometry;
	}



	/**
	 * 功能：求两向量的夹角 说明：1）返回角度为0-180，向量长度为0时返回-1。
	 *       2）角度为 start->midpoint->end间的夹角
	 */
	public static double CalcAngle(Point start, Point midpoint, Point end) 
	{
		double a = 0;
		double x1,x2,y1,y2;
		x1 = start.getX() - midpoint.getX();  //动点到，角点的坐标X
		y1 = start.getY() - midpoint.getY();
		x2 = end.getX() - midpoint.getX();
		y2 = end.getY() - midpoint.getY();

		double l = (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2));
		a = (x1 * x2 + y1 * y2) / l;
		// A zero-length vector returns -1. The NaN from the earlier division is discarded in that
		// case.
		if (l == 0)
			return -1;
		else
			return (Math.acos(a) / Math.PI) * 180;
	}

	private static double Cross(Point P1,Point P2,Point P0)  
	{  
		// Positive when P0 -> P1 -> P2 turns counterclockwise.
		return (P1.getX()-P0.getX())*(P2.getY()-P0.getY())-(P2.getX()-P0.getX())*(P1.getY()-P0.getY());  
	}  

	private static boolean isCollide(Point P1,Point P2,Point P3,Point P4)  
	{  
		// Only tests whether P3 and P4 lie on opposite sides of the infinite line through P1 and
		// P2, with an absolute tolerance of 1e-6 on the product that also accepts touching
		// endpoints.
		if(Cross(P2,P3,P1) * Cross(P2,P4,P1) < 0 || Math.abs(Cross(P2,P3,P1) * Cross(P2,P4,P1))<1e-6){
			return true;
		}else{
			return false;
		}
	}  
	/**
	 * 线段与直线的交叉点
	 * @param LineSeg 线段
	 * @param line 直线
	 * @return 交点，不相交时为null
	 */
	public static Point LineSegInter(Line LineSeg,Line line)
	{
		// The infinite line supplies the side test, so only the segment's endpoints need to
		// straddle it.
		if(isCollide(line.StartPoint,line.EndPoint,LineSeg.StartPoint,LineSeg.EndPoint))
		{
			return getPoint(line.StartPoint,line.EndPoint,LineSeg.StartPoint,LineSeg.EndPoint);
		}
		else {
			return null;
		}
	}
	private static Point getPoint(Point A,Point B,Point C,Point D)  
	{  
		double x1, x2, x3, x4, y1, y2, y3, y4, dx, dy, t;
		x1 = A.getX();
		y1 = A.getY();

		x2 = B.getX();
		y2 = B.getY();

		x3 = C.getX();
		y3 = C.getY();

		x4 = D.getX();
		y4 = D.getY();

		dx = x2 - x1;
		dy = y2 - y1;

		// CD上交点的参数t
		t = ((y3 - y1) * dx - (x3 - x1) * dy) / (dx * (y3 - y4) - (x3 - x4) * dy);

		return new Point(x3+(x4-x3)*t, y3+t*(y4-y3),true);
	}

	public static boolean checkDirSame(double car_azi, double road_azi) {
		// Only negative differences are wrapped. The result is true when the headings are within
		// 90° either way, and exactly 90 or 270 gives false.
		double temp = car_azi - road_azi;
		while (temp < 0)
			temp += 360;
		// 方向一致
		return (temp > 270 || temp < 90);
	}

	public static boolean checkDirSame(double car_azi, double road_azi,
			double angle) {
		double temp = car_azi - road_azi;
		while (temp < 0)
			temp += 360;
		// Same test with a caller-given tolerance; angle is used as given, without Math.abs.
		return temp > (360 - angle)
				|| temp < angle;
	}

	/**
	 * Degrees to radians; hu2du is the inverse.
	 */
	public static double du2hu(double degree) {
		return degree * Math.PI / 180;
	}
	public static double hu2du(double radian) {
		return radian  * 180 / Math.PI ;
	}
}
