/*
 * Checks a square drawn as one polyline and a jump with go that begins a new line.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class LineTest {
	@Test
	void drawsASquareAndJumps(){
		assertEquals(List.of("l black (0,0,0) (10,0,0) (10,-10,0) (0,-10,0) (0,0,0)", "l black (5,5,5) (6,5,5)"), Obj.draw(() -> {
			Turtle3D.start();
			for(int i=0;i<4;i++){
				Turtle3D.forward(10);
				// Each turn(90) swings the heading from +x toward -y.
				Turtle3D.turn(90);
			}
			Turtle3D.go(5, 5, 5);
			Turtle3D.forward(1);
			Turtle3D.finish();
		}));
	}
}
