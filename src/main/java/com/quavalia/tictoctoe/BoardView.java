/*
 * Draws the board held by a GameEngine and turns taps into moves. onMeasure splits the view into
 * equal cells. onDraw then layers cell backgrounds, with the last tapped cell in green, grid lines
 * and marks, and once the engine has ended it adds a line through the winning cells. A tap on an
 * empty cell plays the human's move and then the computer's reply, redrawing and reporting any
 * result to the MainActivity. Both setters must be called before the first draw or touch, and
 * satirsayisi must equal the engine's board size.
 */
package com.quavalia.tictoctoe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class BoardView extends View {

    private static final int LINE_THICK = 5;

    private static final int ELT_MARGIN = 20;
    private static final int ELT_STROKE_WIDTH = 15;

    private int width;
    private int height;
    private int eltW;
    private int eltH;

    private MainActivity activity;
    private GameEngine gameEngine;

    private Paint gridPaint;
    private Paint oPaint;
    private Paint xPaint;

    int satirsayisi;

    /**
     * Last tapped cell, painted green. The value -1 matches no cell, so nothing is highlighted.
     */
    int sonsecilenx = -1;
    int sonsecileny = -1;


    public BoardView(Context context) {
        super(context);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gridPaint = new Paint();
        oPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        oPaint.setColor(Color.RED);
        oPaint.setStyle(Paint.Style.STROKE);
        oPaint.setStrokeWidth(ELT_STROKE_WIDTH);
        xPaint = new Paint(oPaint);
        xPaint.setColor(Color.BLUE);

        // The starting size comes from a new Tanimlamalar, and setSatirsayisi can change it later.
        satirsayisi = new Tanimlamalar().satirsayisi;

    }

    public void setMainActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setGameEngine(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // One LINE_THICK per row is set aside before dividing. For width 1080 and 3 rows, eltW =
        // (1080 - 15) / 3 = 355, so the cells cover 1065 px and the remaining strip belongs to no
        // cell.
        eltW = (width - (LINE_THICK * satirsayisi)) / satirsayisi;
        eltH = (height - (LINE_THICK * satirsayisi)) / satirsayisi;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: the grid covers the cell borders, and the winning line is drawn last
        // so it lies over the marks.
        cizseciliolani(canvas);
        drawGrid(canvas);
        drawBoard(canvas);
        drawkoordinatcizgizi(canvas);
    }

    private void cizseciliolani(Canvas canvas) {
        for (int x = 0; x < satirsayisi; x++) {
            for (int y = 0; y < satirsayisi; y++) {
                drawdikdortgen(canvas,x,y);
            }
        }
    }

    private void drawdikdortgen(Canvas canvas,int x,int y) {
        Paint paint = new Paint();
        Paint greenpaint = new Paint();
        paint.setColor(Color.WHITE);
        greenpaint.setColor(Color.GREEN);
        if (x == sonsecilenx && y == sonsecileny){
            canvas.drawRect(x*eltW, y*eltH, (x+1)*eltW, (y+1)*eltH, greenpaint);
        }else {
            canvas.drawRect(x*eltW, y*eltH, (x+1)*eltW, (y+1)*eltH, paint);
        }
    }

    /**
     * dizi holds the winning cells as x, y pairs: indices 0-1 are the first cell and 4-5 the
     * third. Each end lies at a cell centre, so column 0 with eltW 355 gives 355 - 177 = 178. The
     * next checkEnd call and each redraw append the same line again, which leaves these first six
     * entries unchanged.
     */
    private void drawkoordinatcizgizi(Canvas canvas) {
        if (gameEngine.isEnded()) {
            Paint xLinePaint = new Paint();
            xLinePaint.setStrokeWidth(24);
            xLinePaint.setColor(xPaint.getColor());
            Paint oLinePaint = new Paint();
            oLinePaint.setStrokeWidth(24);
            oLinePaint.setColor(oPaint.getColor());
            ArrayList<Integer> dizi = gameEngine.getkoordinat();
            float baslangicx = eltW * (dizi.get(0) + 1) - (eltW / 2);
            float bitisx = eltW * (dizi.get(4) + 1) - (eltW / 2) + LINE_THICK;
            float baslangicy = eltH * (dizi.get(1) + 1) - (eltH / 2);
            float bitisy = eltH * (dizi.get(5) + 1) - (eltH / 2) + LINE_THICK;
            // The board is unchanged, so checkEnd finds the same line again and returns its mark.
            // The line is blue for an X win and red otherwise.
            if (gameEngine.checkEnd() == 'X') {
                canvas.drawLine(baslangicx, baslangicy, bitisx, bitisy, xLinePaint);
            } else {
                canvas.drawLine(baslangicx, baslangicy, bitisx, bitisy, oLinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gameEngine.isEnded()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Pixel position divided by cell size gives the column and row index. The strip
                // that onMeasure leaves past the last cell counts as the last cell.
                int x = Math.min((int) (event.getX() / eltW), satirsayisi - 1);
                int y = Math.min((int) (event.getY() / eltH), satirsayisi - 1);
                // A tap on a taken cell is no move, and the computer does not answer it.
                if (gameEngine.getElt(x, y) != ' ') return super.onTouchEvent(event);
                this.sonsecilenx = x;
                this.sonsecileny = y;
                char winner = gameEngine.play(x, y);
                invalidate();
                // A tie also returns 'T' and ends the turn here. isEnded stays false, but every
                // cell is then taken, so later taps stop at the taken-cell check.
                if (winner != ' ') {
                    activity.gameEnded(winner);
                    sonsecilenx = -1;
                    sonsecileny = -1;
                }else {
                    // play returned ' ', so at least one cell is still empty for the computer's
                    // move.
                    winner = gameEngine.computer();
                    invalidate();
                    if (winner != ' ') {
                        activity.gameEnded(winner);
                        sonsecilenx = -1;
                        sonsecileny = -1;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void drawBoard(Canvas canvas) {
        for (int x = 0; x < satirsayisi; x++) {
            for (int y = 0; y < satirsayisi; y++) {
                char elt = gameEngine.getElt(x, y);
                drawElt(canvas, elt, x, y);
            }
        }
    }

    /**
     * Draws satirsayisi - 1 bars in each direction, each LINE_THICK wide, starting at every inner
     * cell boundary. The outer edges get no bar.
     */
    private void drawGrid(Canvas canvas) {
        for (int x = 0; x < satirsayisi - 1; x++) {
            canvas.drawRect((x + 1) * eltW, 0, ((x + 1) * eltW) + LINE_THICK, height, gridPaint);
            canvas.drawRect(0, (x + 1) * eltH, width, ((x + 1) * eltH) + LINE_THICK, gridPaint);
        }
    }

    private void drawElt(Canvas canvas, char elt, int x, int y) {
        if (elt == 'O') {
            // The radius is half the shorter cell side less two margins, for example 355 / 2 - 40
            // = 137.
            canvas.drawCircle(x * eltW + eltW / 2, y * eltH + eltH / 2, Math.min(eltW, eltH) / 2 - ELT_MARGIN * 2, oPaint);
        } else if (elt == 'X') {
            // The two strokes join points inset ELT_MARGIN from opposite cell corners.
            canvas.drawLine(x * eltW + ELT_MARGIN, y * eltH + ELT_MARGIN, x * eltW + ELT_MARGIN + eltW - ELT_MARGIN * 2, y * eltH + ELT_MARGIN + eltH - ELT_MARGIN * 2, xPaint);
            canvas.drawLine((x + 1) * eltW - ELT_MARGIN, y * eltH + ELT_MARGIN, (x + 1) * eltW - ELT_MARGIN - eltW + ELT_MARGIN * 2, y * eltH + ELT_MARGIN + eltH - ELT_MARGIN * 2, xPaint);
        }


    }

    /**
     * eltW and eltH follow the new size only at the next onMeasure.
     */
    public void setSatirsayisi(int satirsayisi){
        this.satirsayisi = satirsayisi;
    }
}
