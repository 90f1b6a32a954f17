/*
 * Edits a ConstraintLayout's constraints in code through a ConstraintSet. addConstraint and
 * constraint clone the layout's current constraints into a new set, run the caller's block against
 * that set, then write the set back with applyTo. Every connection helper inside the block goes
 * through toDirection, which calls connect and returns the same set, so calls can be chained. The
 * Parent variants target PARENT_ID, so they take no target view id.
 */
package com.teltavia.basecomponet.extension

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.ConstraintSet.BASELINE
import android.support.constraint.ConstraintSet.BOTTOM
import android.support.constraint.ConstraintSet.END
import android.support.constraint.ConstraintSet.PARENT_ID
import android.support.constraint.ConstraintSet.START
import android.support.constraint.ConstraintSet.TOP

/**
 * Cloning before the block runs makes the block start from the layout's current constraints rather
 * than an empty set, so connections it does not touch are kept when applyTo writes the set back.
 * The block must run between clone and applyTo, or its edits are lost or overwritten.
 */
fun ConstraintLayout.addConstraint(operation: ConstraintSet.() -> Unit) {
        ConstraintSet().apply {
            clone(this@addConstraint)
            operation()
            applyTo(this@addConstraint)
        }
}

/**
 * Same body as addConstraint. Each call builds its own ConstraintSet, so two separate calls do two
 * full clone and apply passes.
 */
fun ConstraintLayout.constraint(operation: ConstraintSet.() -> Unit) {
        ConstraintSet().apply {
            clone(this@constraint)
            operation()
            applyTo(this@constraint)
        }
}

/**
 * The margin goes to connect unchanged, and connect reads it as pixels. For example,
 * toDirection(id, START, PARENT_ID, START, 16) keeps the view's start 16px from the parent's
 * start. Returning the receiver through apply allows chains such as startToStart(a,
 * b).topToBottom(a, c).
 */
fun ConstraintSet.toDirection(viewId: Int, side: Int, targetViewId: Int, targetSide: Int, margin: Int = 0) =
        apply { connect(viewId, side, targetViewId, targetSide, margin) }

/**
 * Takes no margin, so the baseline link always uses the default 0.
 */
fun ConstraintSet.baselineToBaseline(viewId: Int, targetViewId: Int) = toDirection(viewId, BASELINE, targetViewId, BASELINE)

fun ConstraintSet.startToStart(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, START, targetViewId, START, margin)

fun ConstraintSet.startToEnd(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, START, targetViewId, END, margin)

fun ConstraintSet.endToStart(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, END, targetViewId, START, margin)

fun ConstraintSet.endToEnd(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, END, targetViewId, END, margin)

fun ConstraintSet.topToTop(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, TOP, targetViewId, TOP, margin)

fun ConstraintSet.topToBottom(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, TOP, targetViewId, BOTTOM, margin)

fun ConstraintSet.bottomToTop(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, BOTTOM, targetViewId, TOP, margin)

fun ConstraintSet.bottomToBottom(viewId: Int, targetViewId: Int, margin: Int = 0) = toDirection(viewId, BOTTOM, targetViewId, BOTTOM, margin)

/**
 * PARENT_ID stands in for the target, so only the constrained view's id is passed.
 */
fun ConstraintSet.startToParentStart(viewId: Int, margin: Int = 0) = toDirection(viewId, START, PARENT_ID, START, margin)

fun ConstraintSet.startToParentEnd(viewId: Int, margin: Int = 0) = toDirection(viewId, START, PARENT_ID, END, margin)

fun ConstraintSet.endToParentEnd(viewId: Int, margin: Int = 0) = toDirection(viewId, END, PARENT_ID, END, margin)

fun ConstraintSet.endToParentStart(viewId: Int, margin: Int = 0) = toDirection(viewId, END, PARENT_ID, START, margin)

fun ConstraintSet.topToParentTop(viewId: Int, margin: Int = 0) = toDirection(viewId, TOP, PARENT_ID, TOP, margin)

fun ConstraintSet.topToParentBottom(viewId: Int, margin: Int = 0) = toDirection(viewId, TOP, PARENT_ID, BOTTOM, margin)

fun ConstraintSet.bottomToParentBottom(viewId: Int, margin: Int = 0) = toDirection(viewId, BOTTOM, PARENT_ID, BOTTOM, margin)

fun ConstraintSet.bottomToParentTop(viewId: Int, margin: Int = 0) = toDirection(viewId, BOTTOM, PARENT_ID, TOP, margin)
