/*
 * Checks the getting-started wizard opened by the startCreatingTools item and by its action
 * delegate. Before each test the policy node switches off tool creation for the client's item
 * provider and for the "off" sample, and the node is cleared afterwards. Of the samples, only
 * eligible is then expected in the list, since nonode gives no getting-started node. The second
 * test opens the wizard once for each live-text setting and compares the page texts.
 */
package com.ibm.rcp.toolbox.builder.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rcp.toolbox.builder.gettingstarted.StartCreatingToolsActionDelegate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** "Start creating tools" opens the getting-started wizard and leads to a provider's wizard. */
class StartCreatingToolsTest {

	/**
	 * PolicyUtil reads this node through the preferences service, so values put here take effect
	 * without being saved.
	 */
	private final IEclipsePreferences policy = InstanceScope.INSTANCE.getNode("com.ibm.rcp.toolbox");

	@BeforeEach
	void switchOffTheClientsAndOneSampleProvider() {
		policy.putBoolean("createToolEnabled.com.ibm.rcp.toolbox.client.items", false);
		policy.putBoolean("createToolEnabled.off", false);
	}

	@AfterEach
	void resetPolicy() throws Exception {
		// clear removes every key in the node, including productSupportsLiveText as the second
		// test leaves it.
		policy.clear();
	}

	@Test
	void wizardListsEligibleProvidersAndNextShowsTheChosenOne() throws Exception {
		ToolItem button = UiSupport.button(UiSupport.item("com.ibm.rcp.toolbox.builder.startCreatingTools"));
		UiSupport.whenOpen(WizardDialog.class, window -> {
			WizardDialog dialog = (WizardDialog) window;
			assertEquals("Start Creating Tools", dialog.getShell().getText());
			IWizardPage page = dialog.getCurrentPage();
			assertEquals("Getting Started with Tools", page.getTitle());
			List<String> radios = new ArrayList<>();
			for (Button radio : UiSupport.find(dialog.getShell(), Button.class)) {
				// find returns buttons of every style, so only those with the RADIO bit are kept.
				if ((radio.getStyle() & SWT.RADIO) != 0) {
					radios.add(radio.getText() + (radio.getSelection() ? " (selected)" : ""));
				}
			}
			assertEquals(List.of("Provider eligible (selected)"), radios);
			assertTrue(page.canFlipToNextPage());
			UiSupport.press(dialog.getShell(), IDialogConstants.NEXT_LABEL);
			assertEquals("Page eligible", dialog.getCurrentPage().getTitle());
		}, () -> UiSupport.click(button));
	}

	@Test
	void liveTextPolicyChoosesThePageTexts() {
		// The policy is set before each run, so the wizard opened in that pass sees that value.
		for (boolean liveText : new boolean[] { true, false }) {
			policy.putBoolean("productSupportsLiveText", liveText);
			UiSupport.whenOpen(WizardDialog.class, window -> {
				WizardDialog dialog = (WizardDialog) window;
				List<String> labels = UiSupport.labels(dialog.getShell());
				assertEquals(liveText ? "Turn what you see into tools, including live text in your documents."
						: "Turn what you see into tools.", dialog.getCurrentPage().getDescription());
				assertTrue(labels.contains(liveText ? "- reuse content, applications and live text in one place"
						: "- reuse content and applications in one place"), labels::toString);
				assertEquals(liveText, labels.contains("- act on live text found in your documents"), labels::toString);
			}, new StartCreatingToolsActionDelegate()::run);
		}
	}
}
