/*
 * Converts booleans to 1/0 and back, where only 1 reads as true.
 */
package com.veltaren.meinschatztwo_2_0;

public class BoolTools {
	public static int boolToInt(boolean b) {
		return b ? 1 : 0;
	}
	
	public static boolean intToBool(int b) {
		return b == 1;
	}
}
