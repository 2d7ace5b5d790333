/*
 * Checks that every line and face keeps the stroke or fill in force when drawn, in line, ribbon
 * and triangle modes.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class StyleTest {
	@Test
	void eachBatchKeepsTheStyleItWasDrawnWith(){
		assertEquals(List.of("l red (0,0,0) (10,0,0)", "l blue (10,0,0) (20,0,0)",
				"f red (20,-1,0) (20,1,0) (21,-1,0)", "f red (20,1,0) (21,-1,0) (21,1,0)",
				"f blue (21,-1,0) (21,1,0) (22,-1,0)", "f blue (21,1,0) (22,-1,0) (22,1,0)",
				"f green (22,-1,0) (22,1,0) (23,-1,0)", "f gold (23,-1,0) (22,1,0) (23,1,0)"), Obj.draw(() -> {
			Turtle3D.start();
			Turtle3D.stroke("red");
			Turtle3D.forward(10);
			// Changing the stroke ends the red line at (10,0,0); a blue one starts there.
			Turtle3D.stroke("blue");
			Turtle3D.forward(10);
			Turtle3D.fill("red");
			Turtle3D.ribbonWidth(2);
			Turtle3D.forward(1);
			Turtle3D.fill("blue");
			Turtle3D.forward(1);
			Turtle3D.fill("green");
			// Triangle mode adds one face per forward, so green and gold each colour a single
			// face.
			Turtle3D.triangleMode();
			Turtle3D.forward(1);
			Turtle3D.fill("gold");
			Turtle3D.leftTurtle();
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
		// A style change between batches writes no empty batch in the old style.
		assertEquals(List.of("l blue (23,0,0) (24,0,0)", "l red (24,0,0) (25,0,0)"), Obj.draw(() -> {
			// Stroke blue and position (23,0,0) carry over from the first drawing.
			Turtle3D.lineMode();
			Turtle3D.start();
			Turtle3D.forward(1);
			Turtle3D.penUp();
			Turtle3D.stroke("red");
			Turtle3D.penDown();
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
	}
}
