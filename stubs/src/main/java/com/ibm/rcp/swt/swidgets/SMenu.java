/* Stand-in for the client's own menu widget (the client can't be had): a plain SWT Menu. */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class SMenu extends Menu {
	public SMenu(Control parent) {
		super(parent);
	}

	@Override
	protected void checkSubclass() {
	}
}
