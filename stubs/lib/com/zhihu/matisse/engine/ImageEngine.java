/*
 * Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse, not served by any registry here): the
 * image loader of Matisse's own picker screen. The system's picker shows the images itself, so nothing
 * is loaded through it.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
