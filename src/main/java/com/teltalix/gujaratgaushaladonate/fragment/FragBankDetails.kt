/*
 * Shows donation instructions and a list of bank accounts for one trust, with a back arrow and a
 * done button that both go back. The constructor values are copied into the arguments by the init
 * block and read back in onCreate, so the fields always match the arguments the fragment holds.
 * The view work happens in init, which is called from onActivityCreated once the layout exists.
 * There, an empty contact or email becomes N/A, both values are wrapped in colored bold markup,
 * and the whole sentence is parsed as HTML.
 */
package com.teltalix.gujaratgaushaladonate.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalix.gujaratgaushaladonate.AdapterBankDetailsList
import com.teltalix.gujaratgaushaladonate.R
import com.teltalix.gujaratgaushaladonate.model.Bankdetail

/**
 * Every parameter has a default, so the class also has a constructor that takes no arguments.
 */
class FragBankDetails(
    private var bankdetails: ArrayList<Bankdetail> = ArrayList(),
    private var name: String = "",
    private var contactno: String = "",
    private var email: String = ""
) : Fragment() {
    // Kept in the arguments, so the fragment manager can rebuild this screen with its data.
    init {
        arguments = Bundle().apply {
            putSerializable("bankdetails", bankdetails)
            putString("name", name)
            putString("contactno", contactno)
            putString("email", email)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bankdetails = requireArguments().getSerializable("bankdetails") as ArrayList<Bankdetail>
        // These non-null assertions hold for arguments built by the init block, because it always
        // stores a String under each of these keys.
        name = requireArguments().getString("name")!!
        contactno = requireArguments().getString("contactno")!!
        email = requireArguments().getString("email")!!
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_bankdetails, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        requireView().findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }

        })
        requireView().findViewById<TextView>(R.id.tvTitle).text = name
        // An empty value becomes N/A before styling, so the sentence never shows a blank gap.
        if (contactno.length == 0) contactno = "N/A"
        if (email.length == 0) email = "N/A"
        // For example, 9876543210 becomes <b><font color=#8BC34A>9876543210</font></b>, which the
        // HTML parse below renders bold and green.
        contactno = getColoredSpanned(contactno, "#8BC34A")
        email = getColoredSpanned(email, "#01579B")
        requireView().findViewById<TextView>(R.id.text_donate).text =
            Html.fromHtml("Kindly make donation in below mention bank account details via NEFT, RTGS or IMPS. Once payment done, kindly contact on $contactno or email: $email to get receipt for same.")
        // Builds a vertical list with one row per Bankdetail, drawn by the adapter from the stored
        // list.
        requireView().findViewById<RecyclerView>(R.id.rv_banklist)?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = AdapterBankDetailsList(activity, bankdetails)
        }
        requireView().findViewById<TextView>(R.id.tv_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }
        })
    }
    // Wraps the text in bold HTML markup with the given font color.
    private fun getColoredSpanned(text: String, color: String): String {
        return "<b><font color=" + color + ">" + text + "</font></b>"
    }
}
