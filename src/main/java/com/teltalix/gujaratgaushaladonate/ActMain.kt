/*
 * Main screen: on create it reads a bundled JSON asset, parses it with Gson into pajrapoleList,
 * logs each entry and shows FragPanjaraPoleList built from that list in mainContainer.
 * ActBase.onCreate runs first, so its layout is set and then replaced here. The companion's
 * selectedPosition is shared state that AdapterPanjaraList writes whenever a row is clicked. The
 * asset helpers and replaceFragment are alternative ways to load data or swap fragments.
 */
package com.teltalix.gujaratgaushaladonate

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltalix.gujaratgaushaladonate.fragment.FragPanjaraPoleList
import com.teltalix.gujaratgaushaladonate.model.PajrapoleData

import java.io.IOException
import java.io.InputStream

class ActMain : ActBase() {
    companion object {
        /**
         * Process-wide and starting at 0, this holds the adapter position of the last row clicked
         * in AdapterPanjaraList.
         */
        var selectedPosition = 0
    }

    var pajrapoleList: ArrayList<PajrapoleData> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This replaces the act_base view that ActBase.onCreate has just set.
        setContentView(R.layout.activity_main)
        val jsonFileString = readJSONFromAsset()
        val gson = Gson()
        val pajrapoleListType = object :
            TypeToken<List<PajrapoleData?>?>() {}.type
        // For a List type Gson builds an ArrayList, which is what lets the result be stored in
        // pajrapoleList.
        pajrapoleList = gson.fromJson(jsonFileString, pajrapoleListType)

        // The counter only labels the log lines, so the first entry logs as "> Item 0:" followed
        // by its toString.
        var i = 0
        for (item in pajrapoleList) {
            Log.i("data", "> Item $i:\n${item}")
            i++
        }
        initClickListeners()
        val wordtoSpan: Spannable = SpannableString(getString(R.string.noteText))
        // The end index is exclusive, so characters 0 to 5 of the note text get the red colour.
        wordtoSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.red)),
            0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // After a recreation the fragment manager restores the fragment it already had, so a new
        // one is added only on the first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainer, FragPanjaraPoleList(pajrapoleList))
                .commitAllowingStateLoss()
        }
    }

    private fun initClickListeners() {

    }

    /**
     * This reads the whole asset into one string, and use closes the reader. Any exception is
     * printed and turned into null.
     */
    fun readJSONFromAsset(): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = assets.open("PajrapoleJsonFile.json")
            json = inputStream.bufferedReader().use { it.readText() }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }


    /**
     * This works like readJSONFromAsset but takes the context and file name, and it catches only
     * IOException, so other exceptions propagate.
     */
    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

    /**
     * The fragment is tagged with its class's simple name. commitAllowingStateLoss does not throw
     * after state has been saved, but then the change can be lost on restore.
     */
    private fun replaceFragment(manager: FragmentManager, fragment: Fragment, frameId: Int = 0) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_left, R.anim.slide_out_left,
            R.anim.slide_in_right, R.anim.slide_out_right
        )
        transaction.replace(frameId, fragment, fragment::class.java.simpleName)
        transaction.commitAllowingStateLoss()
    }
}
