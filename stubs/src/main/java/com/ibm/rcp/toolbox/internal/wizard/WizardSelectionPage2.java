/* Stand-in for the client's wizard selection page (the client can't be had): JFace's, named. */
package com.ibm.rcp.toolbox.internal.wizard;

import org.eclipse.jface.wizard.WizardSelectionPage;

public abstract class WizardSelectionPage2 extends WizardSelectionPage {

	protected WizardSelectionPage2(String pageName) {
		super(pageName);
	}
}
