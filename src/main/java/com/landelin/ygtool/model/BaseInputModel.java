/*
 * Serializable class that declares no fields and no methods of its own.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

public class BaseInputModel implements Serializable {
}
