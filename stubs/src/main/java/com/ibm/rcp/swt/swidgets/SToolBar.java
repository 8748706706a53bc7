/* Stand-in for the client's own tool bar widget (the client can't be had): a plain SWT ToolBar. */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

public class SToolBar extends ToolBar {
	public SToolBar(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}
}
