/*
 * An empty adapter class with no fields or methods.
 */
package com.garvarel.library.adapter;

public class QuickAdapter {

}
