package util;

/**
 * Base class of the turtles. It collects what they commit and, at finish, writes the drawing to
 * standard output as Wavefront OBJ text, with the stroke or fill as each part's material.
 */
public class Generic3D {
	protected static String __fill = "white", __stroke = "black";
	private static StringBuilder __obj;
	// OBJ numbers its vertices from 1 across the whole file.
	private static int __vertexCount;

	public static void fill(String fill){
		__fill = fill;
	}
	public static void stroke(String stroke){
		__stroke = stroke;
	}
	public static void start(){
		__obj = new StringBuilder();
		__vertexCount = 0;
	}
	public static void finish(){
		System.out.print(__obj);
		System.out.flush();
	}
	protected static void polyline(double points[][]){
		int first = vertices(__stroke, points);
		__obj.append('l');
		for(int i=0;i<points.length;i++)__obj.append(' ').append(first+i);
		__obj.append('\n');
	}
	/** A triangle strip: each three consecutive vertices make a triangle. */
	protected static void triangleMesh(double strip[][]){
		int first = vertices(__fill, strip);
		for(int i=0;i+2<strip.length;i++)face(first+i, first+i+1, first+i+2);
	}
	/** Triangles whose indices count from 0 within vertices. */
	protected static void triangleMesh(double vertices[][], int triangles[][]){
		int first = vertices(__fill, vertices);
		for(int t[] : triangles)face(first+t[0], first+t[1], first+t[2]);
	}
	// Writes the material and the vertices, and returns the number of the first.
	private static int vertices(String material, double points[][]){
		__obj.append("usemtl ").append(material).append('\n');
		for(double p[] : points)__obj.append("v ").append(p[0]).append(' ').append(p[1]).append(' ').append(p[2]).append('\n');
		int first = __vertexCount+1;
		__vertexCount += points.length;
		return first;
	}
	private static void face(int a, int b, int c){
		__obj.append("f ").append(a).append(' ').append(b).append(' ').append(c).append('\n');
	}
}
