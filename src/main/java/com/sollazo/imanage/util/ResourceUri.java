/*
 * Holds the content-provider authority, its base content URI, and the path segment names for
 * company layout resources.
 */
package com.sollazo.imanage.util;

import android.net.Uri;

public class ResourceUri {
	public static final String CONTENT_AUTHORITY = "com.sollazo.imanage";

	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	
	public static final String URI_COMPANY_LAYOUT = "company_layout";

	public static final String URI_COMPANY_LAYOUT_CODE_TABLE = "company_layout_code_table";
}
