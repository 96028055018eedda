package com.landelin.ygtool.activity;

/**
 * Base for the screens that only make protocol requests: the network base with a layout and the
 * default options. Subclasses call super.findIds() so the pending request entries are cleared.
 */
public abstract class BaseProtocolActivity extends BaseNetActivity {

    public BaseProtocolActivity(int resLayoutId) {
        super(resLayoutId);
    }
}
