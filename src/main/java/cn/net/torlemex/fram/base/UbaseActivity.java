package cn.net.torlemex.fram.base;

/**
 * Base of the merchant screens; it has the same layout, binding and onCreateView/init order as
 * BaseActivity.
 */
public abstract class UbaseActivity extends BaseActivity {
}
