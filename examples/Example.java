import util.Turtle3D;

/** Draws a red square, then a blue ribbon with two corners, and prints the OBJ. */
public class Example {
	public static void main(String[] args){
		Turtle3D.start();
		Turtle3D.stroke("red");
		for(int i=0;i<4;i++){
			Turtle3D.forward(10);
			Turtle3D.turn(90);
		}
		Turtle3D.go(0, 0, 5);
		Turtle3D.fill("blue");
		Turtle3D.ribbonWidth(2);
		Turtle3D.forward(10);
		Turtle3D.turn(90);
		Turtle3D.forward(10);
		Turtle3D.pitch(90);
		Turtle3D.forward(5);
		Turtle3D.finish();
	}
}
