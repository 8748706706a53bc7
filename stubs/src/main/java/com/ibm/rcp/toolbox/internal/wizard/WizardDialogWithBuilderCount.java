/* Stand-in for the client's builder wizard dialog (the client can't be had): a plain WizardDialog. */
package com.ibm.rcp.toolbox.internal.wizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class WizardDialogWithBuilderCount extends WizardDialog {

	public WizardDialogWithBuilderCount(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}
}
