package com.teltavia.basecomponet.customview.recycleview.layoutmanager

/**
 * 使用虚拟坐标系的layoutManager：虚拟坐标系的原点由子类给出(在实际坐标系中的位置)，
 * 例如以布局中心为原点，则居中item的虚拟x坐标为0
 */
abstract class VirtualCoordinateLayoutManager : XHLBaseLayoutManager() {

    /**
     * 虚拟坐标原点在实际坐标系中的x
     */
    abstract fun getOriginXInActualCoordinate(): Int

    /**
     * 虚拟坐标原点在实际坐标系中的y
     */
    abstract fun getOriginYInActualCoordinate(): Int

    /**
     * 实际x坐标转为虚拟x坐标
     */
    protected fun virtualX(actualX: Int): Int = actualX - getOriginXInActualCoordinate()

    /**
     * 虚拟x坐标转为实际x坐标
     */
    protected fun actualX(virtualX: Int): Int = virtualX + getOriginXInActualCoordinate()
}
