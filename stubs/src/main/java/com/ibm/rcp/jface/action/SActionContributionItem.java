/*
 * Stand-in for the client's action contribution item (the client can't be had): a JFace
 * ActionContributionItem that also fills the client's widgets, each like the SWT widget it is.
 */
package com.ibm.rcp.jface.action;

import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SMenu;
import com.ibm.rcp.swt.swidgets.SToolBar;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;

public class SActionContributionItem extends ActionContributionItem {

	/** For subclasses that hold their own action: the id stays null. */
	protected SActionContributionItem() {
		super(new Action() {
		});
	}

	public SActionContributionItem(IAction action) {
		super(action);
	}

	public void fill(SToolBar parent, int index) {
		super.fill(parent, index);
	}

	public void fill(SMenu parent, int index) {
		super.fill(parent, index);
	}

	public void fill(SCoolBar parent, int index) {
		super.fill(parent, index);
	}
}
