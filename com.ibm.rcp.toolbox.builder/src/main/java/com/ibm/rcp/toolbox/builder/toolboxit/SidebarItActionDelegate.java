/*
 * Takes the first widget wizard contribution that accepts the active part and current selection
 * and yields a sidebar wizard, then runs that wizard without a dialog. It keeps its own copies of
 * the window and selection, filled by init and selectionChanged, and passes both calls up so the
 * inherited enablement logic still runs. When no contribution yields a wizard, it shows an
 * information message through a UI job and disables itself.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.wizards.BaseBuilderWizard;
import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.progress.UIJob;

public class SidebarItActionDelegate extends ToolboxItActionDelegate {

	/**
	 * Own copy of the last selection, since the parent's field is private.
	 */
	private ISelection selection;

	private IWorkbenchWindow window;

	/**
	 * Default constructor.
	 */
	public SidebarItActionDelegate() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		// The parent also needs the window, because its selectionChanged reads the active part
		// through it.
		super.init(window);
		this.window = window;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		run(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Iterator it = getWidgetBuilderIterator();
		IWorkbenchPart activePart = window.getPartService().getActivePart();
		BaseBuilderWizard wizard = null;
		while (it.hasNext()) {
			WidgetWizardContribution element = (WidgetWizardContribution) it.next();
			if (element.canCreateWidgetFromSelection(activePart, selection)) {
				// A contribution that accepts the selection but returns no sidebar wizard is
				// skipped and the search goes on.
				wizard = element.getCreateWidgetSidebarWizard(activePart, selection);
				if (wizard != null) {
					break;
				}
			}
		}
		if (wizard != null) {
			wizard.setPageSetting("setContributeOnStartup", true);
			Shell shell = window.getShell();
			wizard.init(activePart, selection);
			wizard.runSilently(shell);
		} else {
			// The message uses the inherited currentContextTitle, the title of the part active at
			// the last selection change.
			UIJob showErrorMessage = new UIJob(Activator.getResourceString("context.not.supported.title")) {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					Object[] args = new Object[] { currentContextTitle };
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Activator
							.getResourceString("context.not.supported.title"), Activator.getResourceString(
							"context.sidebarit.not.supported.message", args));
					
					return Status.OK_STATUS;
				}
			};
			showErrorMessage.schedule();
			setEnabled(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		super.selectionChanged(action, selection);
	}
}
