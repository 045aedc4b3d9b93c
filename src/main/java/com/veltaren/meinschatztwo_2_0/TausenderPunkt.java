/*
 * Formats numbers with a default-locale DecimalFormat, which groups thousands and keeps at most
 * three fraction digits; 1234567.891 gives 1,234,567.891 in an English locale.
 */
package com.veltaren.meinschatztwo_2_0;

import java.text.DecimalFormat;

public class TausenderPunkt {

	public static final String valueOf(long zahl){
		DecimalFormat nf = new DecimalFormat();
		return nf.format(zahl);
	}
	public static final String valueOf(float zahl){
		DecimalFormat nf = new DecimalFormat();
		return nf.format(zahl);
	}
	public static final String valueOf(double zahl){
		DecimalFormat nf = new DecimalFormat();
		return nf.format(zahl);
	}
}
