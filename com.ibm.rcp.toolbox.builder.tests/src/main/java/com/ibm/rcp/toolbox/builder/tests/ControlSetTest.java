/*
 * Exercises the builder's control-set items as the client would: each is created from its
 * extension through UiSupport.item, filled into plain and client tool bars and menus, and driven
 * by selections in SamplePart. The first test checks the labels, icons and window that every item
 * takes on. The second follows the enabled state of the toolboxIt action as the selection changes,
 * through dispose and a later fill.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rcp.swt.swidgets.SMenu;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.rcp.toolbox.builder.toolboxit.ControlSetActionContributionItem;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/** The control-set contributions as the client creates them from plugin.xml and fills them. */
class ControlSetTest {

	@Test
	void contributionsFillTheClientsBarsAndMenus() throws Exception {
		// Each row pairs the id suffix under com.ibm.rcp.toolbox.builder with the text that a
		// filled button shows as its tooltip and a menu item as its label.
		String[][] items = { { "startCreatingTools", "Start creating tools" }, { "toolboxIt", "Toolbox it" },
				{ "sidebarIt", "Sidebar it" } };
		// One shell parents every widget made in the loop, and disposing it in finally frees them
		// all even when an assertion fails.
		Shell shell = new Shell(Display.getCurrent());
		try {
			for (String[] expected : items) {
				String id = "com.ibm.rcp.toolbox.builder." + expected[0];
				ControlSetActionContributionItem item = UiSupport.item(id);
				assertEquals(id, item.getId());
				assertEquals("com.ibm.rcp.toolbox.builder.controlSet", item.getControlSetId());

				// an item holds one widget: each bar and menu gets its own, as in the client
				ToolBar bar = new ToolBar(shell, 0);
				item.fill(bar, -1);
				SToolBar sBar = new SToolBar(shell, 0);
				UiSupport.item(id).fill(sBar, 0);
				Menu menu = new Menu(shell);
				UiSupport.item(id).fill(menu, -1);
				SMenu sMenu = new SMenu(shell);
				UiSupport.item(id).fill(sMenu, 0);
				for (ToolBar filled : new ToolBar[] { bar, sBar }) {
					assertEquals(expected[1], filled.getItem(0).getToolTipText());
					assertNotNull(filled.getItem(0).getImage());
				}
				for (Menu filled : new Menu[] { menu, sMenu }) {
					assertEquals(expected[1], filled.getItem(0).getText());
					assertNotNull(filled.getItem(0).getImage());
				}
				// Only the first of the four items is checked here; its window is expected to be
				// the active workbench window.
				assertSame(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), item.getWindow());
			}
		} finally {
			shell.dispose();
		}
	}

	@Test
	void itemPassesSelectionsToItsDelegateUntilDisposedAndAfterANewFill() throws Exception {
		UiSupport.select("none");
		ControlSetActionContributionItem item = UiSupport.item("com.ibm.rcp.toolbox.builder.toolboxIt");
		ToolItem button = UiSupport.button(item);
		ToolBar bar = button.getParent();
		assertFalse(item.getAction().isEnabled(), "the current selection is passed on at once");

		UiSupport.select("eligible");
		assertTrue(item.getAction().isEnabled());
		item.fill(bar, -1);
		UiSupport.select("none");
		assertFalse(item.getAction().isEnabled());

		item.dispose();
		UiSupport.select("eligible");
		assertFalse(item.getAction().isEnabled(), "a disposed item no longer listens");

		// as dispose says, a later fill gives a new button and listens again
		item.fill(bar, -1);
		UiSupport.spin();
		// One button is expected, so neither the fill before dispose nor the one after it may
		// leave an extra item in the bar.
		assertEquals(1, bar.getItemCount());
		assertTrue(item.getAction().isEnabled());
		UiSupport.select("none");
		assertFalse(item.getAction().isEnabled());
	}
}
