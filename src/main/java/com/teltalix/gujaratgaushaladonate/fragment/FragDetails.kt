/*
 * Displays one PajrapoleData record: a trust with its trustee, address, animal count, contact
 * details and registration number, plus three actions. The record comes in through the
 * constructor, is stored in the arguments by the init block and is read back in onCreate. The init
 * method runs from onActivityCreated, copies the record's bank list into bankdata and fills the
 * views. The donate button replaces this screen with FragBankDetails on the back stack, so
 * pressing back returns here. Tapping the number or the email asks for confirmation and then opens
 * the dialer or a mail app; an empty value shows a toast instead.
 */
package com.teltalix.gujaratgaushaladonate.fragment

import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.teltalix.gujaratgaushaladonate.R
import com.teltalix.gujaratgaushaladonate.model.Bankdetail
import com.teltalix.gujaratgaushaladonate.model.PajrapoleData

class FragDetails(pajraPoleData: PajrapoleData = PajrapoleData()): Fragment() {
    /**
     * Starts as the constructor argument and is replaced in onCreate by the copy held in the
     * arguments.
     */
    private var data:PajrapoleData=pajraPoleData
    // Kept in the arguments, so the fragment manager can rebuild this screen with its data.
    init { arguments = Bundle().apply { putSerializable("data", pajraPoleData) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = requireArguments().getSerializable("data") as PajrapoleData
    }
    /**
     * Filled in init and handed to FragBankDetails when the donate button is pressed.
     */
    private var bankdata:ArrayList<Bankdetail> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init(){
        // The cast needs the record's bankdetails to be an ArrayList at run time; any other List
        // type throws ClassCastException here.
        bankdata = data.bankdetails as ArrayList<Bankdetail>
        requireView().findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }

        })
        // data.image holds a drawable name, which is turned into a resource id here; getIdentifier
        // returns 0 when no drawable has that name.
        val resID: Int = resources.getIdentifier(data.image, "drawable", activity!!.packageName);
        // The placeholder shows until Glide has loaded the drawable.
        Glide.with(this).load(resID).placeholder(R.drawable.placeholder)
            .into(requireView().findViewById<ImageView>(R.id.ivProfile))
        requireView().findViewById<TextView>(R.id.tvTitle).text = data.name
        requireView().findViewById<TextView>(R.id.tvTrustee)?.text = data.managingtrustee
        requireView().findViewById<TextView>(R.id.tvName)?.text = data.name
        requireView().findViewById<TextView>(R.id.tvAddress)?.text = data.address
        requireView().findViewById<TextView>(R.id.tvAnimalCount)?.text = data.noofanimals.toString()
        requireView().findViewById<TextView>(R.id.tvContactNo)?.text = data.contactno
        requireView().findViewById<TextView>(R.id.tv_email)?.text = data.email
        requireView().findViewById<TextView>(R.id.tvTrustRegNo)?.text = data.trustregistrationno
        requireView().findViewById<TextView>(R.id.tv_tax)?.text = "under section 80G"
        requireView().findViewById<TextView>(R.id.tv_makedonate).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val details = FragBankDetails(bankdata,data.name,data.contactno,data.email)
                val transaction: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
                // Sets the enter and exit animations, then the pair used when the back stack is
                // popped.
                transaction?.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                // The transaction goes on the back stack under the name FragBankDetails, so
                // pressing back undoes the replace and shows these details again.
                transaction?.addToBackStack(details.javaClass.simpleName)
                transaction?.replace(R.id.mainContainer, details, details.javaClass.simpleName)
                // This commit still goes through after the activity has saved its state, where a
                // plain commit would throw; the transaction may then be lost if that state is
                // restored.
                transaction?.commitAllowingStateLoss()
            }

        })
        requireView().findViewById<TextView>(R.id.tvContactNo).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                // Only an exact empty string counts as missing; a value made of spaces still opens
                // the dialog.
                if (data.contactno!=""){
                    // The dialog is not cancelable, so it closes only through Proceed or Cancel.
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("Do you want to call to this number ?")
                        .setCancelable(false)
                        .setPositiveButton("Proceed",
                            object: DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i:Int) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user.
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:"+data.contactno)
                                    startActivity(intent)
                                }
                            })
                        .setNegativeButton("Cancel",
                            object:DialogInterface.OnClickListener{
                                override fun onClick(di:DialogInterface, i:Int){

                                    di.cancel()
                                }
                            })
                    val alert = builder.create()
                    alert.show()

                }else{
                    Toast.makeText(activity, "There is no number", Toast.LENGTH_SHORT).show()
                }
            }

        })
        requireView().findViewById<TextView>(R.id.tv_email).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                if (data.email!=""){
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("Do you want to mail to this Email Address ?")
                        .setCancelable(false)
                        .setPositiveButton("Proceed",
                            object: DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i:Int) {
                                    // The address is read back from the TextView, which init
                                    // filled from data.email, and is trimmed before sending.
                                    val textvalue=requireView().findViewById<TextView>(R.id.tv_email).text.toString()
                                    sendEmail(textvalue.trim())
                                }
                            })
                        .setNegativeButton("Cancel",
                            object:DialogInterface.OnClickListener{
                                override fun onClick(di:DialogInterface, i:Int){

                                    di.cancel()
                                }
                            })
                    val alert = builder.create()
                    alert.show()

                }else{
                    Toast.makeText(activity, "There is no email address", Toast.LENGTH_SHORT).show()
                }
            }

        })
    }
    /**
     * Builds a send intent limited to a single mail app package, with the recipient in EXTRA_EMAIL
     * as a one-element array, and shows it through a chooser. Any exception, such as no app
     * handling the intent, is shown in a long toast with its message.
     */
    internal fun sendEmail(recipient: String) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.setPackage("com.google.android.gm")
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        try {
            startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
        } catch (e: Exception){
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }
}
