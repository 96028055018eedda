/*
 * Declares a package-private class with no members.
 */
package com.landelin.ygtool.adapter;

class EmptyStub {
}
