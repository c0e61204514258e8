/*
 * An empty model class with no fields or methods.
 */
package com.vf.streetstore.me.m;

public class GoodsClassifyBean {}
