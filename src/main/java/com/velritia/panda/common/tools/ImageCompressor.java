package com.velritia.panda.common.tools;

/**
 * 图片压缩，同ImageCompressUtils
 */
public class ImageCompressor extends ImageCompressUtils {
}
