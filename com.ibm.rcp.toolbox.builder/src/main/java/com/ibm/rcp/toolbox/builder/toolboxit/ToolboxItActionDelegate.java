/*
 * Finds every widget wizard able to build a widget from the current selection in the active part
 * and opens a wizard dialog for it. selectionChanged records the selection, active part and title,
 * then checks later on the display thread whether any contribution accepts them, enabling or
 * disabling the action. run gathers wizard nodes from all accepting contributions: none gives a
 * message and disables the action, one opens its wizard directly, several go on a provider
 * selection page. init must come before selectionChanged and run, as both use the window.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.builder.BuilderLogger;
import com.ibm.rcp.toolbox.internal.Toolbox;
import com.ibm.rcp.toolbox.internal.stores.WidgetWizardRegistry;
import com.ibm.rcp.toolbox.internal.util.BrowserHelper;
import com.ibm.rcp.toolbox.internal.wizard.MultiProviderSelectionPage;
import com.ibm.rcp.toolbox.internal.wizard.WizardDialogWithBuilderCount;
import com.ibm.rcp.toolbox.wizards.BaseBuilderWizard;
import com.ibm.rcp.toolbox.wizards.ProviderWizardNode;
import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.progress.UIJob;

public class ToolboxItActionDelegate extends Action implements IWorkbenchWindowActionDelegate {

	private ISelection selection;

	private IWorkbenchWindow window;

	private IWorkbenchPart part;

	/**
	 * Title of the active part at the last selection change; kept from an earlier change when no
	 * part is active, and null until one is seen.
	 */
	protected String currentContextTitle = null;
	
	/**
	 * Default constructor.
	 */
	public ToolboxItActionDelegate() {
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
		this.window = window;
	}

	/**
	 * Order comes from the registry's policy-controlled list, and both run methods and the
	 * enablement check walk it in that order.
	 */
	protected Iterator getWidgetBuilderIterator() {
		WidgetWizardRegistry wizardRegistry = WidgetWizardRegistry.getInstance();
		List sortedWizardList = wizardRegistry.getPolicyControlledOrderedWizards();
		return sortedWizardList.iterator();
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
		List list = new LinkedList();

		while (it.hasNext()) {
			WidgetWizardContribution element = (WidgetWizardContribution) it.next();
			if (element.canCreateWidgetFromSelection(part, selection)) {
				final ProviderWizardNode[] nodes = element.getCreateWidgetWizardNodes(part, selection);
				// could be null
				if (nodes != null) {
					for (int i = 0; i < nodes.length; i++) {
						list.add(nodes[i]);
					}
				}
			}
		}

		// Example: two accepting contributions returning two nodes and one node give three nodes
		// and the multi-provider page; a single node in total opens its wizard directly.
		ProviderWizardNode[] nodes = (ProviderWizardNode[]) list.toArray(new ProviderWizardNode[0]);
		BaseBuilderWizard wizard = null;
		
		if (nodes.length == 0) {
			BuilderLogger.get().log(Level.SEVERE, "err.canCreateFromSelection");
			// could not create builder!
			UIJob showErrorMessage = new UIJob(Activator.getResourceString("context.not.supported.title")) {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					Object[] args = new Object[] { currentContextTitle };
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Activator
							.getResourceString("context.not.supported.title"), Activator.getResourceString(
							"context.not.supported.message", args));
					return Status.OK_STATUS;
				}
			};
			showErrorMessage.schedule();
			// The action stays off until the next selectionChanged re-evaluates it.
			setEnabled(false);
			return;
		}

		// if we get here, we at least have one wizard
		if (nodes.length == 1) {
			// Default to our common flow.
			wizard = nodes[0].getWizard();
		} else {
			MultiProviderSelectionPage selectionPage = new MultiProviderSelectionPage();
			// The page title is replaced only for a browser selection whose document is HTML;
			// otherwise it is left as is.
			if (BrowserHelper.isBrowserSelection(selection)) {
				if (BrowserHelper.isHTML(BrowserHelper.getHTMLDocument(selection))) {
					selectionPage.setTitle(Toolbox.getResourceString("provider.selection.page.title"));
				}
			}
			selectionPage.init(nodes);
			final MultiProviderSelectionPage page = selectionPage;
			wizard = new BaseBuilderWizard() {
				public void addPages() {
					addPage(page);
					// enable the back buttons for this multi-selection wizard,
					// but not for the potentially multiple wizards.
					setForcePreviousAndNextButtons(true);
				}

				// Finish on the wrapper succeeds without doing any work of its own.
				public boolean performFinish() {
					return true;
				}
			};

		}
		// The dialog is parented on the window's shell, so init must have supplied a window.
		WizardDialog wd = new WizardDialogWithBuilderCount(window.getShell(), wizard);
		wd.create();
		wd.open();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(final IAction act, ISelection sel) {
		this.selection = sel;
		this.part = window.getPartService().getActivePart();

		if (part != null) {
			currentContextTitle = part.getTitle();
		}

		// The iterator is taken now but consumed later, and the runnable reads the part and
		// selection fields when it runs, so a newer change in between is what gets checked.
		final Iterator iter = getWidgetBuilderIterator();

		// Display.getCurrent() is non-null only on the UI thread, so this must be called there;
		// the first accepting contribution enables the action and ends the scan, otherwise it is
		// disabled.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				while (iter.hasNext()) {
					WidgetWizardContribution element = (WidgetWizardContribution) iter.next();
					if (element.canCreateWidgetFromSelection(part, selection)) {
						act.setEnabled(true);
						return;
					}
				}
				act.setEnabled(false);
				return;
			}
		});
	}
}
