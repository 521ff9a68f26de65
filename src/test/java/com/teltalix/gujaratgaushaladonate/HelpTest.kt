/*
 * Opens the info screen from the list and checks its note and the way back. The note must show the
 * noteText string with one red span, and the previous button must bring back the three-shelter
 * list.
 */
package com.teltalix.gujaratgaushaladonate

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @Test
    fun infoShowsTheNoteWithItsFirstSixCharactersRedAndPrevReturns() {
        val activity = startApp()
        activity.tap(R.id.imgInfo)
        val note = activity.findViewById<TextView>(R.id.tvNote).text as Spanned
        assertEquals(activity.getString(R.string.noteText), note.toString())
        // Span ends are exclusive, so (0, 6) colours the first six characters; any other
        // foreground span would fail the test.
        val spans = note.getSpans(0, note.length, ForegroundColorSpan::class.java)
        assertEquals(listOf(Triple(0, 6, activity.getColor(R.color.red))),
            spans.map { Triple(note.getSpanStart(it), note.getSpanEnd(it), it.foregroundColor) })

        activity.tap(R.id.imgPrev)
        assertEquals(3, activity.rows(R.id.rcvPanjaraList, R.id.tvName).size)
    }
}
