/*
 * GridView that draws gridSize+1 vertical and horizontal lines sized from BallsActivity.gridSize,
 * so that field must hold the current size before any draw. Every constructor calls initPaint,
 * which turns the grid on; setDrawGrid switches it on or off.
 */
package com.jalritor.balls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;

class MyGridView extends GridView {
	private Paint paint;
	private boolean drawGrid; 
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public MyGridView(Context context) {
		super(context);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0xAA, 0x78, 0x32));
		drawGrid = true;
	}
	
	public void setDrawGrid(boolean value) {
		drawGrid = value;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawGrid) {
			// Integer division can leave a strip without lines: a width of 305 with 10 cells gives
			// 30-pixel cells, so lines stop at 300. Cells wider or taller than 32 pixels get
			// 2-pixel strokes.
			int cellWidth = getWidth()/BallsActivity.gridSize;
			int cellHeight = getHeight()/BallsActivity.gridSize;
			
			if (Math.max(cellWidth, cellHeight) > 32) {
				paint.setStrokeWidth(2);
			} else {
				paint.setStrokeWidth(1);
			}
			for (int k=0; k <= BallsActivity.gridSize; k++) {
				canvas.drawLine(k*cellWidth, 0, k*cellWidth, BallsActivity.gridSize*cellHeight, paint);
				canvas.drawLine(0, k*cellHeight, BallsActivity.gridSize*cellWidth, k*cellHeight, paint);
			}
		}
	}
}
