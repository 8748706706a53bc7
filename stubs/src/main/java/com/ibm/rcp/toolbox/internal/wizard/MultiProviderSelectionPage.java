/*
 * Stand-in for the client's page that picks one of several providers' nodes (the client can't
 * be had): one radio button per node, labelled with its wizard's title, the first one selected.
 */
package com.ibm.rcp.toolbox.internal.wizard;

import com.ibm.rcp.toolbox.wizards.ProviderWizardNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class MultiProviderSelectionPage extends WizardSelectionPage2 {

	private ProviderWizardNode[] nodes = new ProviderWizardNode[0];

	public MultiProviderSelectionPage() {
		super(MultiProviderSelectionPage.class.getName());
	}

	public void init(ProviderWizardNode[] wizardNodes) {
		nodes = wizardNodes;
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		for (ProviderWizardNode node : nodes) {
			Button radio = new Button(composite, SWT.RADIO);
			radio.setText(node.getWizard().getWindowTitle());
			radio.addListener(SWT.Selection, e -> {
				if (radio.getSelection()) {
					setSelectedNode(node);
				}
			});
		}
		if (nodes.length > 0) {
			((Button) composite.getChildren()[0]).setSelection(true);
			setSelectedNode(nodes[0]);
		}
		setControl(composite);
	}
}
