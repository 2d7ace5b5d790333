/*
 * Checks triangle mode, where each forward moves one ribbon side and adds one face, leftTurtle and
 * rightTurtle pick that side, and other modes resume from the current sides.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class TriangleModeTest {
	@Test
	void laysTrianglesBetweenTheSidesAndSwitchesModes(){
		// Each face lists the right side, the left side, then the moved side's new point.
		assertEquals(List.of("f white (0,-1,0) (0,1,0) (1,-1,0)", "f white (1,-1,0) (0,1,0) (1,1,0)", "f white (1,-1,0) (1,1,0) (2,-1,0)"), Obj.draw(() -> {
			Turtle3D.pushTurtle();
			Turtle3D.start();
			Turtle3D.ribbonWidth(2);
			Turtle3D.triangleMode();
			Turtle3D.forward(1);
			Turtle3D.leftTurtle();
			Turtle3D.forward(1);
			Turtle3D.rightTurtle();
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
		// Back at the start pose: ribbon, triangles, ribbon of the same width, line.
		assertEquals(List.of("f white (0,-2,0) (0,2,0) (1,-2,0)", "f white (0,2,0) (1,-2,0) (1,2,0)",
				"f white (1,-2,0) (1,2,0) (2,-2,0)", "f white (2,-2,0) (1,2,0) (2,2,0)",
				"f white (2,-2,0) (2,2,0) (3,-2,0)", "f white (2,2,0) (3,-2,0) (3,2,0)", "l black (3,0,0) (4,0,0)"), Obj.draw(() -> {
			Turtle3D.popTurtle();
			// Set before start, the width of 4 still applies, putting the sides at y=-2 and y=2.
			Turtle3D.ribbonWidth(4);
			Turtle3D.start();
			Turtle3D.forward(1);
			Turtle3D.triangleMode();
			Turtle3D.forward(1);
			Turtle3D.leftTurtle();
			Turtle3D.forward(1);
			// Both sides stand at x=2 here.
			Turtle3D.ribbonMode();
			Turtle3D.forward(1);
			Turtle3D.lineMode();
			// Line mode draws along the centre, from (3,0,0).
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
		// Sides on one point leave the turtle's frame as it was.
		assertEquals(List.of("l black (4,0,0) (4,-1,0)"), Obj.draw(() -> {
			Turtle3D.start();
			Turtle3D.triangleMode();
			Turtle3D.lineMode();
			Turtle3D.turn(90);
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
	}
}
