/*
 * Converts a clicked grid position to a row and column in row-major order and passes them to
 * onCellClick; with gridSize 10, position 37 is row 3, column 7.
 */
package com.jalritor.balls;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BallsActivity activity;

    GridItemClickListener(BallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        activity.onCellClick(position / BallsActivity.gridSize, position % BallsActivity.gridSize);

    }

}
