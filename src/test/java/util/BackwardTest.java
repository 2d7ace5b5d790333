/*
 * Checks that backward draws with the pen down and, with it up, just moves the next line's start.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class BackwardTest {
	@Test
	void backwardDrawsAndMovesTheSegmentStart(){
		assertEquals(List.of("l black (0,0,0) (10,0,0) (5,0,0) (5,-5,0)", "l black (5,5,0) (5,3,0)"), Obj.draw(() -> {
			Turtle3D.start();
			Turtle3D.forward(10);
			Turtle3D.backward(5);
			Turtle3D.turn(90);
			Turtle3D.forward(5);
			Turtle3D.penUp();
			// Facing -y, backing 10 from (5,-5,0) reaches (5,5,0).
			Turtle3D.backward(10);
			Turtle3D.penDown();
			Turtle3D.forward(2);
			Turtle3D.finish();
		}));
	}
}
