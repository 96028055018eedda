/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.landelin.ygtool.adapter;

class PlaceholderStubTwo {

}
