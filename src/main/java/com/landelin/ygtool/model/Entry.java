/*
 * Serializable class with no fields; it has only an empty public constructor.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * Data模型
 * 
 * 
 */
public class Entry implements Serializable {
	public Entry() {
	}

}
