/*
 * Stand-in for com.zhihu.matisse.filter.Filter (Matisse, not served by any registry here): the base of
 * a selection filter. filter returns null for an item it accepts, or the cause it refuses it.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
