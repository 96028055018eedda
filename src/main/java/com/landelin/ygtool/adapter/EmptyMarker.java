/*
 * Package-private class with no fields or methods; it declares only its type.
 */
package com.landelin.ygtool.adapter;

class EmptyMarker {
}
