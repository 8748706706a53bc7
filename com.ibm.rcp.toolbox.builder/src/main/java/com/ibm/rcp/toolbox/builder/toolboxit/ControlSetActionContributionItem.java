/*
 * Wraps an action built by a subclass in a separate SActionContributionItem and places it into
 * toolbars, menus and composites, while remembering which controlSet extension element declared
 * it. The platform first calls setInitializationData, which creates the action through
 * createAction and builds the inner item. The fills and all the IContributionItem methods below
 * forward to that inner item, so they need that call to have run first. The toolbar, menu and
 * composite fill variants look up the active workbench window, hand it to the action if it is a
 * window delegate, and hook a selection listener once. Then they let the inner item create the
 * widget, and dispose unhooks the listener.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import com.ibm.rcp.jface.action.SActionContributionItem;
import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SMenu;
import com.ibm.rcp.swt.swidgets.SToolBar;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.INullSelectionListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * An extension of IActionContributionItem who contributes to a controlSet.
 */
public abstract class ControlSetActionContributionItem extends SActionContributionItem implements IExecutableExtension {

	/**
	 * Id from the extension's "id" attribute; getId falls back to it only when the superclass has
	 * no id.
	 */
	private String id;

	/**
	 * Stays null unless the declaring element's direct parent is named "controlSet".
	 */
	private String controlSetId = null;

	private IAction action;

	/**
	 * Inner item that actually owns the widgets; set in setInitializationData and used by every
	 * forwarding method.
	 */
	private SActionContributionItem actionContributionItem;

	/**
	 * Reassigned on every fill from the active workbench window, so it reflects the window at the
	 * last fill and may be null if none is active.
	 */
	private IWorkbenchWindow window = null;
	/**
	 * Non-null only while the listener is registered; refreshEnablement uses null to know it still
	 * has to register.
	 */
	private ISelectionService selectionService = null;
	
	/**
	 * Being a null-selection listener, it is also told when there is no selection; it only
	 * forwards to the overridable selectionChanged below.
	 */
	private ISelectionListener selectionListener = new INullSelectionListener() {
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        ControlSetActionContributionItem.this.selectionChanged(part, selection);
		}
	};

	/**
	 * Creates and returns a new IAction. By default, IActions are not shared.
	 * 
	 * @return a new IAction.
	 */
	public abstract IAction createAction();

	/**
	 * Disposes the inner item too, and removes the listener and clears the service so a later fill
	 * registers afresh.
	 */
	public void dispose() {
		super.dispose();
		if (actionContributionItem != null) {
			actionContributionItem.dispose();
		}
		
		if (selectionService != null) {
			selectionService.removeSelectionListener(selectionListener);
			selectionService = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rcp.jface.action.SActionContributionItem#fill(com.ibm.rcp.swt.swidgets.SCoolBar,
	 *      int)
	 */
	public void fill(SCoolBar parent, int index) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rcp.jface.action.SActionContributionItem#fill(com.ibm.rcp.swt.swidgets.SToolBar,
	 *      int)
	 */
	public void fill(SToolBar parent, int index) {
		// Order matters: the window must be set before initDelegate hands it to the action and
		// before refreshEnablement reads its selection service.
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		initDelegate();
		refreshEnablement();
		actionContributionItem.fill(parent, index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.ActionContributionItem#fill(org.eclipse.swt.widgets.CoolBar,
	 *      int)
	 */
	public void fill(CoolBar parent, int index) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.ActionContributionItem#fill(org.eclipse.swt.widgets.ToolBar,
	 *      int)
	 */
	public void fill(ToolBar parent, int index) {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		initDelegate();
		refreshEnablement();
		actionContributionItem.fill(parent, index);
	}

	/**
	 * Gives the window to the action only when the action is a window action delegate; this
	 * repeats on every fill.
	 */
	private void initDelegate() {
		IAction action = getAction();
		if (action instanceof IWorkbenchWindowActionDelegate) {
			((IWorkbenchWindowActionDelegate)action).init(window);
		}
	}
	
	private void refreshEnablement() {
		// Registers at most once until dispose clears the service; a null window skips
		// registration, so the next fill tries again.
		if (selectionService == null && window != null) {
			this.selectionService = window.getSelectionService();
			selectionService.addSelectionListener(selectionListener);
			// tickle the enablement to be sure.
			IAction action = getAction();
			// Feeds the selection current at registration time to the delegate so it need not wait
			// for the next change event.
			if (action instanceof IWorkbenchWindowActionDelegate) {
				((IWorkbenchWindowActionDelegate)action).selectionChanged(action, selectionService.getSelection());
			}
		}
	}
	/**
	 * Returns the IAction represented by this contribution.
	 * 
	 * @return the IAction represented by this contribution.
	 */
	public IAction getAction() {
		// Created lazily once and kept; setInitializationData makes the first call, so the
		// subclass's createAction runs when the extension is loaded.
		if (action == null) {
			action = createAction();
		}
		return action;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rcp.jface.action.SActionContributionItem#getId()
	 */
	public String getId() {
		// Prefers the superclass id; with none set there and "foo" as the extension attribute,
		// this returns "foo".
		return super.getId() == null ? id : super.getId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement,
	 *      java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {

		String acId = config.getAttribute("id");
		if (acId != null) {
			id = acId;
		}

		// Wraps the same action instance that getAction keeps, so this object and the inner item
		// share one action.
		actionContributionItem = new SActionContributionItem(getAction());
		Object parent = config.getParent();
		if (parent instanceof IConfigurationElement) {
			IConfigurationElement parentConfig = (IConfigurationElement) parent;
			// Only a direct parent element named controlSet counts; any other parent leaves
			// controlSetId null.
			if ("controlSet".equals(parentConfig.getName())) {
				controlSetId = parentConfig.getAttribute("id");
			}
		}
	}

	// IContributionItem

	public boolean equals(Object obj) {
		// Equality and hashCode both come from the inner item, so the two stay consistent with
		// each other.
		return actionContributionItem.equals(obj);
	}

	public void fill(Composite parent) {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		initDelegate();
		refreshEnablement();
		actionContributionItem.fill(parent);
	}

	public void fill(Menu parent, int index) {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		initDelegate();
		refreshEnablement();
		actionContributionItem.fill(parent, index);
	}

	public void fill(SMenu parent, int index) {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		initDelegate();
		refreshEnablement();
		actionContributionItem.fill(parent, index);
	}

	public int getMode() {
		return actionContributionItem.getMode();
	}

	public IContributionManager getParent() {
		return actionContributionItem.getParent();
	}

	public int hashCode() {
		return actionContributionItem.hashCode();
	}

	public boolean isDirty() {
		return actionContributionItem.isDirty();
	}

	public boolean isDynamic() {
		return actionContributionItem.isDynamic();
	}

	public boolean isEnabled() {
		return actionContributionItem.isEnabled();
	}

	public boolean isGroupMarker() {
		return actionContributionItem.isGroupMarker();
	}

	public boolean isSeparator() {
		return actionContributionItem.isSeparator();
	}

	public boolean isVisible() {
		return actionContributionItem.isVisible();
	}

	public void saveWidgetState() {
		actionContributionItem.saveWidgetState();
	}

	public void setMode(int mode) {
		actionContributionItem.setMode(mode);
	}

	public void setParent(IContributionManager parent) {
		actionContributionItem.setParent(parent);
	}

	public void setVisible(boolean visible) {
		actionContributionItem.setVisible(visible);
	}

	public String toString() {
		return actionContributionItem.toString();
	}

	public void update(String id) {
		actionContributionItem.update(id);
	}

	/**
	 * The id of the controlSet that this contribution is a part of.
	 * 
	 * @return the id of the control set.
	 */
	public String getControlSetId() {
		return controlSetId;
	}

	/**
	 * Window seen at the last fill; null before any fill.
	 */
	public IWorkbenchWindow getWindow() {
		return window;
	}

	/**
	 * Hook called by the listener; by default it passes the selection on only when the action is a
	 * window action delegate.
	 */
	protected void selectionChanged(IWorkbenchPart part, ISelection selection) {
		IAction action = getAction();
		if (action instanceof IWorkbenchWindowActionDelegate) {
			((IWorkbenchWindowActionDelegate)action).selectionChanged(action, selection);
		}
	}
	
}
