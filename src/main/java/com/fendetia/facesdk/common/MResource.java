/*
 * Looks up resource ids by type and name in the context's own package at run time. getIdentifier
 * returns 0 when no such resource exists.
 */
package com.fendetia.facesdk.common;

import android.content.Context;

/**
 * 按名称查找资源 id。
 */
public class MResource {
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStringId(Context context, String name) {
		return getIdByName(context, "string", name);
	}
}
