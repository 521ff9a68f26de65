/*
 * Tests the shelter details screen, which opens when a row of the list is tapped. The first test
 * checks the eight fields shown and three ways back to the list. The others check what tapping the
 * contact number and the email does. Toasts and dialogs are read from Robolectric's shadows, and
 * the activities the screen starts are read from the activity's shadow.
 */
package com.teltalix.gujaratgaushaladonate

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts from a new ActMain
     * showing the list.
     */
    private val activity = startApp()

    /**
     * Clicks the given button on the most recent alert dialog, then drains the main looper so that
     * whatever the click posts has run before the test asserts; the cast throws if no dialog was
     * shown.
     */
    private fun answer(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun rowShowsTheSheltersDetailsAndBackReturnsToTheList() {
        activity.openShelter("Gopal Panjarapole")
        // Each view id is mapped through text() in the same order as the expected list, so the
        // n-th expected value belongs to the n-th id.
        assertEquals(
            listOf("Gopal Panjarapole", "Suresh Shah", "Plot 7, Ring Road, Ahmedabad", "1200", "9000000002",
                "gopal@example.com", "E/2002/Ahmedabad", "under section 80G"),
            listOf(R.id.tvTitle, R.id.tvTrustee, R.id.tvAddress, R.id.tvAnimalCount, R.id.tvContactNo,
                R.id.tv_email, R.id.tvTrustRegNo, R.id.tv_tax).map { activity.text(it) })

        // Three back paths must each bring back the three-row list: the on-screen back image, the
        // system back dispatcher, and back pressed after a restore from saved state.
        activity.tap(R.id.imgBack)
        assertEquals(3, activity.rows(R.id.rcvPanjaraList, R.id.tvName).size)
        activity.openShelter("Kamdhenu Gaushala")
        assertEquals("Kamdhenu Gaushala", activity.text(R.id.tvTitle))
        // This stands in for the system back key; idle() lets the screen change finish before the
        // rows are counted.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(3, activity.rows(R.id.rcvPanjaraList, R.id.tvName).size)

        activity.openShelter("Gopal Panjarapole")
        // restored() passes the saved state through a Parcel into a new ActMain, so the open
        // details screen and its shelter must survive that round trip.
        val restored = activity.restored()
        assertEquals("Plot 7, Ring Road, Ahmedabad", restored.text(R.id.tvAddress))
        restored.tap(R.id.imgBack)
        assertEquals(3, restored.rows(R.id.rcvPanjaraList, R.id.tvName).size)
    }

    @Test
    fun anEmptyNumberOrEmailOnlyToasts() {
        // This shelter has an empty number and an empty email, so each tap may only toast; no
        // confirm dialog may appear.
        activity.openShelter("Nandi Seva Gaushala")
        activity.tap(R.id.tvContactNo)
        assertEquals("There is no number", ShadowToast.getTextOfLatestToast())
        activity.tap(R.id.tv_email)
        assertEquals("There is no email address", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun callAsksFirstThenDials() {
        activity.openShelter("Gopal Panjarapole")
        activity.tap(R.id.tvContactNo)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Do you want to call to this number ?", dialog.message)
        // The call confirm cannot be dismissed with back or an outside touch, only with one of its
        // buttons.
        assertFalse(dialog.isCancelable)
        answer(AlertDialog.BUTTON_NEGATIVE)
        // After the negative answer nothing may be started; nextStartedActivity is null when no
        // activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.tap(R.id.tvContactNo)
        answer(AlertDialog.BUTTON_POSITIVE)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
        // place the call.
        assertEquals(Uri.parse("tel:9000000002"), dial.data)
    }

    @Test
    fun emailOpensAChooserForGmail() {
        activity.openShelter("Gopal Panjarapole")
        activity.tap(R.id.tv_email)
        answer(AlertDialog.BUTTON_POSITIVE)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Choose Email Client...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The untyped getParcelableExtra is deprecated on newer API levels; the !! fails the test
        // if the chooser carries no inner intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The inner SEND intent is pinned to the Gmail package, and the recipient goes in
        // EXTRA_EMAIL as a one-element array.
        assertEquals("com.google.android.gm", send.`package`)
        assertArrayEquals(arrayOf("gopal@example.com"), send.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
