/*
 * Checks that popTurtle returns to the pose saved by pushTurtle and starts a new line there, and
 * in triangle mode also restores the ribbon's sides.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class PushPopTest {
	@Test
	void popReturnsToTheSavedPoseAndStartsANewLine(){
		assertEquals(List.of("l black (0,0,0) (10,0,0) (10,-5,0)", "l black (10,0,0) (15,0,0)"), Obj.draw(() -> {
			Turtle3D.start();
			Turtle3D.forward(10);
			Turtle3D.pushTurtle();
			Turtle3D.turn(90);
			Turtle3D.forward(5);
			Turtle3D.popTurtle();
			Turtle3D.forward(5);
			Turtle3D.finish();
		}));
		// In triangle mode a pop brings back both sides and the side that moves next.
		assertEquals(List.of("f white (0,-1,0) (0,1,0) (1,-1,0)", "f white (1,-1,0) (0,1,0) (1,1,0)",
				"f white (1,-1,0) (0,1,0) (2,-1,0)", "f white (2,-1,0) (0,1,0) (1,1,0)"), Obj.draw(() -> {
			// Resets the position left by the first drawing.
			Turtle3D.go(0, 0, 0);
			Turtle3D.start();
			Turtle3D.ribbonWidth(2);
			Turtle3D.triangleMode();
			Turtle3D.forward(1);
			Turtle3D.pushTurtle();
			Turtle3D.leftTurtle();
			Turtle3D.forward(1);
			// The pop undoes the left side's move, so the right side goes on from (1,-1,0) while
			// the left stays at (0,1,0).
			Turtle3D.popTurtle();
			Turtle3D.forward(1);
			Turtle3D.pushTurtle();
			Turtle3D.popTurtle();
			Turtle3D.leftTurtle();
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
	}
}
