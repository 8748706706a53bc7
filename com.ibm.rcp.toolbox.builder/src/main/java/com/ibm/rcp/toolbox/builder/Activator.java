package com.ibm.rcp.toolbox.builder;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 * 
 */
public class Activator extends AbstractUIPlugin {

	/**
	 * Bundle Id of this bundle.
	 */
	public static final String PLUGIN_ID = "com.ibm.rcp.toolbox.builder"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private ResourceBundle resourceBundle;
	private BundleContext context;

	/**
	 * Constructor.
	 */
	public Activator() {
		// The shared instance is set when the framework constructs the activator, before start
		// runs. After stop clears it, getDefault returns null and the static helpers below fail
		// with a NullPointerException.
		plugin = this;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext context)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The context stays null until start runs. Until then getResourceBundle returns null
		// without caching anything, so a later call can still load the bundle.
		this.context = context;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(BundleContext context)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		this.context = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return The default singleton instance of the {@link Activator} class.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns a {@link ImageDescriptor} from the given string
	 * 
	 * @param fileName
	 *            The file name of the image for which a
	 *            {@link ImageDescriptor} will be returned
	 * @return a {@link ImageDescriptor} for the given fileName
	 */
	public static ImageDescriptor getImageDescriptor(String fileName) {
		String iconsFolder = "icons/"; //$NON-NLS-1$
		ImageDescriptor result = null;
		try {
			// The image path resolves against the bundle root, so "a.png" becomes icons/a.png
			// under that root.
			URL urlRoot = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			URL urlImage = new URL(urlRoot,
					iconsFolder + fileName);
			result = ImageDescriptor.createFromURL(urlImage);
		} catch (MalformedURLException e) {
			// Only a malformed URL falls back to the missing-image descriptor. A well-formed URL
			// to a file that does not exist still yields a descriptor from createFromURL.
			result = ImageDescriptor.getMissingImageDescriptor();
		}
		return result;
	}

	/**
	 * Utility method for getting the string defined by the argument from
	 * Activator resource bundle.
	 * 
	 * @param key
	 *            the name of the resource.
	 * @return the string value associated with the given key or the key itself
	 *         if that key is not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			// The key itself is returned when no bundle is loaded or the key is absent, so callers
			// still get text to display.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Utility method for getting the string defined by the argument from
	 * Activator resource bundle. It also receives an array of arguments to
	 * format the string.
	 * 
	 * @param key
	 *            the name of the resource.
	 * @param parameters
	 *            array of arguments to format the string.
	 * @return the string value associated with the given key formatted with the
	 *         arguments given.
	 */
	public static String getResourceString(String key, Object[] parameters) {
		// The looked-up text is a MessageFormat pattern whose {0}, {1}... take parameters by
		// index. For a missing key, the key itself becomes the pattern.
		MessageFormat mf = new MessageFormat(getResourceString(key));
		return mf.format(parameters);
	}

	/**
	 * Gets resource bundle for bundle associated with headerPrefix
	 * (com.ibm.rcp.toolbox.builder)
	 * 
	 * @return resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		// initialize resource bundle
		if (resourceBundle == null) {
			if (context != null) {
				Bundle bundle = context.getBundle();
				if (bundle != null) {
					// The bundle is cached only once it is found; while context or bundle is null,
					// each call tries again.
					resourceBundle = Platform.getResourceBundle(bundle);
				}
			}
		}
		return resourceBundle;
	}
}
