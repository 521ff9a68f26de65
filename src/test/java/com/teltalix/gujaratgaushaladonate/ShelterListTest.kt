/*
 * Tests the shelter list. The first test checks the order and city labels of the three shelters,
 * and that the list survives a restore from saved state. The second test checks that search
 * matches the name or the city in any letter case. It also checks that the clear button shows only
 * while the search box has text.
 */
package com.teltalix.gujaratgaushaladonate

import android.view.View
import android.widget.EditText

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShelterListTest {
    /**
     * The full list in the order it shows with no filter; both tests compare against it.
     */
    private val all = listOf("Kamdhenu Gaushala", "Gopal Panjarapole", "Nandi Seva Gaushala")

    @Test
    fun startShowsTheAssetsShelters() {
        val activity = startApp()
        assertEquals(all, activity.rows(R.id.rcvPanjaraList, R.id.tvName))
        assertEquals(listOf("City : Rajkot", "City : Ahmedabad", "City : Bhuj"),
            activity.rows(R.id.rcvPanjaraList, R.id.tvCityName))
        assertEquals(all, activity.restored().rows(R.id.rcvPanjaraList, R.id.tvName))
    }

    @Test
    fun searchNarrowsByNameOrCityAndClearingBringsAllBack() {
        val activity = startApp()
        val search = activity.findViewById<EditText>(R.id.editSearch)
        val clear = activity.findViewById<View>(R.id.btnClear)
        // While the search box is empty, the clear button is hidden.
        assertEquals(View.GONE, clear.visibility)

        // A lower-case query matches the capitalised "Panjarapole"; idle() lets the filtered rows
        // reach the list before they are read.
        search.setText("panjara")
        idle()
        assertEquals(listOf("Gopal Panjarapole"), activity.rows(R.id.rcvPanjaraList, R.id.tvName))
        assertEquals(View.VISIBLE, clear.visibility)
        // No name contains "BHU", so only the city "Bhuj" can match it, which shows the filter
        // also checks the city.
        search.setText("BHU")
        idle()
        assertEquals(listOf("Nandi Seva Gaushala"), activity.rows(R.id.rcvPanjaraList, R.id.tvName))

        search.setText("")
        idle()
        assertEquals(all, activity.rows(R.id.rcvPanjaraList, R.id.tvName))
        assertEquals(View.GONE, clear.visibility)

        // Two names match here; the clear button must then empty the box and restore the full list
        // with the button hidden, the same state as clearing by hand.
        search.setText("gaushala")
        idle()
        assertEquals(listOf("Kamdhenu Gaushala", "Nandi Seva Gaushala"), activity.rows(R.id.rcvPanjaraList, R.id.tvName))
        activity.tap(R.id.btnClear)
        assertEquals("", search.text.toString())
        assertEquals(all, activity.rows(R.id.rcvPanjaraList, R.id.tvName))
        assertEquals(View.GONE, clear.visibility)
    }
}
