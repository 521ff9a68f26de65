/*
 * A typed ArrayList of PajrapoleData, so a whole JSON array can be parsed into one concrete list
 * type.
 */
package com.teltalix.gujaratgaushaladonate.model

class Pajrapole : java.util.ArrayList<PajrapoleData>(){
    override fun contains(element: PajrapoleData) = super.contains(element)

    override fun indexOf(element: PajrapoleData) = super.indexOf(element)

    override fun lastIndexOf(element: PajrapoleData) = super.lastIndexOf(element)

    override fun remove(element: PajrapoleData) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    /**
     * removeAt already compiles to the JVM method remove(int), so this overload needs another JVM
     * name; remove(i) removes by position.
     */
    @JvmName("removeByIndex")
    fun remove(i: Int) = removeAt(i)
}
