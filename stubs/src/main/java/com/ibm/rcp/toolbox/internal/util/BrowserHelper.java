/*
 * Stand-in for the client's browser helper (the client can't be had): a browser selection is a
 * structured selection whose first element is the page's DOM document.
 */
package com.ibm.rcp.toolbox.internal.util;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.w3c.dom.Document;

public class BrowserHelper {

	public static boolean isBrowserSelection(ISelection selection) {
		return getHTMLDocument(selection) != null;
	}

	public static Document getHTMLDocument(ISelection selection) {
		if (selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).getFirstElement() instanceof Document) {
			return (Document) ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	public static boolean isHTML(Document document) {
		return document != null && document.getDocumentElement() != null
				&& "html".equalsIgnoreCase(document.getDocumentElement().getTagName()); //$NON-NLS-1$
	}
}
