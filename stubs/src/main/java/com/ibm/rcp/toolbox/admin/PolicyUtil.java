/*
 * Stand-in for the client's policy (the client can't be had): read from this bundle's
 * preferences, so a customization file or a test can set it.
 */
package com.ibm.rcp.toolbox.admin;

import org.eclipse.core.runtime.Platform;

public class PolicyUtil {

	private static final String QUALIFIER = "com.ibm.rcp.toolbox"; //$NON-NLS-1$

	private static final String LIVE_TEXT = "productSupportsLiveText"; //$NON-NLS-1$

	/** Followed by a provider id: false switches tool creation off for that provider. */
	private static final String CREATE_TOOL_PREFIX = "createToolEnabled."; //$NON-NLS-1$

	public static boolean productSupportsLiveText() {
		return Platform.getPreferencesService().getBoolean(QUALIFIER, LIVE_TEXT, true, null);
	}

	public static boolean isCreateToolEnabledForProvider(String providerId) {
		return Platform.getPreferencesService().getBoolean(QUALIFIER, CREATE_TOOL_PREFIX + providerId, true, null);
	}
}
