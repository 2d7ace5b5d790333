/*
 * Drives a static 3D turtle whose pose is a position plus direction, right and up vectors; turn,
 * bank, pitch, forward and go change it, and while the pen is down each step records geometry into
 * a shared vertex list. The mode decides what a step records: line mode gathers polyline points,
 * ribbon mode gathers pairs of edge points for triangleMesh, and triangle mode moves two sides
 * alternately and emits one indexed triangle per step. A batch is handed over on penUp, or when
 * the stroke or fill changes partway through a stroke. Mode and width changes, go and popTurtle
 * lift the pen first and lower it again afterwards, so each batch is built in a single mode.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

public class Turtle3D extends Generic3D {
	/**
	 * The starting pose sits at the origin facing +x, with direction × right equal to up: (1,0,0)
	 * × (0,-1,0) = (0,0,-1).
	 */
	protected static double __turtle[] = {0,0,0},__direction[] = {1,0,0},__right[] = {0,-1,0}, __up[] = {0,0,-1};
	/**
	 * The previous pose is the start of the segment being drawn; it gets its own arrays because
	 * forward copies into them element by element.
	 */
	protected static double __prevTurtle[] = Static3D.copyArray(__turtle),__prevDirection[] = Static3D.copyArray(__direction),__prevRight[] = Static3D.copyArray(__right), __prevUp[] = Static3D.copyArray(__up);
	/**
	 * The side poses are only set by triangleMode, which makes them the same arrays as the current
	 * and previous pose.
	 */
	protected static double __rightTurtle[],__leftTurtle[],__rightDirection[],__leftDirection[],__rightRight[],__leftRight[],__rightUp[],__leftUp[];
	protected static Stack<double[]> __turtleStack = null;
	/**
	 * Saves copies of the current, previous, right and left poses, and which side moves next.
	 */
	public static void pushTurtle(){
		if(__turtleStack==null)__turtleStack = new Stack<double[]>();
		__turtleStack.push(Static3D.copyArray(__turtle));
		__turtleStack.push(Static3D.copyArray(__direction));
		__turtleStack.push(Static3D.copyArray(__right));
		__turtleStack.push(Static3D.copyArray(__up));		
		__turtleStack.push(Static3D.copyArray(__prevTurtle));
		__turtleStack.push(Static3D.copyArray(__prevDirection));
		__turtleStack.push(Static3D.copyArray(__prevRight));
		__turtleStack.push(Static3D.copyArray(__prevUp));
		__turtleStack.push(Static3D.copyArray(__rightTurtle));
		__turtleStack.push(Static3D.copyArray(__rightDirection));
		__turtleStack.push(Static3D.copyArray(__rightRight));
		__turtleStack.push(Static3D.copyArray(__rightUp));
		__turtleStack.push(Static3D.copyArray(__leftTurtle));
		__turtleStack.push(Static3D.copyArray(__leftDirection));
		__turtleStack.push(Static3D.copyArray(__leftRight));
		__turtleStack.push(Static3D.copyArray(__leftUp));
		// The side flag is stored as a one-element double array so that it fits the stack's
		// element type; popTurtle casts it back.
		__turtleStack.push(new double[]{__target});
		
	}
	/**
	 * Pops must stay in exact reverse of the push order in pushTurtle, seventeen arrays per call.
	 * The stack exists only after a pushTurtle.
	 */
	public static void popTurtle(){
		// The pen is lifted so the pending batch is committed with the pose it was drawn in, and
		// is lowered again only if it was down.
		final int prevPen = __turtlePen;
		penUp();
		__target = (int)__turtleStack.pop()[0];
		__leftUp = __turtleStack.pop();
		__leftRight = __turtleStack.pop();
		__leftDirection = __turtleStack.pop();
		__leftTurtle = __turtleStack.pop();
		__rightUp = __turtleStack.pop();
		__rightRight = __turtleStack.pop();
		__rightDirection = __turtleStack.pop();
		__rightTurtle = __turtleStack.pop();
		__prevUp = __turtleStack.pop();
		__prevRight = __turtleStack.pop();
		__prevDirection = __turtleStack.pop();
		__prevTurtle = __turtleStack.pop();
		__up = __turtleStack.pop();
		__right = __turtleStack.pop();
		__direction = __turtleStack.pop();
		__turtle = __turtleStack.pop();
		// In triangle mode the sides share the current and previous positions, as triangleMode sets them.
		if(__turtleMode==TRIANGLE){
			__rightTurtle = __target==RIGHT?__turtle:__prevTurtle;
			__leftTurtle = __target==RIGHT?__prevTurtle:__turtle;
		}
		if(prevPen!=UP){
			penDown();
		}
	}
	/**
	 * The index fields hold the position in the vertex list of each side's latest point, which is
	 * the corner the next triangle reuses.
	 */
	private static int __target = Turtle3D.RIGHT,__rightIdx, __leftIdx;
	
	// Picks the crease or the cut bisector plane, whichever keeps the ribbon's up closer to the turtle's up.
	private static double[] cutOrCrease(){
		double creasePlane[] = Static3D.bisectorPlane(Static3D.copyArray(__prevDirection), __direction);
		double creaseLine[] = Static3D.crossVector(Static3D.copyArray(creasePlane), __prevUp);
		// Scaling by the dot product and then normalizing keeps only its sign, which flips the
		// candidate up vector to the side of the previous up.
		double creaseUp[] = Static3D.normalizeVector(Static3D.scaleVector(Static3D.crossVector(Static3D.copyArray(__direction),creaseLine), Static3D.dotVector(Static3D.crossVector(Static3D.copyArray(__prevDirection),creaseLine), __prevUp)));
		// The cut plane bisects the reversed new direction and the old one, so it is the other
		// bisector of the bend.
		double cutPlane[] = Static3D.bisectorPlane(Static3D.scaleVector(Static3D.copyArray(__direction),-1), __prevDirection);
		double cutLine[] = Static3D.crossVector(Static3D.copyArray(cutPlane), __prevUp);
		double cutUp[] = Static3D.normalizeVector(Static3D.scaleVector(Static3D.crossVector(Static3D.copyArray(__direction),cutLine), Static3D.dotVector(Static3D.crossVector(Static3D.copyArray(__prevDirection),cutLine), __prevUp)));
		// On a tie the crease wins.
		if(Static3D.dotVector(creaseUp,__up)>=Static3D.dotVector(cutUp,__up)){
			return creasePlane;
		}else{
			return cutPlane;
		}
	}
	/**
	 * Solves three plane equations: the vertex lies in the chosen bisector plane through the
	 * previous position, at the previous position's height along prevUp, and at rBuddy's offset
	 * along prevRight. For a straight step the system would be unneeded, so rBuddy is returned
	 * directly.
	 */
	protected static double[] calcRightVertex(){
		// With a unit prevRight and width 2, a previous position of (0,0,0) and prevRight (0,-1,0)
		// give (0,-1,0).
		double rBuddy[] = Static3D.addVector(Static3D.scaleVector(Static3D.copyArray(__prevRight),0.5*__ribbonWidth),__prevTurtle);
		if(Static3D.parallelVector(__prevDirection,__direction)){
			return rBuddy;
		}else{
			double usedBisector[] = cutOrCrease();
			double m[][] = {usedBisector,Static3D.copyArray(__prevUp),Static3D.copyArray(__prevRight)};
			double d[] = {Static3D.dotVector(usedBisector, __prevTurtle),Static3D.dotVector(__prevUp, __prevTurtle),Static3D.dotVector(__prevRight, rBuddy)};
			return Static3D.applyMatrix(Static3D.inverseMatrix(m), d);
		}
		
	}
	public static void start(){
		Generic3D.start();
		penDown();
	}
	/**
	 * The pen is lifted first so a pending batch is drawn before the base class finishes.
	 */
	public static void finish(){
		penUp();
		Generic3D.finish();
	}
	/**
	 * Rotates direction and right about up, leaving up unchanged; bank and pitch do the same about
	 * direction and about right.
	 */
	public static void turn(double angle){
		Static3D.rotateVector360(__direction, __up, angle);
		Static3D.normalizeVector(__direction);
		Static3D.rotateVector360(__right, __up, angle);
		Static3D.normalizeVector(__right);				
	}
	public static void bank(double angle){
		Static3D.rotateVector360(__right,__direction, angle);
		Static3D.normalizeVector(__right);
		Static3D.rotateVector360(__up,__direction, angle);
		Static3D.normalizeVector(__up);
		
	}
	public static void pitch(double angle){
		Static3D.rotateVector360(__direction,__right, angle);
		Static3D.normalizeVector(__direction);
		Static3D.rotateVector360(__up,__right, angle);
		Static3D.normalizeVector(__up);

	}
	private static final int RIGHT = 1, LEFT = 2;
	
	
	/**
	 * UP has no open batch, CLEAN has one with nothing drawn yet, and DIRTY has drawn something
	 * that penUp must commit.
	 */
	private static final int UP = 0, CLEAN = 1, DIRTY = 2;
	
	private static int __turtlePen = UP;
	protected static ArrayList<double[]> __vertices;
	protected static ArrayList<int[]> __indices;
	protected static double __ribbonWidth = 0;
	
	private static final int LINE = 0, RIBBON = 1, TRIANGLE = 2;
	
	private static int __turtleMode = LINE;
	
	/**
	 * Adds the segment's start point; the final end point is added by lineModePenUp, after forward
	 * has moved the previous position there.
	 */
	protected static void lineModeForward(){

		__vertices.add(Static3D.copyArray(__prevTurtle));
		
	}
	private static void ribbonModeForward(){
		double rightVertex[] = calcRightVertex();
		// The left vertex is the right one mirrored through the previous position: 2·prevTurtle −
		// rightVertex.
		double leftVertex[] = Static3D.addVector(Static3D.addVector(Static3D.scaleVector(Static3D.copyArray(rightVertex),-1),__prevTurtle),__prevTurtle);
		__vertices.add(rightVertex);
		__vertices.add(leftVertex);
	}
	/**
	 * Adds the moving side's new point and joins it to the latest point of each side, always in
	 * right, left, new order; only the moving side's index then advances.
	 */
	private static void triangleModeForward(){
		__vertices.add(Static3D.copyArray(__turtle));
		int nextIdx = __vertices.size()-1;
		__indices.add(new int[]{__rightIdx,__leftIdx,nextIdx});
		switch(__target){
		case RIGHT:
			__rightIdx = nextIdx;
			break;
		case LEFT:
			__leftIdx = nextIdx;
			break;
		}
	}
	/**
	 * Hold the style the open batch was drawn with; penDown resets them to null so the first step
	 * never splits a batch.
	 */
	private static String __prevFill=null,__prevStroke=null;
	public static void forward(double len){

		// A copy of direction is scaled so that the heading itself is not changed.
		Static3D.addVector(__turtle, Static3D.scaleVector(Arrays.copyOf(__direction,3), len));
		// The first step after penDown turns the pen dirty, so that step is already recorded.
		if(__turtlePen==CLEAN){
			__turtlePen=DIRTY;
		}
		if(__turtlePen==DIRTY){
			switch(__turtleMode){
				case LINE:{
					lineModeForward();
					// When the stroke has changed, the start point just added closes the old
					// batch, and it is added again to start the new one, so the line stays joined.
					if(__prevStroke!=null&&!__prevStroke.equals(__stroke)){
						lineModeCommit();
						__vertices.clear();
						lineModeForward();
					}
				}
					break;
				case RIBBON:{
					ribbonModeForward();
					if(__prevFill!=null&&!__prevFill.equals(__fill)){
						ribbonModeCommit();
						__vertices.clear();
						ribbonModeForward();
					}
				}
					break;
				case TRIANGLE:{
					// The vertices stay, so that the sides' indices stay valid in the new batch.
					if(__prevFill!=null&&!__prevFill.equals(__fill)){
						triangleModeCommit();
						__indices.clear();
					}
					triangleModeForward();
				}
					break;
			}
			__prevFill = __fill;
			__prevStroke = __stroke;
		}

		// The previous pose is updated last because the mode steps above use it as the start of
		// the segment. In triangle mode it is the other side, which stays where it is.
		if(__turtleMode!=TRIANGLE){
			Static3D.assignArray(__prevTurtle, __turtle);
			Static3D.assignArray(__prevDirection, __direction);
			Static3D.assignArray(__prevUp, __up);
			Static3D.assignArray(__prevRight, __right);
		}

	}
	/**
	 * Moves against the heading without turning.
	 */
	public static void backward(double len){
		forward(-len);
		
	}
	private static void lineModePenUp(){
		lineModeForward();
		lineModeCommit();
	}
	// A batch is written in the style it was drawn with, which may have changed since.
	private static void lineModeCommit(){
		final String stroke = __stroke;
		__stroke = __prevStroke;
		polyline(__vertices.toArray(new double[__vertices.size()][]));
		__stroke = stroke;
	}
	private static void ribbonModePenUp(){
		// Adds the closing vertex pair at the final pose, after which the batch holds one pair per
		// step plus one.
		ribbonModeForward();
		ribbonModeCommit();
	}
	private static void ribbonModeCommit(){
		final String fill = __fill;
		__fill = __prevFill;
		triangleMesh(__vertices.toArray(new double[__vertices.size()][]));
		__fill = fill;
	}
	private static void triangleModePenUp(){
		// No vertex is added, because each step already added its end point.
		triangleModeCommit();
	}
	private static void triangleModeCommit(){
		final String fill = __fill;
		__fill = __prevFill;
		triangleMesh(__vertices.toArray(new double[__vertices.size()][]),__indices.toArray(new int[__indices.size()][]));
		__fill = fill;
	}
	public static void penUp(){
		if(__turtlePen==DIRTY){
			switch(__turtleMode){
				case LINE:
					lineModePenUp();break;
				case RIBBON:
					ribbonModePenUp();break;
				case TRIANGLE:
					triangleModePenUp();break;
			}


			// Indices are left here and cleared by the next penDown.
			__vertices.clear();
		}
		__turtlePen = UP;
	}


	/**
	 * The two sides' starting points become vertices 0 and 1, which the first triangle uses.
	 */
	private static void triangleModePenDown(){
		__vertices.add(Static3D.copyArray(__rightTurtle));
		__rightIdx = 0;
		__vertices.add(Static3D.copyArray(__leftTurtle));
		__leftIdx = 1;
	}
	public static void penDown(){

		if(__turtlePen==UP){
			if(__vertices==null)__vertices = new ArrayList<double[]>();
			else __vertices.clear();
			if(__indices==null)__indices = new ArrayList<int[]>();
			else __indices.clear();
			__prevFill = __prevStroke = null;
			if(__turtleMode==TRIANGLE)triangleModePenDown();
			__turtlePen = CLEAN;
		}
	}
	/**
	 * Moves the current and previous positions together, so no segment is formed and the heading
	 * stays. In triangle mode these are the side arrays, so both sides land on the point.
	 */
	public static void go(double x,double y, double z){

		final int prevPen = __turtlePen;
		penUp();
		__turtle[0] = x;
		__turtle[1] = y;
		__turtle[2] = z;
		__prevTurtle[0] = x;
		__prevTurtle[1] = y;
		__prevTurtle[2] = z;

		if(prevPen!=UP){
			penDown();
		}

	}
	
	public static void ribbonWidth(double w){
		// A negative width is ignored; zero selects line mode, and any positive width selects
		// ribbon mode.
		if(w<0)return;
		final int prevPen = __turtlePen;
		penUp();
		__ribbonWidth = w;
		if(w==0){
			__turtleMode = LINE;
		}else{
			__turtleMode = RIBBON;
		}
		if(prevPen!=UP){
			penDown();
		}
	}
	/**
	 * Only acts in triangle mode: the sides' midpoint becomes the position, the unit vector from
	 * the left to the right side becomes right, and their distance becomes the ribbon width. If
	 * the sides coincide, right is kept and the width of 0 gives line mode.
	 */
	public static void ribbonMode(){
		if(__turtleMode == TRIANGLE){
			double edge[] = Static3D.addVector(Static3D.scaleVector(Static3D.copyArray(__leftTurtle), -1), __rightTurtle);
			double w = Math.sqrt(Static3D.dotVector(edge, edge));
			if(w>0)Static3D.assignArray(__right, Static3D.normalizeVector(edge));
			Static3D.assignArray(__turtle, Static3D.scaleVector(Static3D.addVector(Static3D.copyArray(__rightTurtle), __leftTurtle),0.5));

			Static3D.assignArray(__up, Static3D.normalizeVector(Static3D.crossVector(Static3D.copyArray(__direction), __right)));
			Static3D.assignArray(__prevTurtle, __turtle);
			Static3D.assignArray(__prevDirection, __direction);
			Static3D.assignArray(__prevRight, __right);
			Static3D.assignArray(__prevUp, __up);
			ribbonWidth(w);

		}

	}
	public static void lineMode(){
		// Triangle mode is first turned back into a centred pose through ribbonMode.
		if(__turtleMode == TRIANGLE){
			ribbonMode();
		}
		ribbonWidth(0);
		
		
		
	}
	/**
	 * The side poses become the same arrays as the current and previous pose, so forward moves
	 * whichever side is current while the other stays. Both sides start at the current pose;
	 * coming from ribbon mode they are spread by half the width along right, so width 2 at the
	 * origin with right (0,-1,0) gives (0,-1,0) and (0,1,0).
	 */
	public static void triangleMode(){
		final int prevPen = __turtlePen;
		penUp();
		
		final int prevMode = __turtleMode;
		__rightTurtle = __turtle;
		__rightDirection = __direction;
		__rightUp = __up;
		__rightRight = __right;
		__leftTurtle = __prevTurtle;
		__leftDirection = __prevDirection;
		__leftUp = __prevUp;
		__leftRight = __prevRight;
		
		__leftIdx = -1;
		__rightIdx = -1;
		__target = RIGHT;
		Static3D.assignArray(__leftTurtle, __rightTurtle);
		Static3D.assignArray(__leftDirection, __rightDirection);
		Static3D.assignArray(__leftUp, __rightUp);
		Static3D.assignArray(__leftRight, __rightRight);
		
		if(prevMode == RIBBON){
			Static3D.addVector(__rightTurtle, Static3D.scaleVector(Static3D.copyArray(__rightRight), 0.5*__ribbonWidth));
			Static3D.addVector(__leftTurtle, Static3D.scaleVector(Static3D.copyArray(__rightRight), -0.5*__ribbonWidth));
		}
		__turtleMode = TRIANGLE;
		
		if(prevPen!=UP){
			penDown();
		}

	}
	public static void rightTurtle(){
		if(__target==LEFT){
			yourTurn();
		}
	}
	public static void leftTurtle(){
		if(__target==RIGHT){
			yourTurn();
		}
	}
	/**
	 * In triangle mode, swaps the current and previous pose arrays so the other side moves next.
	 * The side arrays and indices keep pointing at their own side.
	 */
	public static void yourTurn(){
		if(__turtleMode == TRIANGLE){
		double tmp[] = __turtle;
		__turtle = __prevTurtle;
		__prevTurtle = tmp;
		tmp = __direction;
		__direction = __prevDirection;
		__prevDirection = tmp;
		tmp = __up;
		__up = __prevUp;
		__prevUp = tmp;
		tmp = __right;
		__right = __prevRight;
		__prevRight = tmp;
		if(__target==LEFT){
			__target = RIGHT;
		}else if(__target==RIGHT){
			__target = LEFT;
		}
		}
	}

	
	
	
}
