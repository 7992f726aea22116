/*
 * Runnable bound to one board cell that, when run, calls setBall on that cell with its current
 * board value minus 10; for example, 13 becomes 3.
 */
package com.jalritor.balls;

class CellUpdateRunnable implements Runnable {
    final BallsActivity activity;
    final int row;
    final int col;

    CellUpdateRunnable(BallsActivity activity, final int row, final int col) {
        this.activity = activity;
        this.row = row;
        this.col = col;
    }

    @Override
    public void run() {
        activity.setBall(this.row, this.col, BallsActivity.board[this.row][this.col] - 10);
    }

}
