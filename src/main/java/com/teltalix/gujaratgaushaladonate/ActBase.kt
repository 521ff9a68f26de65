/*
 * Base activity for the app's screens: it wraps the incoming context with ViewPump so that view
 * inflation goes through its interceptors, and it sets a default layout that subclasses replace.
 */
package com.teltalix.gujaratgaushaladonate

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class ActBase : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.act_base)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { ViewPumpContextWrapper.wrap(it) })
    }
}
