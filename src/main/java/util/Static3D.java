package util;

/**
 * Vector math for the turtles, on arrays of three doubles. Each method changes its first
 * argument in place and returns it, unless said otherwise.
 */
public class Static3D {
	/** A new copy; null gives null. */
	public static double[] copyArray(double a[]){
		return a==null?null:a.clone();
	}
	public static double[] assignArray(double a[], double b[]){
		System.arraycopy(b, 0, a, 0, a.length);
		return a;
	}
	public static double[] addVector(double a[], double b[]){
		for(int i=0;i<a.length;i++)a[i] += b[i];
		return a;
	}
	public static double[] scaleVector(double a[], double s){
		for(int i=0;i<a.length;i++)a[i] *= s;
		return a;
	}
	public static double[] crossVector(double a[], double b[]){
		return assignArray(a, new double[]{a[1]*b[2]-a[2]*b[1], a[2]*b[0]-a[0]*b[2], a[0]*b[1]-a[1]*b[0]});
	}
	public static double[] normalizeVector(double a[]){
		return scaleVector(a, 1/Math.sqrt(dotVector(a, a)));
	}
	/** The dot product; changes neither argument. */
	public static double dotVector(double a[], double b[]){
		return a[0]*b[0]+a[1]*b[1]+a[2]*b[2];
	}
	/** True when a and b point the same or opposite ways; changes neither argument. */
	public static boolean parallelVector(double a[], double b[]){
		double c[] = crossVector(copyArray(a), b);
		return dotVector(c, c)<=1e-18*dotVector(a, a)*dotVector(b, b);
	}
	/** a becomes the unit normal of the plane that bisects the unit vectors of a and b. */
	public static double[] bisectorPlane(double a[], double b[]){
		return normalizeVector(addVector(normalizeVector(a), scaleVector(normalizeVector(copyArray(b)), -1)));
	}
	/** Rotates v about axis by angle degrees, right-hand rule. */
	public static double[] rotateVector360(double v[], double axis[], double angle){
		double k[] = normalizeVector(copyArray(axis)), radians = Math.toRadians(angle), cos = Math.cos(radians);
		double across[] = scaleVector(crossVector(copyArray(k), v), Math.sin(radians));
		double along[] = scaleVector(k, dotVector(k, v)*(1-cos));
		return addVector(addVector(scaleVector(v, cos), across), along);
	}
	/** A new 3x3 inverse of m. */
	public static double[][] inverseMatrix(double m[][]){
		// The columns of the inverse are the cross products of m's other two rows, over the determinant.
		double c[][] = {crossVector(copyArray(m[1]), m[2]), crossVector(copyArray(m[2]), m[0]), crossVector(copyArray(m[0]), m[1])};
		double det = dotVector(m[0], c[0]);
		double inverse[][] = new double[3][3];
		for(int i=0;i<3;i++){
			for(int j=0;j<3;j++)inverse[i][j] = c[j][i]/det;
		}
		return inverse;
	}
	/** A new vector m.v. */
	public static double[] applyMatrix(double m[][], double v[]){
		return new double[]{dotVector(m[0], v), dotVector(m[1], v), dotVector(m[2], v)};
	}
}
