/*
 * Checks a ribbon's mitred corner, inner edge at (9,-1,0) and outer at (11,1,0), and that banking
 * first flips which way the turn goes.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class RibbonTest {
	@Test
	void mitresAndFoldsCornersAndIgnoresANegativeWidth(){
		assertEquals(List.of("f white (0,-1,0) (0,1,0) (9,-1,0)", "f white (0,1,0) (9,-1,0) (11,1,0)",
				"f white (9,-1,0) (11,1,0) (9,-10,0)", "f white (11,1,0) (9,-10,0) (11,-10,0)"), Obj.draw(() -> {
			Turtle3D.pushTurtle();
			Turtle3D.start();
			Turtle3D.ribbonWidth(2);
			Turtle3D.forward(10);
			// The second leg still spans x=9 to x=11, so the width stays 2.
			Turtle3D.ribbonWidth(-1);
			Turtle3D.turn(90);
			Turtle3D.forward(10);
			Turtle3D.finish();
		}));
		// Back at the start pose, a bank before the turn folds the band over.
		assertEquals(List.of("f white (0,-1,0) (0,1,0) (9,-1,0)", "f white (0,1,0) (9,-1,0) (11,1,0)",
				"f white (9,-1,0) (11,1,0) (9,10,0)", "f white (11,1,0) (9,10,0) (11,10,0)"), Obj.draw(() -> {
			Turtle3D.popTurtle();
			Turtle3D.start();
			// The width of 2 from the first drawing still applies.
			Turtle3D.forward(10);
			Turtle3D.bank(180);
			Turtle3D.turn(90);
			Turtle3D.forward(10);
			Turtle3D.finish();
		}));
	}
}
