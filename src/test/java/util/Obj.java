package util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a drawing and reads the OBJ that it prints: each l or f line as its material and its
 * points, rounded, such as "l black (0,0,0) (10,0,0)".
 */
class Obj {
	static List<String> draw(Runnable drawing){
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try{
			drawing.run();
		}finally{
			System.setOut(out);
		}
		List<String> elements = new ArrayList<String>(), vertices = new ArrayList<String>();
		String material = null;
		for(String line : printed.toString().split("\n")){
			String word[] = line.split(" ");
			if(word[0].equals("usemtl")){
				material = word[1];
			}else if(word[0].equals("v")){
				vertices.add("("+number(word[1])+","+number(word[2])+","+number(word[3])+")");
			}else if(word[0].equals("l")||word[0].equals("f")){
				StringBuilder element = new StringBuilder(word[0]+" "+material);
				for(int i=1;i<word.length;i++)element.append(' ').append(vertices.get(Integer.parseInt(word[i])-1));
				elements.add(element.toString());
			}
		}
		return elements;
	}
	private static String number(String text){
		double rounded = Math.round(Double.parseDouble(text)*1e6)/1e6+0.0;
		return rounded==(long)rounded?Long.toString((long)rounded):Double.toString(rounded);
	}
}
