/*
 * Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served by any registry here):
 * the Glide image engine; nothing is loaded through it (see ImageEngine).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
