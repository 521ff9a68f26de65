/*
 * Tests the donation screen, which the "Make Donation" button opens from a shelter's details. The
 * first test checks the header, the contact line and one row for each of the shelter's bank
 * accounts, then that Done and back both return to the details screen. The second test covers a
 * shelter without contact data and a restore from saved state.
 */
package com.teltalix.gujaratgaushaladonate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DonationTest {
    private val activity = startApp()

    @Test
    fun listsTheSheltersAccountsAndDoneOrBackReturnsToTheDetails() {
        activity.openShelter("Kamdhenu Gaushala")
        activity.tap(R.id.tv_makedonate)
        assertEquals("Kamdhenu Gaushala", activity.text(R.id.tvTitle))
        // Only the contact part of the text is fixed here, because contains() ignores everything
        // around it.
        assertTrue(activity.text(R.id.text_donate).contains("contact on 9000000001 or email: kamdhenu@example.com"))
        // Each inner list is one column read down the bank list with rows(), so index 0 of every
        // column is the first account and index 1 the second; both accounts share one holder name.
        assertEquals(
            listOf(listOf("000111222333", "000444555666"),
                listOf("Sample Co-operative Bank", "Example National Bank"),
                listOf("Station Road, Rajkot", "Market Yard, Rajkot"),
                listOf("SMPL0000101", "EXMP0000202"),
                listOf("Kamdhenu Gau Seva Trust", "Kamdhenu Gau Seva Trust")),
            listOf(R.id.tvBankAcNo, R.id.tvBankName, R.id.tvBankAddress, R.id.tvIfscCode, R.id.tvBankAcholdername)
                .map { activity.rows(R.id.rv_banklist, it) })

        activity.tap(R.id.tv_done)
        // Returning to the details screen shows as the "Make Donation" button text being readable
        // again.
        assertEquals("Make Donation", activity.text(R.id.tv_makedonate))
        activity.tap(R.id.tv_makedonate)
        activity.tap(R.id.imgBack)
        assertEquals("Make Donation", activity.text(R.id.tv_makedonate))
    }

    @Test
    fun anEmptyContactNumberAndEmailShowAsNA() {
        activity.openShelter("Nandi Seva Gaushala")
        activity.tap(R.id.tv_makedonate)
        assertTrue(activity.text(R.id.text_donate).contains("contact on N/A or email: N/A"))
        val restored = activity.restored()
        // A restore from saved state must give the same text and the same account rows as before.
        assertEquals(activity.text(R.id.text_donate), restored.text(R.id.text_donate))
        assertEquals(activity.rows(R.id.rv_banklist, R.id.tvBankAcNo), restored.rows(R.id.rv_banklist, R.id.tvBankAcNo))
    }
}
