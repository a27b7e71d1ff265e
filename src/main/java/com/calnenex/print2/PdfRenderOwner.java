/*
 * An ElementList that keeps the PdfRenderer which built it; buildLeadElements returns one.
 */
package com.calnenex.print2;

import com.brivelio.render.ElementList;

final class PdfRenderOwner extends ElementList {
	final PdfRenderer owner;
	PdfRenderOwner(final PdfRenderer owner) {
		super();
		this.owner = owner;
	}
}
