/* Stand-in for the client's tool provider type (the client can't be had): what providers implement. */
package com.ibm.rcp.toolbox.wizards;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.ui.IWorkbenchPart;

public interface WidgetWizardContribution {

	String getTitle();

	String getProviderId();

	/** The node of the getting-started wizard, or null when the provider has none. */
	IWizardNode getGettingStartedWidgetWizardNode();

	boolean canCreateWidgetFromSelection(IWorkbenchPart part, ISelection selection);

	/** The nodes that create a tool from the selection; may be null. */
	ProviderWizardNode[] getCreateWidgetWizardNodes(IWorkbenchPart part, ISelection selection);

	/** The wizard that adds the selection to the sidebar; may be null. */
	BaseBuilderWizard getCreateWidgetSidebarWizard(IWorkbenchPart part, ISelection selection);
}
