/*
 * Runs a shape-and-color matching quiz. One question image shows a shape tinted in a color, and
 * the player taps whichever of four answer buttons shows the same shape in the same color.
 * nextQuestion builds the four options from the names in listShape, tints them from
 * colorLearnCode, and records the correct slot in indexAnswer. The four answer handlers compare
 * their slot against it and advance the streak held in count, which in turn decides how many
 * options repeat the question shape. Each sound method replaces the single MediaPlayer held in
 * mediaPlayer.
 */
package com.brisalio.drawingpad

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_match_shape.*

class MatchShapeActivity : AppCompatActivity() {


    // Holds at most one player, because each play method releases the previous one before creating
    // the next.
    var mediaPlayer: MediaPlayer? = null
    // Counts correct answers in the current streak and stays in 0..2; nextQuestion reads it to
    // decide how many options repeat the question shape, and wrong answers leave it unchanged.
    var count: Int = 0
    // Shape names that double as drawable resource names, looked up with getIdentifier in
    // nextQuestion.
    var listShape = ArrayList<String>()
    // Hex color strings for Color.parseColor; each round draws the question color and up to three
    // distinct others from a copy, so at least four entries are needed.
    var colorLearnCode = ArrayList<String>()
    var currentColor = 0
    // Slot (0..3) of the correct option, set by nextQuestion and tested by the four answer
    // handlers.
    var indexAnswer = 0
    // Shape names shown on the four answer buttons, in button order once nextQuestion finishes.
    var listAnswer = ArrayList<String>()
    var shapeQuestion: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_shape)

        // Plays the tap sound, then leaves through the default back behaviour.
        btnHomeShape.setOnClickListener {
            playSoundTouch()
            super.onBackPressed()
        }

        // Each answer button calls the handler that tests its own fixed slot, 0 to 3 in button
        // order.
        btnAnswer1.setOnClickListener {
            selectAnsA()
        }

        btnAnswer2.setOnClickListener {
            selectAnsB()
        }

        btnAnswer3.setOnClickListener {
           selectAnsC()
        }

        btnAnswer4.setOnClickListener {
            selectAnsD()
        }



        // Both lists must be filled before nextQuestion runs, since it draws from them.
        listShape.addAll(listOf("sh1", "sh2", "sh3", "sh4", "sh5", "sh6", "sh7", "sh8", "sh9", "sh10", "sh11", "sh12", "sh13", "sh14", "sh15", "sh16", "sh17", "sh18", "sh19"))
        colorLearnCode.addAll(listOf("#e1cdb5", "#000000", "#000080", "#724024", "#b7733a", "#DC143C", "#dcc375", "#00FF00", "#808080", "#c021a8", "#FF8000", "#FFC0CB", "#800080", "#FF0000", "#7F00FF", "#FFFFFF", "#FFFF00"))
        nextQuestion()

        val adRequest = AdRequest.Builder().build()
        adViewShape.loadAd(adRequest)
    }

    // Handles slot 0; the other three handlers differ only in the slot they test.
    fun selectAnsA() {

        if (indexAnswer == 0) {
            playSoundCorrect()
            // Example of the streak: from count 0, a correct answer sets it to 1 and the next
            // round repeats the question shape twice. Another correct answer sets 2, and the shape
            // appears three times. A third correct answer resets it to 0, and the round shows four
            // different shapes.
            if (count < 2) {
                count += 1
                nextQuestion()
            } else {
                count = 0
                currentColor = currentColor + 1
                nextQuestion()

            }

        } else {

            // A wrong tap only plays a sound; the same question stays on screen and the streak is
            // kept.
            playSoundWrong()
        }
    }

    fun selectAnsB() {

        if (indexAnswer == 1) {
            playSoundCorrect()
            if (count < 2) {
                count += 1
                nextQuestion()
            } else {
                count = 0
                currentColor = currentColor + 1
                nextQuestion()

            }


        } else {

            playSoundWrong()
        }
    }


    fun selectAnsC() {

        if (indexAnswer == 2) {
            playSoundCorrect()
            if (count < 2) {
                count += 1
                nextQuestion()
            } else {
                count = 0
                currentColor = currentColor + 1
                nextQuestion()

            }

        } else {

            playSoundWrong()
        }
    }

    fun selectAnsD() {
        if (indexAnswer == 3) {
            playSoundCorrect()
            if (count < 2) {
                count += 1
                nextQuestion()
            } else {
                count = 0
                currentColor = currentColor + 1
                nextQuestion()

            }
        } else {

            playSoundWrong()
        }
    }


    // Releasing before create means a quick second tap stops the earlier sound instead of leaving
    // a second player alive.
    fun playSoundCorrect() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.colortouch4)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()
    }

    fun playSoundWrong() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()
    }

    fun playSoundTouch() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.z_tap)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()
    }

    fun nextQuestion() {
        // Starts a fresh list so the previous round's options are not reused.
        listAnswer = ArrayList<String>()

        // Works on a copy so removals keep the extra shapes distinct from firstShape and from each
        // other, while listShape itself stays full.
        var cloneList = ArrayList<String>(listShape)

        var firstShape = cloneList.random()
       var colorQuestionCodeString: String


        listAnswer.add(firstShape)
        cloneList.remove(firstShape)






        // the more correct answers in a row, the more options share the same shape
        if (count == 0) {

            var anotherShape=cloneList.random()
            listAnswer.add(anotherShape)
            cloneList.remove(anotherShape)

            var anotherShape2=cloneList.random()
            listAnswer.add(anotherShape2)
            cloneList.remove(anotherShape2)

            var anotherShape3=cloneList.random()
            listAnswer.add(anotherShape3)
            cloneList.remove(anotherShape3)

        } else if (count == 1) {
            var anotherShape=listAnswer.first()
            listAnswer.add(anotherShape)

            var anotherShape2=cloneList.random()
            listAnswer.add(anotherShape2)
            cloneList.remove(anotherShape2)

            var anotherShape3=cloneList.random()
            listAnswer.add(anotherShape3)
            cloneList.remove(anotherShape3)

        } else if (count == 2) {
            var anotherShape=listAnswer.first()
            listAnswer.add(anotherShape)

            listAnswer.add(anotherShape)

            var anotherShape2=cloneList.random()
            listAnswer.add(anotherShape2)
            cloneList.remove(anotherShape2)
        }

        // Shuffles the four options by drawing three at random without replacement. The one left
        // in listAnswer becomes the fourth, so random() there just returns it.
        var clonelistAnswer = ArrayList<String>()

        var rdmAnswer = listAnswer.random()
        clonelistAnswer.add(rdmAnswer)
        listAnswer.remove(rdmAnswer)

        rdmAnswer = listAnswer.random()
        clonelistAnswer.add(rdmAnswer)
        listAnswer.remove(rdmAnswer)

        rdmAnswer = listAnswer.random()
        clonelistAnswer.add(rdmAnswer)
        listAnswer.remove(rdmAnswer)
        clonelistAnswer.add(listAnswer.random())

        listAnswer = clonelistAnswer

        // Picks the question shape from among the options. indexOf returns the first occurrence,
        // so with repeats the correct slot is the earliest copy; for example, [sh3, sh7, sh3, sh3]
        // with sh3 chosen gives indexAnswer 0.
        rdmAnswer = listAnswer.random()
        indexAnswer = listAnswer.indexOf(rdmAnswer)
        var shapeAnswer = rdmAnswer
        var cloneColor = ArrayList<String>(colorLearnCode)
        rdmAnswer = cloneColor.random()
        colorQuestionCodeString=rdmAnswer

        // Removing the question color gives every other slot a different tint, so a repeated
        // question shape in a wrong slot never matches in color.
        cloneColor.remove(rdmAnswer)
        var resID = resources.getIdentifier(shapeAnswer, "drawable", packageName)

        btnQuestion.setImageResource(resID)
        btnQuestion.setColorFilter(Color.parseColor(colorQuestionCodeString))
        btnQuestion.setBackgroundColor(Color.TRANSPARENT)

        btnAnswer1.setBackgroundColor(Color.TRANSPARENT)
        btnAnswer2.setBackgroundColor(Color.TRANSPARENT)
        btnAnswer3.setBackgroundColor(Color.TRANSPARENT)
        btnAnswer4.setBackgroundColor(Color.TRANSPARENT)


        // Only the correct slot gets the question color. The other slots take colors from
        // cloneColor, each removed once used so no two share a tint. The last slot skips the
        // removal because no slot follows it.
        if (indexAnswer == 0 ) {

            var resIDa = resources.getIdentifier(shapeAnswer, "drawable", packageName)
            btnAnswer1.setImageResource(resIDa)
            btnAnswer1.setColorFilter(Color.parseColor(colorQuestionCodeString))

        } else {



            var picRdm = cloneColor.random()
            var resIDa = resources.getIdentifier(listAnswer[0], "drawable", packageName)
            btnAnswer1.setImageResource(resIDa)
            btnAnswer1.setColorFilter(Color.parseColor(picRdm))

            cloneColor.remove(picRdm)

        }

        if (indexAnswer == 1) {

            var resIDa = resources.getIdentifier(shapeAnswer, "drawable", packageName)
            btnAnswer2.setImageResource(resIDa)
            btnAnswer2.setColorFilter(Color.parseColor(colorQuestionCodeString))
        } else {


            var picRdm = cloneColor.random()
            var resIDa = resources.getIdentifier(listAnswer[1], "drawable", packageName)
            btnAnswer2.setImageResource(resIDa)
            btnAnswer2.setColorFilter(Color.parseColor(picRdm))
            cloneColor.remove(picRdm)

        }

        if (indexAnswer == 2 ) {
            var resIDa = resources.getIdentifier(shapeAnswer, "drawable", packageName)
            btnAnswer3.setImageResource(resIDa)
            btnAnswer3.setColorFilter(Color.parseColor(colorQuestionCodeString))


        } else {

            var picRdm = cloneColor.random()
            var resIDa = resources.getIdentifier(listAnswer[2], "drawable", packageName)
            btnAnswer3.setImageResource(resIDa)
            btnAnswer3.setColorFilter(Color.parseColor(picRdm))
            cloneColor.remove(picRdm)

        }

        if (indexAnswer ==3) {
            var resIDa = resources.getIdentifier(shapeAnswer, "drawable", packageName)
            btnAnswer4.setImageResource(resIDa)
            btnAnswer4.setColorFilter(Color.parseColor(colorQuestionCodeString))
        } else {


            var picRdm = cloneColor.random()
            var resIDa = resources.getIdentifier(listAnswer[3], "drawable", packageName)
            btnAnswer4.setImageResource(resIDa)
            btnAnswer4.setColorFilter(Color.parseColor(picRdm))
        }

    }
}
