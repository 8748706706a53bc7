/* Stand-in for the client's toolbox plug-in class (the client can't be had): its texts. */
package com.ibm.rcp.toolbox.internal;

import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.FrameworkUtil;

public class Toolbox {

	/** The text from this bundle's plugin.properties, or the key itself when absent. */
	public static String getResourceString(String key) {
		try {
			return Platform.getResourceBundle(FrameworkUtil.getBundle(Toolbox.class)).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
