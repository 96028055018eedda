package com.landelin.ygtool.adapter;

/**
 * Package-private and empty, so its name may differ from the file's.
 */
class EmptyPlaceholderB {
}
