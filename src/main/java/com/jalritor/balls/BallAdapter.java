/*
 * Supplies the cells of a square board grid, one ImageView per cell, each showing a bitmap chosen
 * by the value at that cell of BallsActivity.board. The constructor decodes and scales all ten
 * ball images once into a static array sized to fit one cell. getView then only picks a prebuilt
 * bitmap through setBallImage. For that reason an adapter must be constructed before any getView
 * call, since scaledBitmaps starts out empty.
 */
package com.jalritor.balls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class BallAdapter extends BaseAdapter {
    /**
     * The index is the ball value: 0 is the empty cell, 1 to 8 are colours and 9 is the fallback
     * image used by setBallImage. Entries 6 and 8 are rewritten by the constructor.
     */
    private static final Integer[] ballIcons = {
            R.drawable.empty,
            R.drawable.blue,
            R.drawable.bordo,
            R.drawable.green,
            R.drawable.red,
            R.drawable.sky,
            R.drawable.yellow,
            R.drawable.orange,
            R.drawable.brown,
            R.drawable.white};
    /**
     * Same indexing as ballIcons, used instead when the football theme preference is on; the
     * colourblind swap never touches it.
     */
    private static final Integer[] altBallIcons = {
            R.drawable.fempty,
            R.drawable.fblue,
            R.drawable.fbordo,
            R.drawable.fgreen,
            R.drawable.fred,
            R.drawable.fsky,
            R.drawable.fyellow,
            R.drawable.forange,
            R.drawable.fbrown,
            R.drawable.fwhite};
    final Context context;
    /**
     * Shared by every adapter instance; each construction overwrites all ten slots with bitmaps
     * for the current preferences and screen size.
     */
    private static final Bitmap[] scaledBitmaps = new Bitmap[10];

    public BallAdapter(Context c) {
        context = c;

        // Colourblind mode swaps slots 6 and 8 between yellow and brown. Because ballIcons is
        // static, an earlier swap would otherwise persist, so both branches set both slots
        // explicitly.
        if (Prefs.isColorblindMode(c)) {
            ballIcons[6] = R.drawable.brown;
            ballIcons[8] = R.drawable.yellow;
        } else {
            ballIcons[6] = R.drawable.yellow;
            ballIcons[8] = R.drawable.brown;
        }

        Display display = ((Activity)c).getWindowManager().getDefaultDisplay();
        final int screenWidth = display.getWidth();
        final int screenHeight = display.getHeight();
        // Cell size uses the shorter screen side. For example, 720x1280 with gridSize 9 gives 80
        // px, and the bitmap becomes 78 px, leaving room for the 1 px padding that getView sets on
        // each side.
        final int cellSize = Math.min(screenWidth, screenHeight) / BallsActivity.gridSize;
        Resources resources = context.getResources();
        for (int i = 0; i <= 9; i++) {
            Integer resource = Prefs.isFootballTheme(context) ? altBallIcons[i] : ballIcons[i];
            Bitmap bmp = BitmapFactory.decodeResource(resources, resource);
            Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, cellSize - 2, cellSize - 2, true);
            scaledBitmaps[i] = scaledBmp;
        }
    }

    void setBallImage(ImageView imView, int ball) {
        // Any value outside 0..8 shows slot 9; for example, a cell value of 12 displays the
        // fallback image.
        if (ball > 8 || ball < 0) {
            imView.setImageBitmap(scaledBitmaps[9]);
        } else {
            imView.setImageBitmap(scaledBitmaps[ball]);
        }
    }

    @Override
    public int getCount() {
        // One item per cell, read from the static gridSize at call time, so a size change takes
        // effect on the next layout pass.
        return BallsActivity.gridSize * BallsActivity.gridSize;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Recycled views already carry their layout, scale type and padding, so only newly created
        // views are configured.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(1, 1, 1, 1);
        } else {
            imageView = (ImageView) convertView;
        }
        // Positions outside the board return the view without setting any image.
        if (position < 0 || position >= BallsActivity.gridSize * BallsActivity.gridSize) {
            return imageView;
        }
        // Positions map row-major; with gridSize 9, position 20 is row 2, column 2.
        setBallImage(imageView, BallsActivity.board[position / BallsActivity.gridSize][position % BallsActivity.gridSize]);
        return imageView;
    }
}
