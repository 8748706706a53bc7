/* Stand-in for the client's own cool bar widget (the client can't be had): a plain SWT CoolBar. */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;

public class SCoolBar extends CoolBar {
	public SCoolBar(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
