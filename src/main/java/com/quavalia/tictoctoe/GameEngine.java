/*
 * Keeps a square board of 'X', 'O' and ' ' cells, plays moves on it and chooses the computer's
 * reply. The cells live in one row-major array, so cell (x, y) sits at index x + y*satirsayisi.
 * play and computer each place currentPlayer's mark, switch the player and return checkEnd.
 * checkEnd reports a line of three, a full board as 'T', or ' ' while play goes on, and it records
 * the winning cells for drawing. newGame must follow setboyut before any move, and setfirstplayer
 * must come after newGame, because newGame resets the starting player.
 */
package com.quavalia.tictoctoe;

import java.util.ArrayList;
import java.util.Random;

public class GameEngine {

    /**
     * One generator shared by every random fallback move.
     */
    private static final Random RANDOM = new Random();

    /**
     * Set only by checkEnd when it finds a line of three, and cleared by newGame. While it holds,
     * play and computer make no move.
     */
    private boolean ended;

    int satirsayisi;

    /**
     * The mark the next move places. Each placed mark switches it.
     */
    private char currentPlayer;

    /**
     * Computer strategy: 1 extends pairs; 2 also fills gaps, then takes (1, 1), then plays
     * randomly. Any other value plays only randomly.
     */
    int difficulty;

    private char[] elts;

    /**
     * Winning cells as x, y pairs, six entries per line found. checkEnd appends to it and only
     * newGame clears it.
     */
    ArrayList<Integer> koordinatlar = new ArrayList<>();

    public GameEngine() {

        // The size is read from a new Tanimlamalar, and setboyut can change it later.
        satirsayisi = new Tanimlamalar().satirsayisi;

        // The default strategy is 2, the one that fills gaps.
        difficulty = 2;

        // The array length is set here from satirsayisi, and again by setboyut.
        elts = new char[satirsayisi*satirsayisi];
        newGame();
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * A move on a taken cell, or after the end, changes nothing and the player stays the same, but
     * the result is still checkEnd's. On a 3-row board, cell (2, 1) is index 2 + 1*3 = 5.
     */
    public char play(int x ,int y) {
        if (!ended) {
            if(elts[x+y*satirsayisi] == ' '){
                elts[x+y*satirsayisi] = currentPlayer;
                changePlayer();
            }
        }
        return checkEnd();
    }

    public void changePlayer() {
        // Any mark other than 'X' switches to 'X'.
        currentPlayer =  currentPlayer == 'X' ? 'O' : 'X';
    }

    public char getElt(int x, int y) {
        // A cell off the board counts as empty.
        if (x >= satirsayisi || y >= satirsayisi) return ' ';
        return elts[satirsayisi*y+x];
    }

    /**
     * Every cell gets ' ', which all checks treat as empty. The starting mark comes from
     * Tanimlamalar, and ended and the recorded line are cleared.
     */
    public void newGame() {
        for (int i = 0; i < elts.length; i++) {
            elts[i] = ' ';
        }
        currentPlayer = new Tanimlamalar().baslangicoyuncu;
        ended = false;
        koordinatlar.clear();
    }

    /**
     * Any three adjacent equal marks win, even on boards larger than 3. Scan order is columns and
     * rows, then down-right diagonals, then down-left diagonals. The first match wins, sets ended
     * and appends its cells to koordinatlar. A full board with no line returns 'T' without setting
     * ended.
     */
    public char checkEnd() {
        for (int x = 0; x < satirsayisi; x++) {
            // y stops at satirsayisi - 3 so that y + 2 stays on the board. The first test runs
            // down column x; the second, with x and y swapped, runs along row x.
            for (int y = 0; y < satirsayisi -2; y++) {
                if (getElt(x, y) != ' ' && getElt(x, y) == getElt(x, y + 1) && getElt(x, y + 1) == getElt(x, y + 2)) {
                    ended = true;
                    setkoordinat(x,y,x,y+1,x,y+2);
                    return getElt(x, y);
                }
                if (getElt(y, x) != ' ' && getElt(y, x) == getElt(y + 1, x) && getElt(y + 1, x) == getElt(y + 2, x)) {
                    ended = true;
                    setkoordinat(y,x,y+1,x,y+2,x);
                    return getElt(y, x);
                }
            }
        }

        // Down-right diagonals start at (x, y) and end at (x + 2, y + 2), so both indices stop two
        // short of the edge.
        for (int x = 0; x < satirsayisi -2; x++) {
            for (int y = 0; y < satirsayisi -2; y++) {
                if (getElt(x, y) != ' ' && getElt(x, y) == getElt(x + 1, y + 1) && getElt(x + 1, y + 1) == getElt(x + 2, y + 2)) {
                    ended = true;
                    setkoordinat(x,y,x+1,y+1,x+2,y+2);
                    return getElt(x, y);
                }
            }
        }

        // Down-left diagonals start at the top-right cell (x + 2, y) and end at (x, y + 2). On 3
        // rows the only one is (2, 0), (1, 1), (0, 2).
        for (int y = 0; y < satirsayisi -2; y++) {
            for (int x = 0; x < satirsayisi -2; x++) {
                if (getElt(x+2, y) != ' ' && getElt(x+2, y) == getElt(x + 1, y + 1) && getElt(x + 1, y + 1) == getElt(x, y + 2)) {
                    ended = true;
                    setkoordinat(x+2,y,x+1,y+1,x,y+2);
                    return getElt(x+2, y);
                }
            }
        }

        // Reached only when no line was found. A single empty cell means play goes on.
        for (int i = 0; i < satirsayisi*satirsayisi; i++) {
            if(elts[i] == ' ') return ' ';
        }
        return 'T';
    }

    /**
     * Appends rather than replaces, so repeated checkEnd calls on a won board add the same line
     * again after the first copy.
     */
    private void setkoordinat(int x, int y, int x1, int y1, int x2, int y2) {
        koordinatlar.add(x);
        koordinatlar.add(y);

        koordinatlar.add(x1);
        koordinatlar.add(y1);

        koordinatlar.add(x2);
        koordinatlar.add(y2);
    }

    /**
     * Returns the list itself, so callers see any later appends.
     */
    public ArrayList<Integer> getkoordinat() {
        return koordinatlar;
    }

    /**
     * Places the computer's mark according to difficulty and returns checkEnd. Each pattern branch
     * switches the player and returns at once, while the fallback moves fall through to the shared
     * changePlayer below. The patterns match pairs of either mark, so a move completes the
     * computer's own line or blocks the human's, whichever the scan meets first.
     */
    public char computer() {
        if (!ended) {
            if(difficulty == 1) {

                for(int i = 0;i<satirsayisi;i++){
                    for(int j = 0; j<satirsayisi -2;j++){
                        // A pair at (i, j) and (i, j + 1) is extended at (i, j + 2). The following
                        // checks cover the other end, and the same in row i with x and y swapped.
                        if ((getElt(i,j) != ' ') && (getElt(i, j) == getElt(i, j + 1)))
                        {
                            if(elts[i+(j+2)*satirsayisi] == ' '){
                                elts[i+(j+2)*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i,j+1) != ' ') && (getElt(i, j + 1) == getElt(i, j + 2)))
                        {
                            if(elts[i+j*satirsayisi] == ' '){
                                elts[i+j*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(j,i) != ' ') && (getElt(j, i) == getElt(j + 1, i)))
                        {
                            if(elts[j+2+i*satirsayisi] == ' '){
                                elts[j+2+i*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(j+1,i) != ' ') && (getElt(j + 1, i) == getElt(j+2, i)))
                        {
                            if(elts[j+i*satirsayisi] == ' '){
                                elts[j+i*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                // Down-right pairs: (i, j) and (i + 1, j + 1) extend to (i + 2, j + 2), and (i +
                // 1, j + 1) and (i + 2, j + 2) extend back to (i, j).
                for(int i = 0;i<satirsayisi -2;i++){
                    for(int j = 0; j<satirsayisi -2;j++){
                        if ((getElt(i,j) != ' ') && (getElt(i, j) == getElt(i + 1, j + 1)))
                        {
                            if(elts[i+2+(j+2)*satirsayisi] == ' '){
                                elts[i+2+(j+2)*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i+1,j+1) != ' ') && (getElt(i + 1, j + 1) == getElt(i+2, j + 2)))
                        {
                            if(elts[i+j*satirsayisi] == ' '){
                                elts[i+j*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                // Down-left pairs: (i + 2, j) and (i + 1, j + 1) extend to (i, j + 2), and (i + 1,
                // j + 1) and (i, j + 2) extend to (i + 2, j).
                for(int j = 0; j<satirsayisi -2;j++){
                    for(int i = 0;i<satirsayisi -2;i++){
                        if ((getElt(i+2,j) != ' ') && (getElt(i+2, j) == getElt(i + 1, j + 1)))
                        {
                            if(elts[i+(j+2)*satirsayisi] == ' '){
                                elts[i+(j+2)*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i+1,j+1) != ' ') && (getElt(i + 1, j + 1) == getElt(i, j + 2)))
                        {
                            if(elts[i+2+j*satirsayisi] == ' '){
                                elts[i+2+j*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                // With no pair to extend, random indices are drawn until one lands on an empty
                // cell. The loop ends only if some cell is empty; checkEnd returning ' '
                // guarantees one, as when BoardView calls this after play.
                int randomIndex;
                do {
                    randomIndex = RANDOM.nextInt(satirsayisi*satirsayisi);
                } while(elts[randomIndex] != ' ');
                elts[randomIndex] = currentPlayer;

            }else if(difficulty == 2) {

                // First tries to fill the middle between two equal marks one gap apart: across,
                // down, down-right, then down-left. i and j run over the whole board, but getElt
                // reads ' ' past the edge, so any test that reaches off the board fails and every
                // write stays inside. On 3 rows, X at (0, 0) and (2, 0) with (1, 0) empty puts the
                // mark at index 1.
                for (int i = 0; i < satirsayisi; i++) {
                    for (int j = 0; j < satirsayisi; j++) {
                        if ((getElt(i, j) != ' ') && (getElt(i, j) == getElt(i + 2, j)))
                            if (getElt(i + 1, j) == ' ') {
                                elts[(i + 1) + j * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        if ((getElt(i, j) != ' ') && (getElt(i, j) == getElt(i, j + 2)))
                            if (getElt(i, j + 1) == ' ') {
                                elts[i + (j + 1) * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        if ((getElt(i, j) != ' ') && (getElt(i, j) == getElt(i + 2, j + 2)))
                            if (getElt(i + 1, j + 1) == ' ') {
                                elts[(i + 1) + (j + 1) * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        if ((getElt(i + 2, j) != ' ') && (getElt(i + 2, j) == getElt(i, j + 2)))
                            if (getElt(i + 1, j + 1) == ' ') {
                                elts[(i + 1) + (j + 1) * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        // Uses the same diagonal ends as the down-right gap test but takes the
                        // corner (i, j + 2). It is reached only when (i + 1, j + 1) is taken. With
                        // marks at (0, 0) and (2, 2) and the centre taken, 3 rows give index 0 +
                        // 2*3 = 6.
                        if ((getElt(i, j) != ' ') && (getElt(i, j) == getElt(i + 2, j + 2)))
                            if (getElt(i, j + 2) == ' ') {
                                elts[i + (j + 2) * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                    }
                }

                // Then come the pair extensions of difficulty 1, in the same order: columns and
                // rows, down-right, down-left.
                for (int i = 0; i < satirsayisi; i++) {
                    for (int j = 0; j < satirsayisi - 2; j++) {
                        if ((getElt(i, j) != ' ') && (getElt(i, j) == getElt(i, j + 1))) {
                            if (elts[i + (j + 2) * satirsayisi] == ' ') {
                                elts[i + (j + 2) * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i, j + 1) != ' ') && (getElt(i, j + 1) == getElt(i, j + 2))) {
                            if (elts[i + j * satirsayisi] == ' ') {
                                elts[i + j * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(j, i) != ' ') && (getElt(j, i) == getElt(j + 1, i))) {
                            if (elts[j + 2 + i * satirsayisi] == ' ') {
                                elts[j + 2 + i * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(j + 1, i) != ' ') && (getElt(j + 1, i) == getElt(j + 2, i))) {
                            if (elts[j + i * satirsayisi] == ' ') {
                                elts[j + i * satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                for(int i = 0;i<satirsayisi -2;i++){
                    for(int j = 0; j<satirsayisi -2;j++){
                        if ((getElt(i,j) != ' ') && (getElt(i, j) == getElt(i + 1, j + 1)))
                        {
                            if(elts[i+2+(j+2)*satirsayisi] == ' '){
                                elts[i+2+(j+2)*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i+1,j+1) != ' ') && (getElt(i + 1, j + 1) == getElt(i+2, j + 2)))
                        {
                            if(elts[i+j*satirsayisi] == ' '){
                                elts[i+j*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                for(int j = 0; j<satirsayisi -2;j++){
                    for(int i = 0;i<satirsayisi -2;i++){
                        if ((getElt(i+2,j) != ' ') && (getElt(i+2, j) == getElt(i + 1, j + 1)))
                        {
                            if(elts[i+(j+2)*satirsayisi] == ' '){
                                elts[i+(j+2)*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                        if ((getElt(i+1,j+1) != ' ') && (getElt(i + 1, j + 1) == getElt(i, j + 2)))
                        {
                            if(elts[i+2+j*satirsayisi] == ' '){
                                elts[i+2+j*satirsayisi] = currentPlayer;
                                changePlayer();
                                return checkEnd();
                            }
                        }
                    }
                }

                // With no pattern found, take cell (1, 1) at index 1 + satirsayisi, the centre on
                // a 3-row board. If it is taken, play a random empty cell.
                if (getElt(1, 1) == ' ')
                    elts[1 + satirsayisi * 1] = currentPlayer;
                    else {
                        int randomIndex;
                        do {
                            randomIndex = RANDOM.nextInt(satirsayisi*satirsayisi);
                        } while (elts[randomIndex] != ' ');
                        elts[randomIndex] = currentPlayer;
                    }

            }else {

                // Any other difficulty plays only a random empty cell.
                int randomIndex;
                do {
                    randomIndex = RANDOM.nextInt(satirsayisi*satirsayisi);
                } while(elts[randomIndex] != ' ');
                elts[randomIndex] = currentPlayer;

            }
            // Only the fallback moves reach here; every pattern branch has already switched the
            // player and returned.
            changePlayer();
        }
        // Also runs when the game has ended, so the result is reported again without a move.
        return checkEnd();
    }

    /**
     * Any mark other than 'X' sets 'O'. newGame overwrites this with the Tanimlamalar default, so
     * call it after newGame.
     */
    public void setfirstplayer(char oyuncu) {
        if (oyuncu == 'X'){
            currentPlayer = 'X';
        }else {
            currentPlayer = 'O';
        }
    }

    public char getCurrentPlayer(){
        return currentPlayer;
    }

    public void setboyut(int boyut){
        // The board is built anew at the new size; newGame empties it.
        this.satirsayisi = boyut;
        // A new char array holds the zero char in every cell, not ' ', so every cell reads as
        // taken until newGame fills the board.
        elts = new char[boyut*boyut];
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
}
