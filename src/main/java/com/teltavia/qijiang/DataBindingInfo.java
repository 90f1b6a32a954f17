/*
 * Declares an empty public class with no fields or methods.
 */
package com.teltavia.qijiang;

public class DataBindingInfo {

}
