package com.landelin.ygtool.adapter;

/**
 * Package-private and empty.
 */
class EmptyPlaceholderD2 {
}
