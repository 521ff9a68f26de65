/*
 * Shows the help layout with its note text, colors the first six characters red, and adds a back
 * arrow that returns to the previous screen.
 */
package com.teltalix.gujaratgaushaladonate.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.teltalix.gujaratgaushaladonate.R

class FragHelp: Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_help, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init(){
        val spannable = SpannableString(getString(R.string.noteText))
        // The span covers indexes 0 to 5 of the note string, so the string must have at least six
        // characters or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.red)),0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Passing the Spannable itself to setText keeps the color span on screen.
        requireView().findViewById<TextView>(R.id.tvNote)?.setText(spannable)
        requireView().findViewById<ImageView>(R.id.imgPrev)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }

        })
    }
}
