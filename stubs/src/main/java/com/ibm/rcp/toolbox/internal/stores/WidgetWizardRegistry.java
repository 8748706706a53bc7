/*
 * Stand-in for the client's registry of tool providers (the client can't be had): the providers
 * that plug-ins register at com.ibm.rcp.toolbox.widgetWizards, each created once, in registry order.
 */
package com.ibm.rcp.toolbox.internal.stores;

import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;

public class WidgetWizardRegistry {

	private static final String EXTENSION_POINT = "com.ibm.rcp.toolbox.widgetWizards"; //$NON-NLS-1$

	private static WidgetWizardRegistry instance;

	private List<WidgetWizardContribution> wizards;

	public static synchronized WidgetWizardRegistry getInstance() {
		if (instance == null) {
			instance = new WidgetWizardRegistry();
		}
		return instance;
	}

	public synchronized List<WidgetWizardContribution> getPolicyControlledOrderedWizards() {
		if (wizards == null) {
			wizards = new ArrayList<>();
			for (IConfigurationElement element : Platform.getExtensionRegistry()
					.getConfigurationElementsFor(EXTENSION_POINT)) {
				try {
					wizards.add((WidgetWizardContribution) element.createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					ILog.of(getClass()).log(e.getStatus());
				}
			}
		}
		return wizards;
	}
}
