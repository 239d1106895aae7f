package com.quavalia.tictoctoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameEngineTest {

    /** Plays the cells in turn, X first; each pair is x, y. */
    private static GameEngine played(int... cells) {
        GameEngine engine = new GameEngine();
        for (int i = 0; i < cells.length; i += 2) {
            engine.play(cells[i], cells[i + 1]);
        }
        return engine;
    }

    @Test
    public void threeInARowWinsInEveryDirection() {
        int[][] games = {
                {0, 0, 1, 0, 0, 1, 1, 1, 0, 2},  // column 0
                {0, 1, 0, 0, 1, 1, 0, 2, 2, 1},  // row 1
                {0, 0, 1, 0, 1, 1, 2, 0, 2, 2},  // down-right diagonal
                {2, 0, 0, 0, 1, 1, 1, 0, 0, 2},  // down-left diagonal
        };
        for (int[] game : games) {
            GameEngine engine = played(game);
            assertEquals('X', engine.checkEnd());
            assertTrue(engine.isEnded());
            // The winning cells, for the line BoardView draws through them.
            assertEquals(List.of(game[0], game[1], game[4], game[5], game[8], game[9]), engine.getkoordinat().subList(0, 6));
        }
    }

    @Test
    public void fullBoardWithoutLineIsTieAndOccupiedCellKeepsTurn() {
        GameEngine engine = played(0, 0, 0, 0);
        assertEquals('O', engine.getCurrentPlayer());
        engine = played(0, 0, 1, 0, 2, 0, 1, 1, 0, 1, 2, 1, 1, 2, 0, 2, 2, 2);
        assertEquals('T', engine.checkEnd());
        assertFalse(engine.isEnded());
    }

    @Test
    public void computerFollowsItsRules() {
        // Each row: difficulty, the cell x, y where O must go, then the moves played before it.
        int[][] games = {
                {1, 0, 2, 0, 0, 2, 2, 0, 1},              // extends the pair in column 0
                {1, 2, 2, 0, 0, 1, 0, 0, 2, 2, 0, 1, 2},  // extends the pair in row 2, not into row 1
                {2, 2, 2, 0, 2, 2, 0, 1, 2},              // extends the pair in row 2
                {1, 0, 2, 2, 0, 0, 1, 1, 1},              // extends the down-left pair at its free end
                {2, 0, 2, 2, 0, 0, 1, 1, 1},
                {2, 1, 0, 0, 0, 1, 1, 2, 0},              // fills the gap between two marks
                {2, 1, 1, 1, 0},                          // takes the centre, having no pair
        };
        for (int[] game : games) {
            GameEngine engine = played(Arrays.copyOfRange(game, 3, game.length));
            engine.setDifficulty(game[0]);
            engine.computer();
            assertEquals(Arrays.toString(game), 'O', engine.getElt(game[1], game[2]));
        }
    }

    @Test
    public void largerBoardHoldsEveryCell() {
        GameEngine engine = new GameEngine();
        engine.setboyut(4);
        engine.newGame();
        for (int[] cell : new int[][] {{0, 0}, {3, 3}, {1, 1}, {3, 2}}) {
            assertEquals(' ', engine.play(cell[0], cell[1]));
        }
        assertEquals('X', engine.play(2, 2));
        assertEquals('O', engine.getElt(3, 3));
    }
}
