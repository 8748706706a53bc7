/*
 * Builds the first page of the getting-started wizard: a scrollable two-column grid of localized
 * introductory text, a theme-dependent toolbox image, and a group of radio buttons, one per
 * provider that has a getting-started wizard node and that policy lets create tools. Whether live
 * text is supported decides both the page description and which introductory lines appear.
 * Choosing a radio button hands that provider's node to setSelectedNode and sets
 * canFlipToNextPage, which is what allows moving on. The first button is chosen automatically, and
 * if no provider qualifies no button exists and the page never allows moving on.
 */
package com.ibm.rcp.toolbox.builder.gettingstarted;

import com.ibm.rcp.toolbox.admin.PolicyUtil;
import com.ibm.rcp.toolbox.builder.Activator;
import com.ibm.rcp.toolbox.internal.stores.WidgetWizardRegistry;
import com.ibm.rcp.toolbox.internal.wizard.WizardSelectionPage2;
import com.ibm.rcp.toolbox.wizards.WidgetWizardContribution;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.themes.ITheme;
import org.eclipse.ui.themes.IThemeManager;

/**
 * Page that lists the providers and allows user to select one of them to
 * proceed to next page.
 * 
 */
public class GettingStartedProviderSelectionPage extends WizardSelectionPage2 {

    /**
     * All page strings are looked up once, when the class loads; Activator.getResourceString needs
     * Activator.getDefault() to be non-null at that point, and returns the key itself when the
     * bundle or the key is absent.
     */
    private static final String title = Activator
            .getResourceString("provider.selection.page.title");
    private static final String line1 = Activator
            .getResourceString("provider.selection.page.desc2");
    private static final String bullet2 = Activator
            .getResourceString("provider.selection.page.bullet2");
    private static final String paragraph1 = Activator
            .getResourceString("provider.selection.page.paragraph1");
    private static final String paragraph2 = Activator
            .getResourceString("provider.selection.page.paragraph2");
    private static final String createTools1 = Activator
            .getResourceString("provider.selection.page.createTools1");
    private static final String createTools2 = Activator
            .getResourceString("provider.selection.page.createTools2");
    private static final String paragraph3 = Activator
            .getResourceString("provider.selection.page.paragraph3");

    /**
     * Both image paths start with a slash, so getResourceAsStream resolves them from the class
     * loader root rather than relative to this package.
     */
    private static String toolboxImageLoc = "/icons/tb_toolboxit2_n.png";
    private static String toolboxImageOneUILoc = "/icons/tb_toolboxit2_n_oneui.png";

    private Composite composite;
    private ScrolledComposite scroller;
    /**
     * Starts false and is set true only by a provider radio button's selection listener; nothing
     * sets it back to false.
     */
    private boolean canFlipToNextPage = false;

    /**
     * Constructor.
     */
    public GettingStartedProviderSelectionPage() {
        super(""); //$NON-NLS-1$
        setTitle(GettingStartedProviderSelectionPage.title);
        String desc = null;
        // The description depends on live-text support; the same check later decides which bullets
        // and paragraphs are shown.
        if (PolicyUtil.productSupportsLiveText()) {
            desc = Activator.getResourceString("provider.selection.page.desc");
        } else {
            desc = Activator
                    .getResourceString("provider.selection.page.desc.no.live.text");
        }
        setDescription(desc);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    @Override
    public void createControl(Composite parent) {
        // The content composite sits inside a ScrolledComposite so that long localized text can be
        // scrolled instead of clipped.
        scroller = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);
        composite = new Composite(scroller, SWT.NULL);
        // Two unequal columns: most rows span both, and only the create-tools row uses them
        // separately, with the label in the first column and the image in the second.
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 0;
        layout.marginTop = 10;
        layout.marginLeft = 20;
        composite.setLayout(layout);

        // add spacer text box
        Text t = new Text(composite, SWT.READ_ONLY);
        // A read-only empty Text with the composite's background serves as a blank spacer row.
        t.setBackground(composite.getBackground());
        GridData data = new GridData();
        data.horizontalSpan = 2;
        t.setLayoutData(data);

        // Text 1: first line
        Label tb = new Label(composite, SWT.WRAP);
        data = new GridData();
        data.horizontalSpan = 2;
        tb.setLayoutData(data);
        tb.setText(GettingStartedProviderSelectionPage.line1);

        // text: toolbox features 1
        tb = new Label(composite, SWT.NONE);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalIndent = 20;
        data.horizontalSpan = 2;
        tb.setLayoutData(data);
        String bullet1 = null;
        // The first bullet always appears; only its wording changes with live-text support.
        if (!PolicyUtil.productSupportsLiveText()) {
            bullet1 = Activator
                    .getResourceString("provider.selection.page.bullet1.no.live.text");
        } else {
            bullet1 = Activator
                    .getResourceString("provider.selection.page.bullet1");
        }
        tb.setText(bullet1);

        if (PolicyUtil.productSupportsLiveText()) {
            // text: toolbox features 2
            tb = new Label(composite, SWT.NONE);
            data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalIndent = 40;
            data.horizontalSpan = 2;
            tb.setLayoutData(data);
            tb.setText(GettingStartedProviderSelectionPage.bullet2);

            // paragraph
            tb = new Label(composite, SWT.WRAP);
            data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 2;
            // A wrapping Label measures its preferred size as one line unless given a width, so
            // this hint makes the two joined paragraphs wrap at 570 pixels.
            data.widthHint = 570;
            tb.setLayoutData(data);
            tb.setText(GettingStartedProviderSelectionPage.paragraph1
                    + GettingStartedProviderSelectionPage.paragraph2);
        }

        // create tools toolbox button
        // Label must sit up close to the image
        tb = new Label(composite, SWT.NONE);
        tb.setText(GettingStartedProviderSelectionPage.createTools1);
        String tbImageLoc = toolboxImageLoc;
        IThemeManager themeManager = PlatformUI.getWorkbench()
                .getThemeManager();
        ITheme currentTheme = themeManager.getCurrentTheme();
        // The current theme's boolean flag picks the monochrome icon variant instead of the normal
        // one.
        boolean useMonochromeIcon = currentTheme.getBoolean("com.ibm.rcp.platform.USE_MONOCHROME_ICON");
        if (useMonochromeIcon) {
            tbImageLoc = toolboxImageOneUILoc;
        }
        InputStream inStream = GettingStartedProviderSelectionPage.class
                .getResourceAsStream(tbImageLoc);
        // If the image resource is not found, no image label is created, so the second column of
        // this row stays empty and createTools2 below, which spans two columns, starts on the next
        // row.
        if (inStream != null) {
            final Image img = new Image(Display.getCurrent(), inStream);
            Label tb2 = new Label(composite, SWT.NONE);
            tb2.setImage(img);
            // The label does not own its image, so it is released with the label.
            tb2.addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    img.dispose();
                }
            });
            // The Image constructor has already read the stream, so it is closed here and a
            // failure to close is ignored.
            try {
                inStream.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // Measured after setText so the hint matches the text; for example a 120-pixel label gets
        // a 130-pixel hint, leaving a 10-pixel gap before the image in the next column.
        Point p = tb.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        data = new GridData();
        data.widthHint = p.x + 10;
        tb.setLayoutData(data);

        tb = new Label(composite, SWT.NONE);
        tb.setText(GettingStartedProviderSelectionPage.createTools2);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        tb.setLayoutData(data);

        // blank line
        tb = new Label(composite, SWT.NONE);
        tb.setText(""); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 2;
        tb.setLayoutData(data);

        // text box with provider selections
        Group providerGroup = new Group(composite, SWT.NONE);
        providerGroup.setText(GettingStartedProviderSelectionPage.paragraph3);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        providerGroup.setLayoutData(data);
        // Two equal-width columns, but each radio button spans both, so the buttons stack one per
        // row in iterator order.
        GridLayout gridLayout = new GridLayout(2, true);
        providerGroup.setLayout(gridLayout);

        // Create a button for each provider. When one of these buttons
        // is selected, we
        // want to set this as the selected provider
        Button firstButton = null;
        // The raw Iterator's elements are cast to WidgetWizardContribution, so an element of any
        // other type would throw ClassCastException.
        Iterator iterator = getWidgetBuilderIterator();
        while (iterator.hasNext()) {
            WidgetWizardContribution wizardContribution = (WidgetWizardContribution) iterator.next();
            // A contribution is skipped when it is null, when it offers no getting-started node,
            // or when policy disables tool creation for its provider id.
            if (wizardContribution == null) {
                continue;
            }
            // Declared final so the anonymous listener below captures this provider's own node.
            final IWizardNode wNode = wizardContribution
                    .getGettingStartedWidgetWizardNode();
        	if(wNode ==null)
        	{
        		continue;
        	}
        	if(!PolicyUtil.isCreateToolEnabledForProvider(wizardContribution.getProviderId()))
        	{
        		continue;
        	}
            String title = wizardContribution.getTitle();
            GridData radioData = new GridData(GridData.FILL_HORIZONTAL);
            radioData.horizontalIndent = 30;
            radioData.horizontalSpan = 2;
            Button radioButton = new Button(providerGroup, SWT.RADIO);
            radioButton.setLayoutData(radioData);
            radioButton.setText(title);
            radioButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                }

                // Selecting a button records its node through the inherited setSelectedNode and
                // enables moving to the next page.
                public void widgetSelected(SelectionEvent event) {
                    setSelectedNode(wNode);
                    canFlipToNextPage = true;
                }
            });
            if (firstButton == null) {
                firstButton = radioButton;
            }
        }
        // setSelection alone does not fire selection listeners, so notifyListeners runs the
        // listener to make the first provider the selected node and enable moving on.
        if (firstButton != null) {
            firstButton.setSelection(true);
            firstButton.notifyListeners(SWT.Selection, null);
        }

        // blank line
        tb = new Label(composite, SWT.NONE);
        tb.setText(""); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 2;
        tb.setLayoutData(data);

        // text box to fill up extra space
        t = new Text(composite, SWT.READ_ONLY);
        t.setBackground(composite.getBackground());
        data = new GridData();
        data.horizontalSpan = 2;
        t.setLayoutData(data);

        // The composite is laid out and packed to its preferred size before it becomes the
        // scroller content, since this ScrolledComposite scrolls over the content's own size
        // rather than resizing it.
        composite.layout();
        composite.pack();
        scroller.setContent(composite);
        // When a control gains focus, for example a radio button reached by keyboard, the scroller
        // brings it into view.
        scroller.setShowFocusedControl(true);
        // On every resize the content is reset to its preferred size and the scroller is laid out
        // again, so the scroll bars match the content.
        scroller.addListener(SWT.Resize, new Listener() {
            public void handleEvent(Event event) {
                Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                composite.setSize(p);
                scroller.layout();
            }
        });

        // The scroller, not the inner composite, is the page's control.
        setControl(scroller);
    }

    /**
     * Gets the iterator for the current list of widgetBuilderContributions
     * 
     * @return the iterator for the current list of widgetBuilderContributions
     */
    protected Iterator getWidgetBuilderIterator() {
        // Radio buttons appear in the order of the list the registry returns; a subclass can
        // override the enclosing method to supply another source.
        return WidgetWizardRegistry.getInstance()
                .getPolicyControlledOrderedWizards().iterator();
    }

    /**
     * Returns true if a provider has been selected.
     * 
     * @return true if a provider has been selected
     */
    public boolean canFlipToNextPage() {
        // Stays false when no provider button exists, because the automatic selection of the first
        // button runs only when one was created.
        return canFlipToNextPage;
    }
}
