/*
 * Supplies the contribution item's action as a SidebarItActionDelegate, with label and tooltip
 * from one resource key and normal and disabled icons.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import com.ibm.rcp.toolbox.builder.Activator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An IActionContributionItem who calls the SidebarIt action.
 */
public class SidebarItActionContribution extends ControlSetActionContributionItem {

	/**
	 * Descriptors are loaded once per class and shared by every action this class creates.
	 */
	private static final ImageDescriptor imageDesc = Activator.getImageDescriptor("tb_16_addtosidebar_n.png"); //$NON-NLS-1$
	private static final ImageDescriptor disabledImageDesc = Activator.getImageDescriptor("tb_16_addtosidebar_d.png");//$NON-NLS-1$

	/**
	 * Default constructor.
	 */
	public SidebarItActionContribution() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem#createAction()
	 */
	public IAction createAction() {
		// Each call returns a fresh delegate; the base class calls this only once per item through
		// getAction.
		IAction action = new SidebarItActionDelegate();
		action.setText(Activator.getResourceString("sidebar.it.action.contrib.label")); //$NON-NLS-1$
		action.setToolTipText(Activator.getResourceString("sidebar.it.action.contrib.label")); //$NON-NLS-1$
		action.setImageDescriptor(imageDesc);
		action.setDisabledImageDescriptor(disabledImageDesc);
		return action;
	}
}
