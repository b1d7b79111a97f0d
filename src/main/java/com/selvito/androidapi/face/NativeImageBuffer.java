/*
 * Holds nothing but the long nativeHandle and has no methods.
 */
package com.selvito.androidapi.face;

/**
 * 原生图像缓冲区的句柄
 */
public class NativeImageBuffer {
	long nativeHandle;
}
