package com.selrolix.thankyougettopup.games.tictactoe

/**
 * The computer's move on the 3x3 board ('_' empty, 'x' and 'o' the two sides). The player always
 * moves first, so the computer plays the side with fewer marks; its move is the minimax best one.
 */
object TicTacToeAi {
    class Move(val row: Int, val col: Int)

    private val lines = arrayOf(
        intArrayOf(0, 1, 2), intArrayOf(3, 4, 5), intArrayOf(6, 7, 8),
        intArrayOf(0, 3, 6), intArrayOf(1, 4, 7), intArrayOf(2, 5, 8),
        intArrayOf(0, 4, 8), intArrayOf(2, 4, 6)
    )

    fun findBestMove(board: Array<CharArray>): Move {
        val cells = CharArray(9) { board[it / 3][it % 3] }
        val me = if (cells.count { it == 'o' } < cells.count { it == 'x' }) 'o' else 'x'
        var best = -1
        var bestScore = Int.MIN_VALUE
        for (cell in 0..8) {
            if (cells[cell] == '_') {
                cells[cell] = me
                val score = -negamax(cells, if (me == 'x') 'o' else 'x', 1)
                cells[cell] = '_'
                if (score > bestScore) {
                    bestScore = score
                    best = cell
                }
            }
        }
        return Move(best / 3, best % 3)
    }

    /** The score for [turn], who moves next: a quicker win scores higher, a draw is 0. */
    private fun negamax(cells: CharArray, turn: Char, depth: Int): Int {
        val other = if (turn == 'x') 'o' else 'x'
        if (lines.any { line -> line.all { cells[it] == other } }) {
            return depth - 10
        }
        if (cells.none { it == '_' }) {
            return 0
        }
        var best = Int.MIN_VALUE
        for (cell in 0..8) {
            if (cells[cell] == '_') {
                cells[cell] = turn
                best = maxOf(best, -negamax(cells, other, depth + 1))
                cells[cell] = '_'
            }
        }
        return best
    }
}
