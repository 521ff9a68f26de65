/*
 * RecyclerView adapter that shows one cell_bank_details row for each Bankdetail in dataList,
 * inflated with the given activity's inflater. Each holder fills the account number, bank name,
 * branch, IFSC code and account holder name. dataList is read at bind time, so changing it needs a
 * notify call to show up on screen.
 */
package com.teltalix.gujaratgaushaladonate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.teltalix.gujaratgaushaladonate.model.Bankdetail

import java.util.ArrayList

class AdapterBankDetailsList(
    var activity: FragmentActivity?,
    var dataList: ArrayList<Bankdetail>
) :
    RecyclerView.Adapter<AdapterBankDetailsList.PanjaraViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanjaraViewHolder {
        // With attachToRoot set to false the parent supplies only the layout params, and
        // RecyclerView attaches the view itself.
        return PanjaraViewHolder(
            LayoutInflater.from(
                activity
            ).inflate(R.layout.cell_bank_details, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PanjaraViewHolder, position: Int) {
        holder.bindItems(dataList[position])
    }

    class PanjaraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("StringFormatInvalid")
        fun bindItems(
            item: Bankdetail
        ) {
            // Only tvBankAcNo is required and throws if the layout lacks it. The other views use
            // safe calls, and the branch name goes into the address field.
            itemView.findViewById<TextView>(R.id.tvBankAcNo).text = item.bankaccno
            itemView.findViewById<TextView>(R.id.tvBankName)?.text = item.bankname
            itemView.findViewById<TextView>(R.id.tvBankAddress)?.text = item.branchname
            itemView.findViewById<TextView>(R.id.tvIfscCode)?.text = item.ifsccode
            itemView.findViewById<TextView>(R.id.tvBankAcholdername)?.text =
                item.accountholdername
        }
    }

}
