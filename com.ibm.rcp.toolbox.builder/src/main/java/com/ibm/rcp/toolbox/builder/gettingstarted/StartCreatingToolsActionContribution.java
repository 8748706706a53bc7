/*
 * Supplies the action for this contribution item: a StartCreatingToolsActionDelegate given a
 * localized label, reused as its tooltip, plus normal and disabled icons from the plug-in's icons
 * folder.
 */
package com.ibm.rcp.toolbox.builder.gettingstarted;

import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Contribution item that provides the start creating tools action.
 * 
 */
public class StartCreatingToolsActionContribution extends
        ControlSetActionContributionItem {

    /**
     * Loaded once at class load through Activator.getImageDescriptor, which resolves the name
     * under icons/ in this bundle and falls back to the missing-image descriptor on a malformed
     * URL.
     */
    private static final ImageDescriptor imageDesc =
        Activator.getImageDescriptor("tb_16_start_creating_tools_n.png");

    private static final ImageDescriptor disabledImageDesc =
        Activator.getImageDescriptor("tb_16_start_creating_tools_d.png");

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem#createAction()
     */
    @Override
    public IAction createAction() {
        IAction action = new StartCreatingToolsActionDelegate();
        action.setText(Activator
                .getResourceString("creating.tool.action.contrib.label"));
        action.setToolTipText(Activator
                .getResourceString("creating.tool.action.contrib.label"));
        action.setImageDescriptor(imageDesc);
        action.setDisabledImageDescriptor(disabledImageDesc);
        return action;
    }
}
