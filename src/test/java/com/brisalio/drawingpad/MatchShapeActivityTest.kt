/*
 * Tests the shape game through its public state. A first right answer plays colortouch4, counts
 * one and draws a new question, and three right answers leave count at 0 and currentColor at 1. A
 * wrong answer plays the wrong sound and keeps the question. Across forced rounds, only the answer
 * button matches the question.
 */
package com.brisalio.drawingpad

import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MatchShapeActivityTest {

    private lateinit var activity: MatchShapeActivity
    private lateinit var answers: List<ImageButton>

    @Before
    fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        activity = Robolectric.buildActivity(MatchShapeActivity::class.java).setup().get()
        // Listed in the order indexAnswer numbers them, 0 to 3.
        answers = listOf(R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4).map { activity.findViewById(it) }
    }

    @Test
    fun rightAnswersPlayTheRightSoundDrawTheNextQuestionAndTheThirdStartsANewRound() {
        val question = activity.listAnswer
        answers[activity.indexAnswer].performClick()
        assertEquals(R.raw.colortouch4, shadowOf(activity.mediaPlayer).sourceResId)
        assertEquals(1, activity.count)
        // A reference check: a new question means a new list object.
        assertNotSame(question, activity.listAnswer)

        answers[activity.indexAnswer].performClick()
        answers[activity.indexAnswer].performClick()
        assertEquals(0, activity.count)
        assertEquals(1, activity.currentColor)
    }

    @Test
    fun aWrongAnswerPlaysTheWrongSoundKeepsTheQuestionAndTheNextSoundReleasesThePlayer() {
        val question = activity.listAnswer
        // (indexAnswer + 1) % 4 always picks another button; for example, index 3 wraps to 0.
        answers[(activity.indexAnswer + 1) % 4].performClick()
        assertEquals(R.raw.wrong, shadowOf(activity.mediaPlayer).sourceResId)
        assertEquals(0, activity.count)
        assertSame(question, activity.listAnswer)

        val player = activity.mediaPlayer
        answers[(activity.indexAnswer + 1) % 4].performClick()
        // END is the state release() leaves, so the next sound must free the previous player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun theOptionsAreFourShapesAtCountZeroAndOnlyTheAnswerShowsTheQuestion() {
        val question = activity.findViewById<ImageButton>(R.id.btnQuestion)
        fun shape(button: ImageButton) = shadowOf(button.drawable).createdFromResId
        for (round in 0 until 60) {
            // Cycles count through 0, 1 and 2, twenty times each, before asking for a question.
            activity.count = round % 3
            activity.nextQuestion()
            if (activity.count == 0) {
                assertEquals(activity.listAnswer.toString(), 4, activity.listAnswer.toSet().size)
            }
            val matching = answers.indices.filter {
                // A button matches only if both its drawable resource and its colour filter equal
                // the question's.
                shape(answers[it]) == shape(question) && answers[it].colorFilter == question.colorFilter
            }
            // Comparing with a one-item list fails both when nothing matches and when a second
            // button also matches.
            assertEquals(listOf(activity.indexAnswer), matching)
        }
    }
}
