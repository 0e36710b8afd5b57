/*
 * Holds shared constants for the sharing feature: a request code and intent extra keys for passing
 * an object between screens, integer codes that tag which operation a result belongs to, and
 * string tokens for list types, share scopes, upload owner types and link types.
 */
package com.sollazo.imanage.sharing.manager;

public class SharingConstans {
    public static final int REQUEST_SELCTOBJONLINE = 101;
    public static final String INTENT_KEY_ID = "Id";
    public static final String INTENT_KEY_TYPE = "Type";
    public static final String INTENT_KEY_RECORD = "Record";
    public static final String INTENT_KEY_PERMISSIONS = "Permissions";

    /**
     * Operation codes are written as a base plus one, so METHOD_INFO evaluates to 101 and
     * METHOD_LOADMORE to 106; compare against the constants rather than literals.
     */
    public static final int METHOD_INFO = 100 + 1;
    public static final int METHOD_ADD = 101 + 1;
    public static final int METHOD_UPDATE = 102 + 1;
    public static final int METHOD_DELETE = 103 + 1;
    public static final int METHOD_REFLASH = 104 + 1;
    public static final int METHOD_LOADMORE = 105 + 1;
    public static final int METHOD_POST = 106 + 1;
    public static final int METHOD_COMMENT = 108 + 1;
    public static final int METHOD_FOLLOW = 107 + 1;
    public static final int METHOD_CANCEL_FOLLOW = 108 + 1;

    /**
     * These tokens are plain strings compared by value; TYPE_GROUP and SHARE_TYPE_GROUP both hold
     * "Group", so the text alone does not show which set a value came from.
     */
    public static final String TYPE_FOLLOW = "Follow";
    public static final String TYPE_FANS = "Fans";
    public static final String TYPE_CLIENT = "Client";
    public static final String TYPE_STRATEGY = "Strategy";
    public static final String TYPE_PROJECT = "Project";
    public static final String TYPE_GROUP = "Group";

    public static final String SHARE_TYPE_FRIEND = "Friend";
    public static final String SHARE_TYPE_PUBLIC = "Public";
    public static final String SHARE_TYPE_GROUP = "Group";

    public static final String UPLOAD_OWNERTYPE_PIC = "SocialSharingPost_Pic";
    public static final String UPLOAD_OWNERTYPE_FILE = "SocialSharingPost_File";

    /**
     * Link types carry the same strings as TYPE_CLIENT, TYPE_STRATEGY and TYPE_PROJECT.
     */
    public static final String LINK_TYPE_CLIENT = "Client";
    public static final String LINK_TYPE_STRATEGY = "Strategy";
    public static final String LINK_TYPE_PROJECT = "Project";

}
