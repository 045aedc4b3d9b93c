/*
 * Records the kind of a stock frame, either wedding days (0) or appointment (1), and whether it is
 * enabled; a new frame starts enabled.
 */
package com.veltaren.meinschatztwo_2_0;

public class StockFrame {
	public static final int TYPE_WEDDINGDAYS = 0, TYPE_TERMIN = 1;
	public static final String DISABLED = "0";
	public static final String ENABLED = "1";

	private boolean activated = true;
	private int stockFrameType;

	public StockFrame(int frameType) {
		this.stockFrameType = frameType;
	}

	public int getStockFrameType(){
		return stockFrameType;
	}
	
	public void setEnabled(boolean activated){
		this.activated = activated;
	}
	
	public boolean isEnabled(){
		return activated;
	}
}
