/*
 * Declares an empty singleton object that has no members.
 */
package com.teltavia.dyvideobusiness

object Configs
