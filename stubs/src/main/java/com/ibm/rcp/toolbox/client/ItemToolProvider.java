/*
 * Stand-in for the client's own tool providers (they can't be had): makes a tool from a selection
 * of the items view; finishing its wizard reports the tool in the workbench log.
 */
package com.ibm.rcp.toolbox.client;

import com.ibm.rcp.toolbox.wizards.BaseBuilderWizard;
import com.ibm.rcp.toolbox.wizards.ProviderWizardNode;
import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import org.eclipse.core.runtime.ILog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

public class ItemToolProvider implements WidgetWizardContribution {

	@Override
	public String getTitle() {
		return "Item tools"; //$NON-NLS-1$
	}

	@Override
	public String getProviderId() {
		return ItemsView.ID;
	}

	@Override
	public IWizardNode getGettingStartedWidgetWizardNode() {
		return createNode(null, StructuredSelection.EMPTY);
	}

	@Override
	public boolean canCreateWidgetFromSelection(IWorkbenchPart part, ISelection selection) {
		return part instanceof ItemsView && selection != null && !selection.isEmpty();
	}

	@Override
	public ProviderWizardNode[] getCreateWidgetWizardNodes(IWorkbenchPart part, ISelection selection) {
		return new ProviderWizardNode[] { createNode(part, selection) };
	}

	@Override
	public BaseBuilderWizard getCreateWidgetSidebarWizard(IWorkbenchPart part, ISelection selection) {
		return new ItemToolWizard();
	}

	private ProviderWizardNode createNode(IWorkbenchPart part, ISelection selection) {
		return new ProviderWizardNode() {
			@Override
			protected BaseBuilderWizard createWizard() {
				BaseBuilderWizard wizard = new ItemToolWizard();
				wizard.init(part, selection);
				return wizard;
			}
		};
	}

	/** One page naming the tool after the selected item. */
	static class ItemToolWizard extends BaseBuilderWizard {

		private Text name;

		ItemToolWizard() {
			setWindowTitle("Item tool"); //$NON-NLS-1$
		}

		@Override
		public void addPages() {
			addPage(new WizardPage("item") { //$NON-NLS-1$
				@Override
				public void createControl(Composite parent) {
					setTitle("Name the tool"); //$NON-NLS-1$
					name = new Text(parent, SWT.BORDER);
					Object item = selection instanceof IStructuredSelection
							? ((IStructuredSelection) selection).getFirstElement() : null;
					name.setText(item == null ? "New tool" : "Tool for " + item); //$NON-NLS-1$ //$NON-NLS-2$
					setControl(name);
				}
			});
		}

		@Override
		public boolean performFinish() {
			boolean onStartup = getDialogSettings() != null
					&& getDialogSettings().getBoolean("setContributeOnStartup"); //$NON-NLS-1$
			ILog.of(getClass()).info("Created tool \"" + name.getText() + "\", contribute on startup: " + onStartup); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
	}
}
