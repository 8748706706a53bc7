/*
 * Stand-in for the client's provider wizard node (the client can't be had): a wizard node that
 * creates its builder wizard when first asked for it.
 */
package com.ibm.rcp.toolbox.wizards;

import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

public abstract class ProviderWizardNode implements IWizardNode {

	private BaseBuilderWizard wizard;

	protected abstract BaseBuilderWizard createWizard();

	@Override
	public BaseBuilderWizard getWizard() {
		if (wizard == null) {
			wizard = createWizard();
		}
		return wizard;
	}

	/** The content is created once the wizard's pages are added. */
	@Override
	public boolean isContentCreated() {
		return wizard != null && wizard.getPageCount() > 0;
	}

	@Override
	public Point getExtent() {
		return new Point(-1, -1);
	}

	@Override
	public void dispose() {
		if (wizard != null) {
			wizard.dispose();
			wizard = null;
		}
	}
}
