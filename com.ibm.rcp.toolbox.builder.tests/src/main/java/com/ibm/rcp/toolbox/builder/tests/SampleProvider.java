/*
 * A tool provider whose behavior depends only on the id that its extension passes as
 * initialization data, so one class serves every sample registration. It accepts a selection in
 * SamplePart that contains its id and hands out nodes and a sidebar wizard that all build the same
 * one-page Wizard. When that wizard finishes, it records the part and selection it holds and
 * stores itself in the static finished field for the tests to read.
 */
package com.ibm.rcp.toolbox.builder.tests;

import com.ibm.rcp.toolbox.wizards.BaseBuilderWizard;
import com.ibm.rcp.toolbox.wizards.ProviderWizardNode;
import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A provider registered by fragment.xml under an id: it accepts a selection of the sample part
 * that holds its id. "nonode" has no getting-started node, "off" gives no create nodes and
 * "eligible" no sidebar wizard.
 */
public class SampleProvider implements WidgetWizardContribution, IExecutableExtension {

	/** The last sample wizard that finished, with what it was given. */
	static Wizard finished;

	private String id;

	@Override
	public void setInitializationData(IConfigurationElement config, String property, Object data) {
		// Data that is not a String fails this cast.
		id = (String) data;
	}

	@Override
	public String getTitle() {
		return "Provider " + id;
	}

	@Override
	public String getProviderId() {
		return id;
	}

	@Override
	public IWizardNode getGettingStartedWidgetWizardNode() {
		return "nonode".equals(id) ? null : node();
	}

	@Override
	public boolean canCreateWidgetFromSelection(IWorkbenchPart part, ISelection selection) {
		// The cast assumes a structured selection, and an element must equal the id, so a
		// selection of "eligible" and "nonode" is accepted by both of those providers.
		return part instanceof SamplePart && ((IStructuredSelection) selection).toList().contains(id);
	}

	@Override
	public ProviderWizardNode[] getCreateWidgetWizardNodes(IWorkbenchPart part, ISelection selection) {
		return "off".equals(id) ? null : new ProviderWizardNode[] { node() };
	}

	@Override
	public BaseBuilderWizard getCreateWidgetSidebarWizard(IWorkbenchPart part, ISelection selection) {
		return "eligible".equals(id) ? null : new Wizard(id);
	}

	private ProviderWizardNode node() {
		return new ProviderWizardNode() {
			@Override
			protected BaseBuilderWizard createWizard() {
				return new Wizard(id);
			}
		};
	}

	static class Wizard extends BaseBuilderWizard {
		final String id;
		IWorkbenchPart givenPart;
		ISelection givenSelection;

		Wizard(String id) {
			this.id = id;
			setWindowTitle("Wizard " + id);
		}

		@Override
		public void addPages() {
			addPage(new WizardPage("Page " + id, "Page " + id, null) {
				@Override
				public void createControl(Composite parent) {
					setControl(new Label(parent, 0));
				}
			});
		}

		@Override
		public boolean performFinish() {
			// part and selection are fields inherited from BaseBuilderWizard; the wizard never
			// sets them itself, so they show what its caller gave it.
			givenPart = part;
			givenSelection = selection;
			finished = this;
			return true;
		}
	}
}
