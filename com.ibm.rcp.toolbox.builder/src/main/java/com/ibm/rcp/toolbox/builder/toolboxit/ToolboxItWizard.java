/*
 * Bare JFace wizard that adds no pages and whose finish always reports false.
 */
package com.ibm.rcp.toolbox.builder.toolboxit;

import org.eclipse.jface.wizard.Wizard;

public class ToolboxItWizard extends Wizard {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		return false;
	}

}
