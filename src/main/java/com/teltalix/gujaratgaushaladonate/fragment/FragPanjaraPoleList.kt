/*
 * Shows a list of PajrapoleData rows in a vertical RecyclerView, with a search box that narrows
 * the rows by name or city. The list comes in through the constructor, is saved into the fragment
 * arguments, and is read back in onCreate, so later code always works on the copy from the bundle.
 * Once the view exists, init wires the adapter, the info icon, the search watcher and the clear
 * button. Each change to the search text builds a new adapter: non-empty text goes through
 * searchlist, while empty text or the clear button brings back the whole dataList. Tapping a row
 * replaces mainContainer with FragDetails and adds a back-stack entry.
 */
package com.teltalix.gujaratgaushaladonate.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalix.gujaratgaushaladonate.AdapterPanjaraList
import com.teltalix.gujaratgaushaladonate.R
import com.teltalix.gujaratgaushaladonate.model.PajrapoleData

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for this class.
 */
class FragPanjaraPoleList(var dataList: ArrayList<PajrapoleData> = ArrayList()) : Fragment() {
    // Kept in the arguments, so the fragment manager can rebuild this screen with its data.
    init { arguments = Bundle().apply { putSerializable("dataList", dataList) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataList is overwritten from the arguments here, so after the fragment is rebuilt it
        // holds the list from the bundle rather than the empty default.
        dataList = requireArguments().getSerializable("dataList") as ArrayList<PajrapoleData>
    }
    /**
     * A buffer that searchlist clears and refills; the adapter built in searchlist keeps a
     * reference to this same list.
     */
    var searchdataList = ArrayList<PajrapoleData>()
    /**
     * Replaced by a fresh adapter each time the filter changes, and null when the fragment has no
     * activity at that moment.
     */
    var adapterPanjaraList: AdapterPanjaraList? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_panjara_pole_list,container,false)
    }

    /**
     * init calls requireView(), which throws until onCreateView has returned a view, so it must
     * run after that point, as it does here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        // The adapter is built only while an activity is attached; otherwise it stays null and the
        // RecyclerView is left without an adapter.
        adapterPanjaraList = activity?.let {
            AdapterPanjaraList(
                it,
                dataList,
                onClick = {
                    val fragDetails = FragDetails(it)
                    activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )?.apply {
                        // Naming the back-stack entry after the class lets Back undo the replace,
                        // and Back then plays the last two animations given to
                        // setCustomAnimations.
                        addToBackStack(fragDetails::class.java.simpleName)
                        replace(
                            R.id.mainContainer,
                            fragDetails,
                            fragDetails::class.java.simpleName
                        )
                        // This commits even after the host has saved its state, rather than
                        // throwing an exception.
                        commitAllowingStateLoss()
                    }
                }
            )
        }
        // Each place that swaps the adapter also installs a new vertical LinearLayoutManager, as
        // done here.
        requireView().findViewById<RecyclerView>(R.id.rcvPanjaraList)?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = adapterPanjaraList
        }
        // The info icon opens FragHelp in the same container, through the shared helper below.
        requireView().findViewById<ImageView>(R.id.imgInfo)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                replaceFragment(
                    activity!!.supportFragmentManager,
                    FragHelp(),
                    frameId =  R.id.mainContainer
                )
            }
        })
        requireView().findViewById<EditText>(R.id.editSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // For example, typing "a" shows the clear button and filters the list;
                    // deleting back to "" hides the button and takes the else branch.
                    if (s.isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.btnClear)!!.visibility = View.VISIBLE
                        searchlist(s)
                    } else {
                        requireView().findViewById<ImageView>(R.id.btnClear)!!.visibility = View.GONE
                        // Same adapter as in init, built again over the full dataList so the
                        // unfiltered rows come back.
                        adapterPanjaraList = activity?.let {
                            AdapterPanjaraList(
                                it, dataList,
                                onClick = {
                                    val fragDetails = FragDetails(it)
                                    activity?.supportFragmentManager?.beginTransaction()
                                        ?.setCustomAnimations(
                                            R.anim.slide_in_left,
                                            R.anim.slide_out_left,
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_right
                                        )?.apply {
                                            addToBackStack(fragDetails::class.java.simpleName)
                                            replace(
                                                R.id.mainContainer,
                                                fragDetails,
                                                fragDetails::class.java.simpleName
                                            )
                                            commitAllowingStateLoss()
                                        }
                                })
                        }
                        requireView().findViewById<RecyclerView>(R.id.rcvPanjaraList)?.apply {
                            layoutManager =
                                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            adapter = adapterPanjaraList
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })
        // Calling setText("") makes the watcher's onTextChanged run with empty text, which already
        // restores the full list; the lines after it then build one more adapter over dataList.
        requireView().findViewById<ImageView>(R.id.btnClear).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.editSearch).setText("")
                requireView().findViewById<ImageView>(R.id.btnClear)!!.visibility = View.GONE
                adapterPanjaraList = activity?.let {
                    AdapterPanjaraList(
                        it, dataList,
                        onClick = {
                            val fragDetails = FragDetails(it)
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.setCustomAnimations(
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_left,
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_right
                                )?.apply {
                                    addToBackStack(fragDetails::class.java.simpleName)
                                    replace(
                                        R.id.mainContainer,
                                        fragDetails,
                                        fragDetails::class.java.simpleName
                                    )
                                    commitAllowingStateLoss()
                                }
                        })
                }
                requireView().findViewById<RecyclerView>(R.id.rcvPanjaraList)?.apply {
                    layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    adapter = adapterPanjaraList
                }
            }
        })
    }
    /**
     * Uses the same slide animations and back-stack pattern as a row tap, tagging both the
     * transaction and the fragment with its simple class name.
     */
    private fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        frameId: Int = 0
    ) {
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
            addToBackStack(fragment::class.java.simpleName)
            replace(frameId, fragment, fragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }
    // Filters by name or city, case-insensitively, and shows the matches
    fun searchlist(s: CharSequence) {
        // Cleared first so that results from the previous keystroke do not pile up.
        searchdataList.clear()
        var query :String = s.toString()
        for (i in dataList.indices) {
                // For example, the query "amr" matches a row whose name or city contains "Amr" in
                // any case; a row that matches on both fields is added only once, because the two
                // checks are joined by "or".
                if (dataList[i].name.contains(query, ignoreCase = true) ||
                    dataList[i].city.contains(query, ignoreCase = true)) {
                    searchdataList.add(dataList.get(i))
            }
        }
        // A new adapter over the filtered list; when nothing matches, the RecyclerView shows no
        // rows.
        adapterPanjaraList = activity?.let {
            AdapterPanjaraList(
                it,
                searchdataList,
                onClick = {
                    val fragDetails = FragDetails(it)
                    activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )?.apply {
                        addToBackStack(fragDetails::class.java.simpleName)
                        replace(
                            R.id.mainContainer,
                            fragDetails,
                            fragDetails::class.java.simpleName
                        )
                        commitAllowingStateLoss()
                    }
                }
            )
        }
        // The filtered adapter is put on the same RecyclerView that init set up, replacing the
        // adapter that was there before.
        requireView().findViewById<RecyclerView>(R.id.rcvPanjaraList)?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = adapterPanjaraList
        }
    }
}
