package com.quavalia.tictoctoe;

/**
 * The default definitions: a 3 by 3 board with 'X' to start.
 */
public class Tanimlamalar {

    int satirsayisi = 3;

    char baslangicoyuncu = 'X';
}
