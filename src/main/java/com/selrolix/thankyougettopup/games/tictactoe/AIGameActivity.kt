/*
 * Runs tic-tac-toe rounds between the user and a computer opponent on a nine-cell int board, where
 * -1 is empty, 0 is the cross side and 1 is the circle side. A tap in onClick places the user's
 * mark. checkWinner and checkDraw then inspect the board, and while canPlay stays true,
 * makeComputerMove turns the board into a char grid, asks TicTacToeAi for a row and column and
 * places the other mark. All of these share currentTurn and lastTurn; after each move lastTurn
 * holds the side that made it, and checkWinner uses that to credit the win. Win, draw and quit
 * dialogs either reset the board for another round or return to MainActivity, and once the user's
 * win count equals AdConfig.instance.timeoutSeconds, continue posts a reward claim before leaving.
 */
package com.selrolix.thankyougettopup.games.tictactoe

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityAiGameBinding
import app.dialog.AdConfig
import app.network.RequestException
import app.ui.Toasts
import app.util.ApiClient
import app.util.SessionManager
import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.firebase.auth.FirebaseAuth
import com.mikhaellopez.circularimageview.CircularImageView
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.main.MainActivity
import org.json.JSONObject

/**
 * Implements View.OnClickListener itself, so all nine cell views registered in onCreate share the
 * one onClick handler.
 */
class AIGameActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAiGameBinding
    /**
     * Created by showLoading before the reward request; the request callbacks and onDestroy
     * dismiss it only while it is showing.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * Cell views indexed 0..8 in the same row-major order as board, filled in onCreate;
     * makeComputerMove draws into them by board index.
     */
    private val cellViews = arrayOfNulls<ImageView>(9)
    /**
     * The user's side, read from the "ps" extra in onCreate; 0 plays crosses, 1 plays circles, and
     * the computer takes the other side.
     */
    private var playerSide = 0
    /**
     * oneSide and zeroSide are the side codes 1 and 0 stored in board, currentTurn and lastTurn;
     * nothing in this class reassigns them.
     */
    private var oneSide = 1
    private var zeroSide = 0
    /**
     * Cleared by checkWinner on a completed line and by checkDraw on a full board; while false,
     * onClick ignores taps and no computer move is made until resetBoard sets it back.
     */
    private var canPlay = true

    /**
     * Side of the most recent move: each move copies currentTurn here before switching it, so
     * checkWinner can tell which side completed a line.
     */
    private var lastTurn = 0
    /**
     * Side expected to move next; onClick accepts a tap only when it matches the user's side, and
     * resetBoard lets the computer open a round when it does not.
     */
    private var currentTurn = 0

    /**
     * Rounds won by the user, compared with AdConfig.instance.timeoutSeconds to choose between
     * another round and a reward claim.
     */
    private var playerWins = 0
    private var cpuWins = 0

    /**
     * Row-major 3x3 board: index = row * 3 + col, value -1 empty, 0 cross, 1 circle.
     */
    private var board = intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1)
    private var playerName = ""
    /**
     * Holds the "reward" extra, or the string "null" when that extra is missing, because toString
     * is applied to a nullable String; claimReward sends it unchanged as "koin" and the win text
     * shows it.
     */
    private var rewardAmount = ""

    /**
     * Keeps the dialog in loadingDialog so the request callbacks and onDestroy can dismiss it
     * later.
     */
    private fun showLoading() {
        loadingDialog = ApiClient.instance.createProgressDialog(this)
        loadingDialog?.show()
    }

    /**
     * Posts the signed-in user's uid and rewardAmount. On success or on error it dismisses the
     * loading dialog, shows a toast, opens MainActivity and finishes, so the game ends whichever
     * way the request goes. With no signed-in user the safe call followed by toString sends the
     * string "null" as the uid.
     */
    @SuppressLint("SimpleDateFormat")
    private fun claimReward() {
        showLoading()
        val anr = AndroidNetworking.post("https://testapp.example/ApiAndroid/updatetictacnew")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("koin", rewardAmount)
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")

        // Both callbacks dereference loadingDialog with !!, which holds because showLoading ran at
        // the start of this method before the request was built.
        anr.build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onError(anError: RequestException) {
                if (loadingDialog!!.isShowing)
                    loadingDialog!!.dismiss()
                Toasts.showNoIcon(
                    this@AIGameActivity,
                    R.string.gagalclaimreward,
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(this@AIGameActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

            @SuppressLint("SetTextI18n")
            override fun onResponse(response: JSONObject) {
                if (loadingDialog!!.isShowing)
                    loadingDialog!!.dismiss()
                Toasts.showSuccess(
                    this@AIGameActivity,
                    R.string.berhasilclaimreward,
                    Toast.LENGTH_SHORT
                ).show()

                // Only the success path calls loadNativeAt with 0 before leaving; the error path
                // goes straight to MainActivity.
                SessionManager.instance.loadNativeAt(this@AIGameActivity, 0)

                val intent = Intent(this@AIGameActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }
    /**
     * Picks and plays the computer's move. The int board is copied into a 3x3 char grid and passed
     * to TicTacToeAi.findBestMove with the computer's mark, 'o' when the user is side 0 and 'x'
     * otherwise. The returned row and column are mapped back to a cell index, the mark is drawn
     * and stored, and the turn goes back to the user. checkWinner then runs, followed by checkDraw
     * if play continues, the same sequence as after a user move.
     */
    private fun makeComputerMove() {

        // 3x3 grid for the move search: '_' empty, 'x' for 0, 'o' for 1
        val board = arrayOf(
            charArrayOf(' ',' ',' '),
            charArrayOf(' ',' ',' '),
            charArrayOf(' ',' ',' ')
        )

        // Stays 0 if the returned row is outside 0..2, so such a result would be placed on cell 0.
        var index = 0
        // Cell i goes to row i / 3, column i % 3; for example, cell 5 falls in the second branch
        // and becomes board[1][2].
        for (i in 0..8){
            if (i < 3){
                if (this.board[i] == -1){
                    board[0][i] = '_'
                }else if (this.board[i] == 0){
                    board[0][i] = 'x'
                }else if (this.board[i] == 1){
                    board[0][i] = 'o'
                }
            }else if (i >= 3 && i < 6){

                if (this.board[i] == -1){
                    board[1][i - 3] = '_'
                }else if (this.board[i] == 0){
                    board[1][i - 3] = 'x'
                }else if (this.board[i] == 1){
                    board[1][i - 3] = 'o'
                }
            }else if (i >= 6 && i < 9){
                if (this.board[i] == -1){
                    board[2][i - 6] = '_'
                }else if (this.board[i] == 0){
                    board[2][i - 6] = 'x'
                }else if (this.board[i] == 1){
                    board[2][i - 6] = 'o'
                }
            }
        }

        val bestMove = TicTacToeAi.findBestMove(board, if (playerSide == zeroSide) 'o' else 'x')

        System.out.printf("The Optimal Move is :\n")
        System.out.printf("ROW: %d COL: %d\n\n", bestMove.row, bestMove.col)

        Log.w("myApp", "Row and col :  " + bestMove.row + bestMove.col)
        // Row and column back to a cell index
        if (bestMove.row == 0){
            index = bestMove.col
        }else if (bestMove.row == 1){
            index = bestMove.col + 3
        }else if (bestMove.row == 2){
            // For example, row 2, column 1 gives 1 + 6 = 7, the inverse of the copy above.
            index = bestMove.col + 6
        }

        // With the user on side 0 the computer plays circles: the cell shows R.drawable.circle and
        // stores oneSide, lastTurn records the side that was due, and currentTurn returns to
        // zeroSide for the user.
        if (playerSide == 0){
            val imageView = cellViews[index]

            imageView!!.setImageResource(R.drawable.circle)

            lastTurn = currentTurn
            currentTurn = zeroSide
            this.board[index] = oneSide
        }else if (playerSide == 1){
            // Mirror case with the user on side 1: the computer draws a cross, stores zeroSide and
            // hands the turn back to oneSide.
            val imageView = cellViews[index]

            imageView!!.setImageResource(R.drawable.cross)

            lastTurn = currentTurn
            currentTurn = oneSide
            this.board[index] = zeroSide
        }
        // The draw check runs only if no line was found, so a move that fills the last cell and
        // completes a line counts as a win, not a draw.
        checkWinner()
        if (canPlay){
            checkDraw()
        }
    }
    /**
     * Shown by checkDraw. Quit starts MainActivity; continue calls resetBoard, so whichever side
     * currentTurn points at opens the next round.
     */
    private fun showDrawDialog(){
        val view = layoutInflater.inflate(R.layout.draw_dialog, null)
        val drawDialog = AlertDialog.Builder(this, 0).create()

        drawDialog.setView(view)
        // Not cancelable, so the round only moves on through one of the two buttons.
        drawDialog.setCancelable(false)
        drawDialog.show()

        val window = drawDialog.window
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        val quitBtn = drawDialog.findViewById<Button>(R.id.offline_game_draw_quit_btn)
        val continueBtn = drawDialog.findViewById<Button>(R.id.offline_game_draw_continue_btn)

        quitBtn?.setOnClickListener {
            drawDialog.dismiss()
            SessionManager.instance.loadNativeAt(this, 0)
            startActivity(Intent(this, MainActivity::class.java))
        }

        continueBtn?.setOnClickListener {
            drawDialog.dismiss()
            SessionManager.instance.loadNativeAt(this, 0)
            resetBoard()
        }
    }
    /**
     * Clears the board array and both the highlight backgrounds and the marks of all nine cells,
     * then re-enables play. If currentTurn is not the user's side, the computer moves first. After
     * a user win currentTurn is the computer's side, so the computer opens; after a computer win
     * the user opens.
     */
    private fun resetBoard() {
        for (i in 0..8){
            board[i] = -1
        }

        binding.cellImage1.setBackgroundResource(0)
        binding.cellImage2.setBackgroundResource(0)
        binding.cellImage3.setBackgroundResource(0)
        binding.cellImage4.setBackgroundResource(0)
        binding.cellImage5.setBackgroundResource(0)
        binding.cellImage6.setBackgroundResource(0)
        binding.cellImage7.setBackgroundResource(0)
        binding.cellImage8.setBackgroundResource(0)
        binding.cellImage9.setBackgroundResource(0)

        binding.cellImage1.setImageResource(0)
        binding.cellImage2.setImageResource(0)
        binding.cellImage3.setImageResource(0)
        binding.cellImage4.setImageResource(0)
        binding.cellImage5.setImageResource(0)
        binding.cellImage6.setImageResource(0)
        binding.cellImage7.setImageResource(0)
        binding.cellImage8.setImageResource(0)
        binding.cellImage9.setImageResource(0)

        canPlay = true

        if (currentTurn != playerSide){
            makeComputerMove()
        }
    }

    /**
     * Shows the user's win dialog for side (0 cross, 1 circle). The text reports rewardAmount when
     * playerWins equals AdConfig.instance.timeoutSeconds as an int, and otherwise a message built
     * around timeoutSeconds. After 2300 ms the animation is hidden and container_1 shows the
     * winning mark. Continue either claims the reward or starts another round.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showCelebrateDialog(side: Int) {
        val view = layoutInflater.inflate(R.layout.celebrate_dialog, null)
        val CelebrateDialog = AlertDialog.Builder(this, 0).create()
        CelebrateDialog.setView(view)
        CelebrateDialog.setCancelable(false)
        CelebrateDialog.show()

        val window = CelebrateDialog.window
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        val animationView =
            CelebrateDialog.findViewById<LottieAnimationView>(R.id.celebrate_animationView)
        val container1 = CelebrateDialog.findViewById<LinearLayout>(R.id.container_1)
        val continueBtn = CelebrateDialog.findViewById<Button>(R.id.offline_game_continue_btn)

        val iv = CelebrateDialog.findViewById<ImageView>(R.id.offline_game_player_img)
        val txtplayer = CelebrateDialog.findViewById<TextView>(R.id.teksplayerwin)

        val appConfig = AdConfig.instance

        // With timeoutSeconds 3 and playerWins 3, R.string.menangtictac plus rewardAmount and "
        // coin" is shown; with playerWins 2, the R.string.menangtictac3kali text is shown instead.
        txtplayer!!.setText(if (playerWins == appConfig.timeoutSeconds.toInt())
            resources.getString(R.string.menangtictac) + " " + rewardAmount + " coin" else
            resources.getString(R.string.menangtictac3kali) + " " + appConfig.timeoutSeconds + " " + resources.getString(R.string.lanjutantictac))

        Handler().postDelayed({

            animationView?.visibility = View.GONE
            container1?.visibility = View.VISIBLE
            when (side) {
                0 -> {
                    iv?.setImageResource(R.drawable.cross)
                }
                1 -> {
                    iv?.setImageResource(R.drawable.circle)
                }
            }
        }, 2300)

        continueBtn?.setOnClickListener {
            // Uses the same comparison as the text above, so the action matches the message shown;
            // only an exact match claims, and a count above timeoutSeconds starts another round.
            if (playerWins == AdConfig.instance.timeoutSeconds.toInt()) {
                claimReward()
            } else {
                resetBoard()
            }
            CelebrateDialog.dismiss()
        }
    }
    /**
     * Checks the eight lines, each given as three 1-based cell numbers, for three equal non-empty
     * cells. For a match, lastTurn decides the winning side: the right counter is incremented and
     * shown, the line's cells get the cross or circle highlight, and a click sound plays. After
     * 750 ms the user's celebrate dialog or the robot win dialog opens. canPlay is then cleared,
     * which stops onClick and the callers' follow-up steps.
     */
    private fun checkWinner() {

        // Winning lines as 1-based cell numbers
        var winnerList = arrayOf(
            intArrayOf(1, 2, 3),
            intArrayOf(4, 5, 6),
            intArrayOf(7, 8, 9),
            intArrayOf(1, 4, 7),
            intArrayOf(2, 5, 8),
            intArrayOf(3, 6, 9),
            intArrayOf(1, 5, 9),
            intArrayOf(3, 5, 7),
        )

        for (i in 0..7){
            val firstCell = winnerList[i][0]
            val secondCell = winnerList[i][1]
            val thirdCell = winnerList[i][2]

            if (board[firstCell - 1] == board[secondCell - 1] && board[secondCell - 1] == board[thirdCell - 1]){
                if (board[firstCell - 1] != -1){
                    // lastTurn equal to zeroSide means crosses just moved: with the user on side 0
                    // that is a user win, with the user on side 1 a computer win.
                    if (lastTurn == zeroSide){
                        if (playerSide == 0){

                            playerWins++

                            binding.playerOneWinCount.setText(playerWins.toString())

                        }
                        if (playerSide == 1){

                            cpuWins++

                            binding.playerTwoWon.setText(cpuWins.toString())

                        }
                        // Picks the matched line by its cell numbers and gives its three cells the
                        // cross background.
                        if (firstCell == 1 && secondCell == 2 && thirdCell == 3){

                            binding.cellImage1.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage2.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage3.setBackgroundResource(R.drawable.cross_background)

                        }else if (firstCell == 4 && secondCell == 5 && thirdCell == 6) {

                            binding.cellImage4.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage6.setBackgroundResource(R.drawable.cross_background)

                        } else if (firstCell == 7 && secondCell == 8 && thirdCell == 9) {

                            binding.cellImage7.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage8.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.cross_background)

                        } else if (firstCell == 1 && secondCell == 4 && thirdCell == 7) {

                            binding.cellImage1.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage4.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage7.setBackgroundResource(R.drawable.cross_background)

                        } else if (firstCell == 2 && secondCell == 5 && thirdCell == 8) {

                            binding.cellImage2.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage8.setBackgroundResource(R.drawable.cross_background)

                        } else if (firstCell == 3 && secondCell == 6 && thirdCell == 9) {

                            binding.cellImage3.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage6.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.cross_background)

                        } else if (firstCell == 1 && secondCell == 5 && thirdCell == 9) {
                            binding.cellImage1.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.cross_background)
                        } else if (firstCell == 3 && secondCell == 5 && thirdCell == 7) {
                            binding.cellImage3.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.cross_background)
                            binding.cellImage7.setBackgroundResource(R.drawable.cross_background)
                        }
                        // The MediaPlayer releases itself once the sound completes.
                        val handler = Handler()
                        val mediaPlayer = MediaPlayer.create(this, R.raw.click)
                        mediaPlayer.start()
                        mediaPlayer.setOnCompletionListener { it.release() }
                        // The dialog is chosen from the user's side, not from the board:
                        // playerSide equal to zeroSide means the user owns crosses and won.
                        handler.postDelayed({
                            when {
                                playerSide == zeroSide -> {
                                    showCelebrateDialog(0)
                                }
                                playerSide != zeroSide -> {
                                    showRobotWinDialog()
                                }
                            }
                        }, 750)

                    }else if (lastTurn == oneSide){

                        // Circles completed the line: with the user on side 0 this is a computer
                        // win, with the user on side 1 a user win.
                        if (playerSide == 0){
                            cpuWins++
                            binding.playerTwoWon.setText(cpuWins.toString())
                        }
                        if (playerSide == 1){
                            playerWins++
                            binding.playerOneWinCount.setText(playerWins.toString())
                        }
                        // Same cell mapping as the cross branch, using the circle background.
                        if (firstCell == 1 && secondCell == 2 && thirdCell == 3){
                            binding.cellImage1.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage2.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage3.setBackgroundResource(R.drawable.circle_background)
                        }
                        else if (firstCell == 4 && secondCell == 5 && thirdCell == 6) {
                            binding.cellImage4.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage6.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 7 && secondCell == 8 && thirdCell == 9) {
                            binding.cellImage7.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage8.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 1 && secondCell == 4 && thirdCell == 7) {
                            binding.cellImage1.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage4.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage7.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 2 && secondCell == 5 && thirdCell == 8) {
                            binding.cellImage2.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage8.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 3 && secondCell == 6 && thirdCell == 9) {
                            binding.cellImage3.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage6.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 1 && secondCell == 5 && thirdCell == 9) {
                            binding.cellImage1.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage9.setBackgroundResource(R.drawable.circle_background)
                        } else if (firstCell == 3 && secondCell == 5 && thirdCell == 7) {
                            binding.cellImage3.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage5.setBackgroundResource(R.drawable.circle_background)
                            binding.cellImage7.setBackgroundResource(R.drawable.circle_background)
                        }

                        val handler = Handler()
                        val mediaPlayer = MediaPlayer.create(this, R.raw.click)
                        mediaPlayer.start()
                        mediaPlayer.setOnCompletionListener { it.release() }
                        // Opens the celebrate dialog with side 1 when the user plays circles,
                        // otherwise the robot win dialog.
                        handler.postDelayed({
                            when {
                                playerSide == oneSide -> {
                                    showCelebrateDialog(1)

                                }
                                playerSide != oneSide -> {
                                    showRobotWinDialog()
                                }
                            }
                        }, 750)
                    }
                    // Set for any completed line, whichever side won, so onClick, the draw check
                    // and the next computer move are all skipped until resetBoard.
                    canPlay = false
                }
            }
        }
    }
    /**
     * Called only while canPlay is true, after checkWinner found no line. A board with no -1 left
     * is a draw: play stops, the click sound plays and the draw dialog opens.
     */
    fun checkDraw(){
        var isFull = true

        for (i in 0..8){
            if (board[i] == -1){
                isFull = false
            }
        }

        if (isFull){
            canPlay = false
            val mp = MediaPlayer.create(this, R.raw.click)
            mp.start()
            mp.setOnCompletionListener { it.release() }
            showDrawDialog()
        }
    }

    /**
     * Opened by the back button. Quit returns to MainActivity and finishes; continue only
     * dismisses, leaving the board and turn unchanged.
     */
    private fun showQuitDialog(){
        val view = layoutInflater.inflate(R.layout.quit_dialog, null)
        val quitDialog = AlertDialog.Builder(this, 0).create()

        quitDialog.setView(view)
        quitDialog.setCancelable(false)
        quitDialog.show()

        val window = quitDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val quitButton = quitDialog.findViewById<Button>(R.id.quit_btn)
        val continueButton = quitDialog.findViewById<Button>(R.id.continue_btn)

        quitButton?.setOnClickListener {
            quitDialog.dismiss()
            SessionManager.instance.loadNativeAt(this, 0)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        continueButton?.setOnClickListener {
            quitDialog.dismiss()
        }
    }

    /**
     * Shown when the computer completes a line, reusing the draw dialog's button ids inside
     * robot_win_dialog. The computer's move left currentTurn on the user's side, so after continue
     * resets the board the user opens the next round.
     */
    private fun showRobotWinDialog(){
        val view = layoutInflater.inflate(R.layout.robot_win_dialog, null)
        val robotDialog = AlertDialog.Builder(this, 0).create()

        robotDialog.setView(view)
        robotDialog.setCancelable(false)
        robotDialog.show()

        val window = robotDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val quitButton = robotDialog.findViewById<Button>(R.id.offline_game_draw_quit_btn)
        val continueButton = robotDialog.findViewById<Button>(R.id.offline_game_draw_continue_btn)

        quitButton?.setOnClickListener {
            robotDialog.dismiss()
            SessionManager.instance.loadNativeAt(this, 0)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        continueButton?.setOnClickListener {
            robotDialog.dismiss()
            resetBoard()

        }
    }

    /**
     * Sets up a fullscreen window and reads the "reward", "p1" and "ps" extras. It wires the nine
     * cells in row-major order to cellViews and to onClick, shows the zero win counts and styles
     * the user's avatar by side. Both turn fields start at playerSide, so the user makes the first
     * move.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features such as FEATURE_NO_TITLE must be requested before content is set, so
        // this precedes setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityAiGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rewardAmount = intent.getStringExtra("reward").toString()

        SessionManager.instance.loadNative(this)
        playerName = intent.getStringExtra("p1").toString()

        cellViews[0] = binding.cellImage1
        cellViews[1] = binding.cellImage2
        cellViews[2] = binding.cellImage3
        cellViews[3] = binding.cellImage4
        cellViews[4] = binding.cellImage5
        cellViews[5] = binding.cellImage6
        cellViews[6] = binding.cellImage7
        cellViews[7] = binding.cellImage8
        cellViews[8] = binding.cellImage9

        binding.cellImage1.setOnClickListener(this)
        binding.cellImage2.setOnClickListener(this)
        binding.cellImage3.setOnClickListener(this)
        binding.cellImage4.setOnClickListener(this)
        binding.cellImage5.setOnClickListener(this)
        binding.cellImage6.setOnClickListener(this)
        binding.cellImage7.setOnClickListener(this)
        binding.cellImage8.setOnClickListener(this)
        binding.cellImage9.setOnClickListener(this)

        binding.playerOneWinCount.setText(playerWins.toString())
        binding.playerTwoWon.setText(cpuWins.toString())

        // Defaults to 0 (crosses) when the extra is absent.
        playerSide = intent.getIntExtra("ps", 0)

        binding.playerOneName.setText(playerName)

        currentTurn = playerSide
        lastTurn = playerSide

        // The two branches differ only in the avatar's gradient border colours; the turn values
        // they set equal the playerSide values assigned just above.
        if (playerSide == 0){
            binding.playerOneImage.borderWidth = 10f
            binding.playerOneImage.borderColorStart = Color.parseColor("#EB469A")
            binding.playerOneImage.borderColorEnd = Color.parseColor("#7251DF")
            binding.playerOneImage.borderColorDirection = CircularImageView.GradientDirection.TOP_TO_BOTTOM
            lastTurn = 0
            currentTurn = 0
        }else if (playerSide == 1){
            binding.playerOneImage.borderWidth = 10f
            binding.playerOneImage.borderColorStart = Color.parseColor("#F7A27B")
            binding.playerOneImage.borderColorEnd = Color.parseColor("#FF3D00")
            binding.playerOneImage.borderColorDirection = CircularImageView.GradientDirection.TOP_TO_BOTTOM
            lastTurn = 1
            currentTurn = 1
        }
        binding.backButton.setOnClickListener {
            showQuitDialog()
        }
    }
    /**
     * Handles taps on the cells; a cell's tag holds its 1-based number, so tag "5" means board[4].
     * The first branch covers the user playing crosses on crosses' turn with an empty cell. Every
     * other tap falls to the else branch, which returns unless it is circles' turn, the cell is
     * empty and the user plays circles. After a mark is placed, the same win, draw and
     * computer-move sequence follows.
     */
    override fun onClick(view: View) {
        if (canPlay) {
            // Looking up the tapped view's id returns that same cell, which then receives the
            // mark.
            val imageView = findViewById<ImageView>(view.id)

            // Cell tags hold 1-based cell numbers
            var cellID = view.tag.toString().toInt()

            // An occupied cell on crosses' turn fails this test and reaches the else branch, where
            // currentTurn != oneSide returns.
            if (currentTurn == zeroSide && board[cellID - 1] == -1) {
                if (playerSide == zeroSide) {
                    val mp = MediaPlayer.create(this, R.raw.x)
                    mp.start()
                    mp.setOnCompletionListener { it.release() }
                    imageView.setImageResource(R.drawable.cross)


                    lastTurn = currentTurn
                    currentTurn = oneSide
                    board[cellID - 1] = zeroSide
                    checkWinner()
                    // Each step rechecks canPlay because the step before it may have ended the
                    // round; the computer moves only when there was neither a win nor a draw.
                    if (canPlay) {
                        checkDraw()
                    }
                    if (canPlay) {
                        makeComputerMove()
                    }

                }
            } else {
                if (currentTurn != oneSide){
                    return
                }
                // From here on, cellID is the 0-based board index, unlike in the first branch.
                cellID -= 1
                if (board[cellID] != -1){
                    return
                }
                if (playerSide == oneSide) {
                    val mp = MediaPlayer.create(this, R.raw.o)
                    mp.start()
                    mp.setOnCompletionListener { it.release() }
                    imageView.setImageResource(R.drawable.circle)
                    lastTurn = currentTurn
                    currentTurn = zeroSide
                    board[cellID] = oneSide

                    checkWinner()
                    if (canPlay) {
                        checkDraw()
                    }
                    if (canPlay){
                        makeComputerMove()
                    }else{
                        return
                    }

                }
            }
        }
    }
    /**
     * Dismisses a loading dialog that is still showing when the activity is destroyed, for example
     * while the reward request is pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
}
