/*
 * Supplies the contribution item's action as a ToolboxItActionDelegate, using one resource string
 * for both label and tooltip, plus normal and disabled icons.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import com.ibm.rcp.toolbox.builder.Activator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An IActionContributionItem who calls the ToolboxIt action.
 */
public class ToolboxItActionContribution extends ControlSetActionContributionItem {

	/**
	 * Loaded once per class and reused by every created action.
	 */
	private static final ImageDescriptor imageDesc = Activator.getImageDescriptor("tb_toolboxit2_n.png"); //$NON-NLS-1$
	private static final ImageDescriptor disabledImageDesc = Activator.getImageDescriptor("tb_16_toolboxit_d.png");//$NON-NLS-1$


	public IAction createAction() {
		// A new delegate per call; getAction in the base class caches it.
		ToolboxItActionDelegate action = new ToolboxItActionDelegate();
		action.setText(Activator.getResourceString("create.tool.action.contrib")); //$NON-NLS-1$
		action.setToolTipText(Activator.getResourceString("create.tool.action.contrib")); //$NON-NLS-1$
		action.setImageDescriptor(imageDesc);
		action.setDisabledImageDescriptor(disabledImageDesc);
		return action;

	}

}
