/*
 * Holds one java.util.logging Logger named after this package, with a localization bundle name
 * built from the plug-in id; get() returns it and the private constructor blocks instances.
 */
package com.ibm.rcp.toolbox.builder;

import java.util.logging.Logger;

public class BuilderLogger {

	private static final Logger _logger = Logger.getLogger(BuilderLogger.class
			.getPackage().getName(), Activator.PLUGIN_ID
			+ ".builder");
	
	private BuilderLogger() {
	}

	public final static Logger get() {
		return _logger;
	}

}
