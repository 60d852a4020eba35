package com.selrolix.thankyougettopup.games.tictactoe

/**
 * The computer's move on the 3x3 board ('_' empty, 'x' and 'o' the two sides) for its side [me]:
 * it takes a win it has, else blocks the other side's win, else plays the first free cell. It looks
 * no further ahead, so a player who opens two lines at once beats it.
 */
object TicTacToeAi {
    class Move(val row: Int, val col: Int)

    private val lines = arrayOf(
        intArrayOf(0, 1, 2), intArrayOf(3, 4, 5), intArrayOf(6, 7, 8),
        intArrayOf(0, 3, 6), intArrayOf(1, 4, 7), intArrayOf(2, 5, 8),
        intArrayOf(0, 4, 8), intArrayOf(2, 4, 6)
    )

    fun findBestMove(board: Array<CharArray>, me: Char): Move {
        /**
         * Row-major: cell 5 is row 1, column 2, matching the indices in lines.
         */
        val cells = CharArray(9) { board[it / 3][it % 3] }
        /**
         * The board must have a free cell. On a full board indexOf gives -1.
         */
        val cell = completing(cells, me) ?: completing(cells, if (me == 'x') 'o' else 'x') ?: cells.indexOf('_')
        return Move(cell / 3, cell % 3)
    }

    /** The free cell that gives [side] a full line, if there is one. */
    private fun completing(cells: CharArray, side: Char): Int? = lines.firstNotNullOfOrNull { line ->
        line.singleOrNull { cells[it] == '_' }?.takeIf { line.count { cells[it] == side } == 2 }
    }
}
