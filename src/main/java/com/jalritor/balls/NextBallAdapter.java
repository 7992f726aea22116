/*
 * Supplies the preview grid with one ImageView per entry of the static BallsActivity.nextBalls,
 * reusing a recycled view when the grid passes one; BallAdapter's setBallImage draws each ball.
 */
package com.jalritor.balls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class NextBallAdapter extends BallAdapter {

    NextBallAdapter(BallsActivity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return BallsActivity.nextBalls.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (convertView == null) ? new ImageView(context) : (ImageView) convertView;
        setBallImage(imageView, BallsActivity.nextBalls[position]);
        return imageView;
    }
}
