package com.teltalix.gujaratgaushaladonate

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers: start the app as its launcher does and use its screens as a user would. */
fun startApp(): ActMain = Robolectric.buildActivity(ActMain::class.java).setup().get()

/** Starts the app again from this one's saved state, written to a Parcel as when the process was killed. */
fun Activity.restored(): ActMain {
    val state = Bundle()
    InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(this, state)
    val parcel = Parcel.obtain()
    state.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    return Robolectric.buildActivity(ActMain::class.java).setup(Bundle.CREATOR.createFromParcel(parcel)).get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The texts of the view [id] in each row of the list [listId], in order. */
fun Activity.rows(listId: Int, id: Int): List<String> {
    val list = findViewById<RecyclerView>(listId)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
}

/** Taps the shelter called [name] in the list. */
fun Activity.openShelter(name: String) {
    val row = rows(R.id.rcvPanjaraList, R.id.tvName).indexOf(name)
    findViewById<RecyclerView>(R.id.rcvPanjaraList).getChildAt(row).performClick()
    idle()
}
