package app.util;

/**
 * Geographic distance utility.
 *
 * <p>Uses the haversine great-circle distance formula with Earth's
 * equatorial radius of 6378.137 km.</p>
 */
public class GeoUtils {
	
	/**
	 * 计算地球上任意两点(经纬度)距离
	 *
	 * @param long1 第一点经度
	 * @param lat1  第一点纬度
	 * @param long2 第二点经度
	 * @param lat2  第二点纬度
	 * @return 返回距离 单位：千米
	 */
	public static double calculateGeoDistance(double long1, double lat1, double long2, double lat2) {
		double a, b, R;
		R = 6378.137; // 地球半径
		lat1 = Math.toRadians(lat1);
		lat2 = Math.toRadians(lat2);
		a = lat1 - lat2;
		b = Math.toRadians(long1) - Math.toRadians(long2);
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		// The haversine central angle times the radius gives kilometres. One degree of longitude
		// along the equator comes to about 111.32 km.
		d = 2 * R * Math
				.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2) * (sb2 * sb2)));
		return d;
	}


}
