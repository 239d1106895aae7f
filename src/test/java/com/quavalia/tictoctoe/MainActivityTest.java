package com.quavalia.tictoctoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the middle of cell (x, y) as a player would. */
    static void tap(MainActivity activity, int x, int y) {
        shadowOf(Looper.getMainLooper()).idle(); // a frame passes, laying out a resized board
        BoardView board = activity.boardView;
        float w = (float) board.getWidth() / board.satirsayisi;
        float h = (float) board.getHeight() / board.satirsayisi;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x + 0.5f) * w, (y + 0.5f) * h, 0));
    }

    static int count(MainActivity activity, char mark) {
        int n = 0;
        for (int x = 0; x < activity.gameEngine.satirsayisi; x++) {
            for (int y = 0; y < activity.gameEngine.satirsayisi; y++) {
                if (activity.gameEngine.getElt(x, y) == mark) n++;
            }
        }
        return n;
    }

    @Test
    public void tapOnFreeCellPlaysAndComputerAnswers() {
        // The centre first: at the default difficulty 2 the computer then reads past the board's
        // edge.
        tap(activity, 1, 1);
        assertEquals('X', activity.gameEngine.getElt(1, 1));
        assertEquals(1, count(activity, 'O'));

        BoardView board = activity.boardView;
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        // The touched cell is drawn green beside its X, the others white.
        assertEquals(Color.GREEN, bitmap.getPixel(board.getWidth() / 2, board.getHeight() * 2 / 5));
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2));
    }

    @Test
    public void tapOnTakenCellChangesNothing() {
        tap(activity, 0, 0); // difficulty 2 answers in the centre
        tap(activity, 0, 0);
        assertEquals(1, count(activity, 'X'));
        assertEquals(1, count(activity, 'O'));
        assertEquals('X', activity.gameEngine.getCurrentPlayer());
    }

    @Test
    public void tapPastTheLastCellPlaysTheLastCell() {
        shadowOf(Looper.getMainLooper()).idle();
        BoardView board = activity.boardView;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, board.getWidth() - 1, board.getHeight() - 1, 0));
        assertEquals('X', activity.gameEngine.getElt(2, 2));
    }

    @Test
    public void lineOfThreeEndsGameAndNewGameClears() {
        // Difficulty 2 answers each move by its rules: O at (1, 1), (0, 2), then (1, 0).
        tap(activity, 0, 0);
        tap(activity, 2, 2);
        tap(activity, 2, 0);
        tap(activity, 2, 1);
        assertTrue(activity.gameEngine.isEnded());
        assertEquals(activity.getString(R.string.x_won), ShadowToast.getTextOfLatestToast());
        tap(activity, 0, 1);
        assertEquals(' ', activity.gameEngine.getElt(0, 1));

        shadowOf(activity).clickMenuItem(R.id.action_new_game);
        assertEquals(9, count(activity, ' '));
        tap(activity, 0, 1);
        assertEquals('X', activity.gameEngine.getElt(0, 1));
    }
}
